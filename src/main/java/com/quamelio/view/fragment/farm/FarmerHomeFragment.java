/*
 * CompanyFragment preset with pushTag "tag_farmer" at construction; loadData simply calls the
 * inherited refresh.
 */
package com.quamelio.view.fragment.farm;

import com.quamelio.view.fragment.company.CompanyFragment;

/**
 * @desc 农户最新推送：首页土地信息下方，显示推送给农户的最新3条通知
 */
public class FarmerHomeFragment extends CompanyFragment {

    public FarmerHomeFragment() {
        pushTag = "tag_farmer";
    }

    public void loadData() {
        refresh();
    }
}
