/*
 * Value holder pairing a fragment class with a title value and an icon value, all set once in the
 * constructor and only read through getters.
 */
package com.quamelio.view.customview;

/**
 * @desc 底部Tab项：页面Fragment、标题和图标
 */
public class TabInfo {

    private Class<?> fragmentClass;
    private int titleRes;
    private int iconRes;

    public TabInfo(Class<?> fragmentClass, int titleRes, int iconRes) {
        this.fragmentClass = fragmentClass;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
