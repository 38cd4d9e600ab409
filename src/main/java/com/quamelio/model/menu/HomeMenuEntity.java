/*
 * Describes one entry of a home-screen menu: its label, icon ids for the enabled and disabled
 * looks, an online flag, how many grid columns it spans and where a tap should lead. Several
 * fields carry their own defaults, and the menu-url accessors are a second name for the jump
 * address.
 */
package com.quamelio.model.menu;

public class HomeMenuEntity {

    public int menuIcon;

    public String menuName;

    /**
     * Defaults to one column, so a wider tile only results from an explicit setSpanCount call or a
     * direct write.
     */
    public int spanCount = 1;

    private String jumpUrl;

    private int jumpType = 0;

    /**
     * Starts at -1 rather than 0, so an unset code can be told apart from a code of 0.
     */
    private int requestCode = -1;

    private int type;

    public boolean online;

    public int menuIconDisable;

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public int getMenuIconDisable() {
        return menuIconDisable;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Reads jumpUrl, the same field that getJumpUrl returns.
     */
    public String getMenuUrl() {
        return jumpUrl;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuIconDisable(int menuIconDisable) {
        this.menuIconDisable = menuIconDisable;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * Writes jumpUrl, so it overwrites any address given to setJumpUrl, and the other way round.
     */
    public void setMenuUrl(String url) {
        this.jumpUrl = url;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setType(int type) {
        this.type = type;
    }

}
