/*
 * Navigation tree node whose children list nests further nodes; all fields are public.
 */
package com.quamelio.model.menu;

import java.util.List;

public class NavMenu {
    public Long id;
    public Long pid;
    public String title;
    public String icon;
    public String url;
    public boolean spread;
    public List<NavMenu> children;
}
