/*
 * Minimal menu entry with an icon id, a URL and a name stored as an int rather than a String; each
 * field has one plain getter and setter.
 */
package com.quamelio.model.menu;

public class MenuEntity {

    private int menuIcon;

    private int menuName;

    private String menuUrl;

    public int getMenuIcon() {
        return menuIcon;
    }

    public int getMenuName() {
        return menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuName(int menuName) {
        this.menuName = menuName;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }
}
