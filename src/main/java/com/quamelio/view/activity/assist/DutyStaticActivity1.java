/*
 * Shows attendance statistics in two tabs over a ViewPager. initData sets the title and a back
 * button, then loadDutyStaticCount fetches the current member's counts. On status 0 the success
 * callback stores the sign-days and sign-count numbers as tab titles and calls setupTabs, which
 * builds the two fragments, the adapter and the tab views. Any other status goes to
 * SessionExpiryHandler. The tab views are only built after a successful response.
 */
package com.quamelio.view.activity.assist;

import android.os.Bundle;
import retrofit2.Call;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.assist.DutyStaticDto;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.pager.TabPagerAdapter;
import com.quamelio.view.fragment.assist.SignCountFragment;
import com.quamelio.view.fragment.assist.SignDaysFragment;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

public class DutyStaticActivity1 extends TopBarBaseActivity {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Filled only by the success callback: index 0 holds the sign-days number and index 1 the
     * sign-count number. This matches the order of the fragments added in setupTabs, and the list
     * is handed to TabPagerAdapter as the titles.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments;
    private TabPagerAdapter tabAdapter;

    /**
     * Sends a GET with the member id and shows a loading dialog. The dialog is dismissed on both
     * the failure and the success path, so every request that returns clears it.
     */
    private void loadDutyStaticCount() {
        RequestBuilder builder = HttpUtils.newGetRequest("/api/app/getDutyStaticCount");
        builder.addParam(RequestKeys.USER_ID, UserSession.getMemberId());
        LoadingUtils.showLoading(this, getResources().getString(R.string.loading));
        HttpUtils.execute(builder, new ResultCallback<ResponseBean<DutyStaticDto>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onSuccess(ResponseBean<DutyStaticDto> responseBean) {
                LoadingUtils.dismissLoading();
                // Status 0 is treated as success; any other status is passed with its message to
                // SessionExpiryHandler, and no tabs are built.
                if (responseBean.getStatus() == 0) {
                    DutyStaticDto dto = responseBean.getData();
                    // The order of these two adds fixes which number belongs to which tab. For
                    // example, signDays 12 and signCount 30 give titles "12" for page 0 and "30"
                    // for page 1.
                    tabTitles.add(String.valueOf(dto.getSignDays()));
                    tabTitles.add(String.valueOf(dto.getSignCount()));
                    setupTabs();
                }else {
                    SessionExpiryHandler.handleApiError(DutyStaticActivity1.this, responseBean.getStatus(), responseBean.getMsg());
                }
            }
        });
    }

    /**
     * Needs tabTitles to hold two entries already, so it is called only from the success callback.
     */
    private void setupTabs(){
        tabFragments = new ArrayList<>();
        tabFragments.add(new SignDaysFragment());
        tabFragments.add(new SignCountFragment());
        tabAdapter = new TabPagerAdapter(tabFragments, tabTitles, getSupportFragmentManager(), this);
        // A limit of 6 is above the two pages here, so both fragments stay alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(tabAdapter);
        mViewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be applied
        // after this call or they would be replaced.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Index 0 gets the first fixed label and every other index gets the second, which
                // matches SignDaysFragment and SignCountFragment at positions 0 and 1.
                tab.setCustomView(tabAdapter.getTabView(i, i == 0 ? "签到天数" : "签到次数"));
            }
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstance) {
        setTitleText("考勤统计");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        loadDutyStaticCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_static;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mTabLayout and mViewPager through DutyStaticActivity1_ViewBinding.
        ButterKnife.bind(this);
    }


}
