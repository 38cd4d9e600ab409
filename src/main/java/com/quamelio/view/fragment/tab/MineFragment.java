/*
 * Profile tab that shows the user's name and mobile from UserSession, with fallback text, and
 * opens the help, personal-info and settings screens on tap. initContentView binds the views and
 * sets the texts and row visibility once, when the view is built. Settings is started for a result
 * under request code 101, and a RESULT_OK for that code opens LoginActivity and finishes the host
 * activity.
 */
package com.quamelio.view.fragment.tab;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.UserSession;
import com.quamelio.view.activity.PdfHelpH5Activity;
import com.quamelio.view.activity.SettingActivity;
import com.quamelio.view.activity.farm.FarmInfoActivity;
import com.quamelio.view.activity.mine.LoginActivity;
import com.quamelio.view.fragment.BaseFragment;

import jiyang.ag.map.R;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tvRealName)
    TextView tvUserName;
    @OnClick(R.id.layout_help)
    public void clickHelp(){
        startActivity(new Intent(getActivity(), PdfHelpH5Activity.class));
    }

    @BindView(R.id.relPersonalInfo)
    RelativeLayout relPersonalInfo;
    @OnClick(R.id.relPersonalInfo)
    public void clickRelPersonalInfo()
    {
        Intent intent = new Intent(getActivity(), FarmInfoActivity.class);
        startActivity(intent);
    }

    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.layout_help)
    RelativeLayout layout_help;
    @OnClick(R.id.btnSetting)
    public void clickSetting(){
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // Request code 101 must match the case in onActivityResult for the return to be handled.
        startActivityForResult(intent, 101);
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initContentView(View rootView) {
        ButterKnife.bind(this, rootView);
        // TextUtils.isEmpty covers both null and empty, so a missing name or mobile shows the
        // placeholder text instead.
        tvUserName.setText("青禾云平台欢迎您，"+ (TextUtils.isEmpty(UserSession.getRealName())?"未登录":UserSession.getRealName()));
        tvMobile.setText(TextUtils.isEmpty(UserSession.getMobile())?"暂无联系方式":UserSession.getMobile());
        // The farmer type shows both the personal-info and help rows. Other types hide help and
        // leave personal info at its layout default.
        if(UserSession.getUserType() == RequestKeys.TYPE_FARMER)
        {
            relPersonalInfo.setVisibility(View.VISIBLE);
            layout_help.setVisibility(View.VISIBLE);
        }
        else layout_help.setVisibility(View.GONE);
        // This runs after the type check, so the username "farmer" hides personal info even when
        // the user type is farmer.
        if("farmer".equals(UserSession.getUsername())){
            relPersonalInfo.setVisibility(View.GONE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is Activity's static constant reached through the instance; any other result
        // or request code does nothing.
        if (getActivity().RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    startActivity(new Intent(this.getActivity(), LoginActivity.class));
                    getActivity().finish();
                    break;
            }
        }

    }
}
