/*
 * Native sign-up screen with a name field, a password field that can be unmasked, and a 60-second
 * verification countdown. TopBarBaseActivity supplies the layout through getLayoutId and the top
 * bar, which initData titles and gives a back action. onCreate binds the views after the base
 * onCreate returns. A stored token sends the user straight to HomeActivity, and remembered
 * credentials are prefilled. The register button only shows a toast.
 */
package com.quamelio.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.common.utils.CountDownHelper;
import com.quamelio.common.utils.DeviceUiUtils;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

public class RegisterActivity extends TopBarBaseActivity {
    private static final String TAG = RegisterActivity.class.getSimpleName();

    @BindView(R.id.editUserName)
    EditText editUserName;
    @BindView(R.id.editUserPassword)
    EditText editUserPassword;
    @BindView(R.id.ivEye)
    CheckBox checkBox;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tvCountDownTimer)
    TextView tvCountDownTimer;

    /**
     * Same test as in LoginActivity: true only for a focused EditText when the touch falls
     * strictly outside its window bounds, and false for a null or non-EditText view.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike LoginActivity, a stored token leads straight to HomeActivity rather than
     * SplashActivity. This screen finishes so back doesn't return to it. Remembered credentials
     * are read from the same UserSession values the login screen uses.
     */
    private void checkAutoLogin() {
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            startActivity(new Intent(RegisterActivity.this, HomeActivity.class));
            finish();
        } else {
            if (UserSession.isRememberPassword()) {
                editUserName.setText(UserSession.getUsername());
                editUserPassword.setText(UserSession.getPassword());
            }
        }
    }

    /**
     * Sets the bar title and makes the nav icon finish the screen, then runs checkAutoLogin, which
     * may navigate away or write into the bound fields.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("农户注册");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        checkAutoLogin();
    }

    /**
     * Each tap builds and starts a new CountDownHelper over tvCountDownTimer, running 60000 ms in
     * 1000 ms steps, which is 60 ticks.
     */
    @OnClick(R.id.tvCountDownTimer)
    public void clickCountDown() {
        CountDownHelper helper = new CountDownHelper(tvCountDownTimer, 60000L, 1000L);
        helper.start();
    }

    @OnClick(R.id.btn_register)
    public void clickRegister() {
        ToastUtils.showToast(this, "开始注册");
    }

    /**
     * Hides the keyboard when a press lands outside the focused EditText, then always hands the
     * event to super so the tap is still delivered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                DeviceUiUtils.hideKeyboardFromBinder(RegisterActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * LoginActivity opens this screen without finishing itself, so finishing here returns to the
     * login form.
     */
    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Checked reveals the password as plain text; unchecked masks it again.
     */
    @OnClick(R.id.ivEye)
    public void onClickEye() {
        if (checkBox.isChecked()) {
            editUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
