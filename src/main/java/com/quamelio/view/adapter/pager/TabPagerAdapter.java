/*
 * FragmentPagerAdapter over parallel lists: page i shows fragments.get(i) and is titled
 * titles.get(i), so titles needs at least as many entries as fragments. getTabView builds a custom
 * tab view for a position. Its header comes from titles, and its label comes from the caller's
 * argument.
 */
package com.quamelio.view.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import jiyang.ag.map.R;

/**
 * Pages of fragments whose tabs show a value from titles (tv_header) over a label (tv_tab_title).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;

    public TabPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager manager, Context context) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View getTabView(int position, String title) {
        // Inflated with no parent, so the returned view is not attached to anything yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        ((TextView) view.findViewById(R.id.tv_header)).setText(titles.get(position));
        ((TextView) view.findViewById(R.id.tv_tab_title)).setText(title);
        return view;
    }
}
