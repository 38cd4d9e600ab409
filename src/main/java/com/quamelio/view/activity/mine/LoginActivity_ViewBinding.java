/*
 * Wires LoginActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each id in the source view and fails if a required view is missing or has
 * the wrong type. It then assigns the view to the activity's field and, for clickable views,
 * installs a listener that calls the matching activity method. Each clickable view is also kept in
 * a field here so unbind can detach its listener later. unbind must be called at most once and
 * clears every field it set.
 */
package com.quamelio.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiyang.ag.map.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginActivity target;

  private View btnLoginView;
  private View checkBoxView;
  private View checkboxRemberView;
  private View btnRegisterView;
  private View tvRegisterView;
  /**
   * relChooseType has no matching field in the activity; its view is held only here, so its click
   * listener can be removed on unbind.
   */
  private View chooseTypeView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", EditText.class);
    target.editUserPassword = Utils.findRequiredViewAsType(source, R.id.editUserPassword, "field 'editUserPassword'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows too closely on an
    // earlier one, so a rapid double tap runs clickLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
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
    view = Utils.findRequiredView(source, R.id.checkboxRember, "field 'checkboxRember' and method 'clickRemberInfo'");
    target.checkboxRember = Utils.castView(view, R.id.checkboxRember, "field 'checkboxRember'", CheckBox.class);
    checkboxRemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemberInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // chooseUserType is bound as a plain TextView with no listener; taps on the surrounding
    // relChooseType container open the menu instead and write the choice into this view.
    target.chooseUserType = Utils.findRequiredViewAsType(source, R.id.chooseUserType, "field 'chooseUserType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'toRegister'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.relChooseType, "method 'chooseUserType'");
    chooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUserType();
      }
    });
  }

  /**
   * Throws on a second call before changing anything. Otherwise it nulls the activity's view
   * fields and removes each click listener, so neither the views nor this binding keep the
   * activity reachable after release.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.editUserPassword = null;
    target.progressBar = null;
    target.btnLogin = null;
    target.checkBox = null;
    target.checkboxRember = null;
    target.btnRegister = null;
    target.chooseUserType = null;
    target.tvRegister = null;

    // Listeners are removed through the views kept in this class, because the activity's fields
    // were nulled just above and relChooseType never had one.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    checkboxRemberView.setOnClickListener(null);
    checkboxRemberView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
  }
}
