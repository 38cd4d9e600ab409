/*
 * Settings screen: it shows a top bar with a back action and places a SettingFragment in the frame
 * layout. It also offers a log-out button that wipes all stored preferences and finishes with
 * RESULT_OK, which goes to whichever activity started this one for a result.
 */
package com.quamelio.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.common.utils.PreferenceHelper;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.fragment.SettingFragment;

import jiyang.ag.map.R;

public class SettingActivity extends TopBarBaseActivity {
    private final static String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.btn_login_out)
    Button btnLogOut;

    private void initTopBar() {
        setTitleText("设置");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });

        SettingFragment settingFragment = new SettingFragment();
        // replace swaps out any fragment already in setting_frame_layout, so running this again
        // does not stack a second SettingFragment.
        getFragmentManager().beginTransaction().replace(R.id.setting_frame_layout, settingFragment).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout;
    }

    @OnClick(R.id.btn_login_out)
    public void loginOut() {
        logout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // btnLogOut and its click handler are wired only here, after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    private void logout() {
        // Preferences are cleared before finishing, so stored values are gone by the time the
        // caller gets the result. The result carries no Intent data.
        PreferenceHelper.getInstance().clearAll();
        setResult(Activity.RESULT_OK, null);
        finish();
    }

}
