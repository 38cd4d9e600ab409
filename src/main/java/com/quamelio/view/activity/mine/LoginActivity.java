/*
 * Signs a user in against the /api/login endpoint and sends them on to the next screen. onCreate
 * binds the views. checkAutoLogin then either jumps to SplashActivity when a token is already
 * stored or prefills remembered credentials. showAgreementDialog then holds the screen until the
 * privacy terms are accepted. clickLogin posts the typed name and password, and its callback
 * checks the returned account before storing the token and user in UserSession and opening
 * HomeActivity. The web registration screen is started with request code 3, so onActivityResult
 * can put the new account id back into the form.
 */
package com.quamelio.view.activity.mine;

import android.content.DialogInterface;
import okhttp3.ResponseBody;
import retrofit2.Call;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.common.utils.DeviceUiUtils;
import com.quamelio.common.utils.JsonUtils;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.StatusBarUtils2;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.LoginResponse;
import com.quamelio.model.User;
import com.quamelio.model.UserEntity;
import com.quamelio.push.prefs.UserPrefs;
import com.quamelio.view.activity.HomeActivity;
import com.quamelio.view.activity.SplashActivity;
import com.quamelio.view.customview.dialog.PrivacyDialog;

import jiyang.ag.map.R;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Filled from the launching Intent's "userType" extra in checkAutoLogin; null when that extra
     * is absent.
     */
    String userType;

    @BindView(R.id.editUserName)
    EditText editUserName;
    @BindView(R.id.editUserPassword)
    EditText editUserPassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ivEye)
    CheckBox checkBox;
    @BindView(R.id.checkboxRember)
    CheckBox checkboxRember;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.chooseUserType)
    TextView chooseUserType;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the popup built from R.menu.sample_menu, anchored at the given view. Picking an item
     * writes its title into the anchor and passes the same title to setUserType, so the anchor
     * must be a TextView or the cast fails. The listeners are attached after show(), which still
     * works because they are only consulted on later user input.
     */
    private void showUserTypeMenu(View anchor) {

        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.sample_menu, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ((TextView) anchor).setText(item.getTitle());
                setUserType(item.getTitle().toString());
                return true;
            }
        });

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    private void setUserType(String title) {
    }

    /**
     * Builds the persisted User from the server's entity, except for the password, which is taken
     * from the password field as typed. The user type goes both into the User given to UserSession
     * and separately into UserPrefs.
     */
    private void saveUserInfo(UserEntity userEntity) {
        User user = new User();
        user.userId = userEntity.id;
        user.email = userEntity.email;
        user.mobile = userEntity.mobile;
        user.status = userEntity.status;
        user.password = editUserPassword.getText().toString();
        user.deptId = userEntity.deptId;
        user.username = userEntity.username;
        user.realName = userEntity.realName;
        user.userType = userEntity.userType;
        user.memberId = userEntity.memberId;
        user.client = userEntity.client;

        UserSession.saveUser(user);
        UserPrefs.setUserType(userEntity.userType);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window bounds; a null or non-EditText view gives false. Example: a field at window
     * position (40, 200) sized 600×120 spans x 40–640 and y 200–320, so a tap at (100, 400)
     * returns true and a tap at (100, 250) returns false. Because the comparisons are strict, a
     * tap exactly on an edge such as x = 40 counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Window coordinates share the origin of the event coordinates seen in the activity's
            // dispatchTouchEvent, so both sides of the comparison are measured from the window's
            // top-left.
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
     * A stored token means the user is treated as signed in: they are sent to SplashActivity, and
     * this activity finishes so back doesn't return to the form. Otherwise the userType extra is
     * read and, when remember-password is on, the saved name and password go into the fields. That
     * write needs the views bound, which is why onCreate calls this after ButterKnife.bind.
     */
    private void checkAutoLogin() {
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            startActivity(new Intent(LoginActivity.this, SplashActivity.class));
            finish();
        } else {
            if (getIntent() != null) {
                userType = getIntent().getStringExtra("userType");
                setUserType(userType);
            }

            if (UserSession.isRememberPassword()) {
                editUserName.setText(UserSession.getUsername());
                editUserPassword.setText(UserSession.getPassword());
            }
        }
    }

    @OnClick(R.id.relChooseType)
    public void chooseUserType() {
        showUserTypeMenu(chooseUserType);
    }

    /**
     * Checks that both fields are non-empty, shows the loading overlay, then posts a JSON
     * UserEntity carrying only the username and password. Every path in the callback dismisses the
     * overlay, so a new branch must do the same or the overlay stays up.
     */
    @OnClick(R.id.btn_login)
    public void clickLogin() {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so input made only of
        // spaces still passes this check.
        if (TextUtils.isEmpty(editUserName.getText()) || TextUtils.isEmpty(editUserPassword.getText())) {
            ToastUtils.showToast(this, "用户名或密码为空！");
            return;
        }

        LoadingUtils.showLoading(this, "正在登陆...");

        String username = editUserName.getText().toString();
        String password = editUserPassword.getText().toString();

        RequestBuilder request = HttpUtils.newPostRequest("/api/login");

        UserEntity loginEntity = new UserEntity();
        loginEntity.username = username;
        loginEntity.password = password;
        String body = JsonUtils.toJson(loginEntity);

        HttpUtils.execute(request.setBody(body), new ResultCallback<LoginResponse>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "登录失败：" + t.toString());
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_fail_tips));
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Status 0 means the server accepted the credentials; the overlay is dismissed
                // first because the account checks below can return early.
                if (loginResponse.getStatus() == 0) {

                    LoadingUtils.dismissLoading();

                    // A null user under status 0 skips every branch below, so there is no toast
                    // and no navigation and the form stays as it was.
                    UserEntity userEntity = loginResponse.getData().getUser();
                    if (userEntity != null) {
                        // The account checks run in order and the first failure wins. A user
                        // status of 0 is reported as a disabled account, any client value other
                        // than 2 as not allowed on mobile, and a null userType as unknown. None of
                        // these paths stores a token, so a rejected account leaves no session
                        // behind.
                        if (userEntity.status == 0) {
                            ToastUtils.showToast(LoginActivity.this, "账号停用");
                            return;
                        }

                        if (userEntity.client != 2) {
                            ToastUtils.showToast(LoginActivity.this, "账号不能在移动端登录");
                            return;
                        }

                        if (userEntity.userType == null) {
                            ToastUtils.showToast(LoginActivity.this, "未知用户类型");
                            return;
                        }

                        // The token and the user are both in UserSession before HomeActivity
                        // starts. finish() removes the login screen from the back stack.
                        UserSession.setToken(loginResponse.getData().getToken());
                        saveUserInfo(userEntity);

                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        LoginActivity.this.startActivity(intent);
                        finish();
                    }
                } else {
                    LoadingUtils.dismissLoading();

                    // Status 10004 gets a fixed wrong-credentials message; any other non-zero
                    // status shows the server's own msg text.
                    if (loginResponse.getStatus() == 10004) {
                        ToastUtils.showToast(LoginActivity.this, "账号或者密码错误");
                    } else {
                        ToastUtils.showToast(LoginActivity.this, loginResponse.getMsg());
                    }

                }
            }
        });
    }

    /**
     * Persists the checkbox state at click time; checkAutoLogin reads it on the next start to
     * decide whether to prefill the fields.
     */
    @OnClick(R.id.checkboxRember)
    public void clickRemberInfo() {
        UserSession.setRememberPassword(checkboxRember.isChecked());
    }

    /**
     * On each ACTION_DOWN, a press outside the focused EditText hides the soft keyboard.
     * isTouchOutsideEditText returns true only for a non-null view, so v.getWindowToken() can't be
     * called on null. The event is always passed on to super afterwards, so the tap still reaches
     * its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                DeviceUiUtils.hideKeyboardFromBinder(LoginActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows the terms dialog only while UserSession's accepted flag is unset. The dialog can't be
     * closed by tapping outside or by back, so the user must pick a button. Refusing ends the
     * process through System.exit; agreeing stores the flag, so later launches skip the dialog.
     */
    public void showAgreementDialog() {
        if (!UserSession.isPrivacePolicy()) {
            final PrivacyDialog dialog = new PrivacyDialog(this, R.style.My_custom_dialog_style);
            dialog.setMessage("点击同意即表示已阅读《示例平台用户注册服务协议》和《示例平台隐私政策》");
            dialog.setDialogTitle("温馨提示");
            dialog.setNoButton("不同意", new PrivacyDialog.OnNoClickListener() {
                @Override
                public void onCancel() {
                    System.exit(0);
                    dialog.dismiss();
                }
            });
            dialog.setYesButton("同意", new PrivacyDialog.OnYesClickListener() {
                @Override
                public void onConfirm() {
                    UserSession.setPrivacePolicy(true);
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Swallow the search key while the dialog is shown
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false for every other key leaves it to the dialog's default
                    // handling, where back is already blocked by setCancelable(false).
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Handles the result of toRegister, which uses request code 3. The web page returns the new
     * account's id through JsBridge.backToLogin. When an id is present it becomes the user name,
     * the password field gets a fixed value, and both are saved to UserSession. A null Intent, as
     * sent by backToMainActivity, or an empty id leaves the form untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 3) {
                String userId = data == null ? null : data.getStringExtra("id");
                if (!TextUtils.isEmpty(userId)) {
                    editUserName.setText(userId);
                    editUserPassword.setText("123456789");
                    UserSession.setUsername(editUserName.getText().toString());
                    UserSession.setPassword(editUserPassword.getText().toString());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Checked shows the password as plain text and unchecked masks it again; only the display
     * changes, not the text.
     */
    @OnClick(R.id.ivEye)
    public void onClickEye() {
        if (checkBox.isChecked()) {
            editUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Order matters here: the layout must be set and ButterKnife bound before checkAutoLogin
     * writes to the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Lets the content draw under the status bar and asks for dark status-bar icons, so they
        // stay visible over the transparent bar set on the next line.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtils2.setColor(this, ContextCompat.getColor(this, R.color.transparent), 0);

        checkAutoLogin();
        showAgreementDialog();
    }

    /**
     * Opens the native RegisterActivity without expecting a result; that screen's login button
     * simply finishes back to this one.
     */
    @OnClick(R.id.btn_register)
    public void onRegisterClick() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Request code 3 must match the check in onActivityResult, or the returned account id is
     * ignored.
     */
    @OnClick(R.id.tvRegister)
    public void toRegister() {
        Intent intent = new Intent(this, RegisterH5Activity.class);
        startActivityForResult(intent, 3);
    }
}
