/*
 * Wires LoginActivity's annotated fields to views in its layout and sends taps on the five
 * clickable views to LoginActivity.click. The constructor finds each view, casts it to the field's
 * type and installs a debouncing listener. The private View fields keep the clickable views so
 * that unbind can still detach their listeners after the activity's fields are set to null. Each
 * binding can be unbound once only.
 */
package com.ralneza.silotv.View.login;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneza.silotv.R;
import com.ralneza.silotv.customcontainer.CustomButton;
import com.ralneza.silotv.customcontainer.CustomEditText;
import com.ralneza.silotv.customcontainer.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View imgShowHidePassView;
  private View txtForgotPasswordView;
  private View txtSignUpView;
  private View checkBoxRememberMeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, lookups start from the window's decor view, which contains the layout
    // only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the description string names the field in that error.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", CustomEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", CustomEditText.class);
    // A view that also has a click method is first found untyped and then cast for the field, so
    // the same instance receives both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", CustomButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the previous one, so a quick double tap on login does not start two validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShowHidePass, "field 'imgShowHidePass' and method 'click'");
    target.imgShowHidePass = Utils.castView(view, R.id.imgShowHidePass, "field 'imgShowHidePass'", AppCompatImageView.class);
    imgShowHidePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "field 'txtForgotPassword' and method 'click'");
    target.txtForgotPassword = Utils.castView(view, R.id.txtForgotPassword, "field 'txtForgotPassword'", CustomTextView.class);
    txtForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignUp, "field 'txtSignUp' and method 'click'");
    target.txtSignUp = Utils.castView(view, R.id.txtSignUp, "field 'txtSignUp'", CustomTextView.class);
    txtSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxRememberMe, "field 'checkBoxRememberMe' and method 'click'");
    target.checkBoxRememberMe = Utils.castView(view, R.id.checkBoxRememberMe, "field 'checkBoxRememberMe'", CheckBox.class);
    checkBoxRememberMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // txtAppName has no click method, so it is only looked up and cast.
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txtAppName, "field 'txtAppName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because target is set to null on the first, so each binding can be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.imgShowHidePass = null;
    target.txtForgotPassword = null;
    target.txtSignUp = null;
    target.checkBoxRememberMe = null;
    target.txtAppName = null;

    // Listeners are cleared through the saved views, since the activity's fields were just set to
    // null; this drops the anonymous listeners that hold a reference to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgShowHidePassView.setOnClickListener(null);
    imgShowHidePassView = null;
    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;
    txtSignUpView.setOnClickListener(null);
    txtSignUpView = null;
    checkBoxRememberMeView.setOnClickListener(null);
    checkBoxRememberMeView = null;
  }
}
