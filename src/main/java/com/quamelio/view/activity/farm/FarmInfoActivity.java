/*
 * Shows the farmer's real name, account, mobile number and email in four labelled text views.
 * initData fills them at once from UserSession, leaving email blank. loadMemberInfo then fetches
 * /api/app/member/info and, on a good reply, overwrites all four through the same showInfo.
 */
package com.quamelio.view.activity.farm;

import android.os.Bundle;
import android.widget.TextView;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.UserEntity;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

/**
 * @desc 农户个人信息：先显示本地会话中的信息，再用服务器返回的信息刷新
 */
public class FarmInfoActivity extends TopBarBaseActivity {

    private TextView tvRealName;
    private TextView tvUserName;
    private TextView tvMobile;
    private TextView tvEmail;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("个人信息");
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        tvRealName = findViewById(R.id.tvRealName);
        tvUserName = findViewById(R.id.tvUserName);
        tvMobile = findViewById(R.id.tvMobile);
        tvEmail = findViewById(R.id.tvEmail);
        // Email is passed as null, so its label shows empty until the server reply arrives.
        showInfo(UserSession.getRealName(), UserSession.getUsername(), UserSession.getMobile(), null);
        loadMemberInfo();
    }

    /**
     * Each null value becomes an empty string after its label; for example, a null mobile shows as
     * "手机号：".
     */
    private void showInfo(String realName, String username, String mobile, String email) {
        tvRealName.setText("姓名：" + (realName == null ? "" : realName));
        tvUserName.setText("账号：" + (username == null ? "" : username));
        tvMobile.setText("手机号：" + (mobile == null ? "" : mobile));
        tvEmail.setText("邮箱：" + (email == null ? "" : email));
    }

    private void loadMemberInfo() {
        HttpUtils.execute(HttpUtils.newGetRequest("/api/app/member/info"), new ResultCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onSuccess(ResponseBean<UserEntity> response) {
                // A non-zero status goes to SessionExpiryHandler, and the session values stay on
                // screen.
                if (response.getStatus() != 0) {
                    SessionExpiryHandler.handleApiError(FarmInfoActivity.this, response.getStatus(), response.getMsg());
                } else if (response.getData() != null) {
                    UserEntity user = response.getData();
                    showInfo(user.realName, user.username, user.mobile, user.email);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_farm_info;
    }
}
