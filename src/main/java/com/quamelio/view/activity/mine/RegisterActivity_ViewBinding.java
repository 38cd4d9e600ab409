/*
 * Binds RegisterActivity's fields and click handlers on top of the base TopBarBaseActivity
 * binding. The constructor calls super first, so the top-bar views are bound before this class
 * adds the register, eye, login and countdown views. Each of those gets a listener that forwards
 * to the matching activity method. unbind works in the opposite order: it clears this class's
 * fields and listeners, then lets the base binding release its own.
 */
package com.quamelio.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelio.view.activity.common.TopBarBaseActivity_ViewBinding;

import jiyang.ag.map.R;

public class RegisterActivity_ViewBinding extends TopBarBaseActivity_ViewBinding {
  /**
   * Kept apart from the base binding's own reference so this class can detect a repeated unbind;
   * null once released.
   */
  private RegisterActivity target;

  private View btnRegisterView;
  private View checkBoxView;
  private View btnLoginView;
  private View countDownView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The two text fields are looked up and cast in one step because they take no click listener.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", EditText.class);
    target.editUserPassword = Utils.findRequiredViewAsType(source, R.id.editUserPassword, "field 'editUserPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'checkBox' and method 'onClickEye'");
    target.checkBox = Utils.castView(view, R.id.ivEye, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // The countdown label is both a field and a click target, so the activity can hand the same
    // TextView to CountDownHelper when it is tapped.
    view = Utils.findRequiredView(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer' and method 'clickCountDown'");
    target.tvCountDownTimer = Utils.castView(view, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountDown();
      }
    });
  }

  /**
   * A second call throws before touching anything. super.unbind runs last, after this class has
   * removed its listeners and nulled its fields.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.editUserPassword = null;
    target.btnRegister = null;
    target.checkBox = null;
    target.btnLogin = null;
    target.tvCountDownTimer = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;

    super.unbind();
  }
}
