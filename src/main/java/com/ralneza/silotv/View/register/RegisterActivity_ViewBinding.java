/*
 * Binds the register screen's widgets to fields of a RegisterActivity and routes clicks on four of
 * them to its single click method. The constructor looks up each view by resource id under a root
 * view, casts it to the expected widget type and stores it on the activity. For each clickable
 * view it also keeps its own reference so the listener can be removed later. unbind is meant to be
 * called once after binding: it nulls the activity's fields and detaches the listeners, and a
 * second call throws.
 */
package com.ralneza.silotv.View.register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private RegisterActivity target;

  /**
   * Kept apart from target.btnRegister so unbind can still reach the view to detach its listener
   * after the activity field has been nulled.
   */
  private View btnRegisterClickView;

  private View imgShowHidePassClickView;

  private View txtForgotPasswordClickView;

  private View checkBoxRememberMeClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the lookups below fail unless the activity's
    // layout is already in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has a different
    // type; the quoted text names the field in that error.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'firstName'", CustomEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'lastName'", CustomEditText.class);
    target.emailID = Utils.findRequiredViewAsType(source, R.id.editEmailID, "field 'emailID'", CustomEditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.editMobileNo, "field 'mobileNo'", CustomEditText.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", CustomEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", CustomEditText.class);
    // Clickable views are fetched once as a plain View and then cast, so the same instance gets
    // both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'click'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", CustomButton.class);
    btnRegisterClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same click method, which has to tell the views apart from
        // the clicked argument.
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShowHidePass, "field 'imgShowHidePass' and method 'click'");
    target.imgShowHidePass = Utils.castView(view, R.id.imgShowHidePass, "field 'imgShowHidePass'", AppCompatImageView.class);
    imgShowHidePassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "field 'txtForgotPassword' and method 'click'");
    target.txtForgotPassword = Utils.castView(view, R.id.txtForgotPassword, "field 'txtForgotPassword'", CustomTextView.class);
    txtForgotPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxRememberMe, "field 'checkBoxRememberMe' and method 'click'");
    target.checkBoxRememberMe = Utils.castView(view, R.id.checkBoxRememberMe, "field 'checkBoxRememberMe'", CheckBox.class);
    checkBoxRememberMeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Not clickable, so no listener and no separate reference is kept for it.
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txtAppName, "field 'txtAppName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the click-view fields after they were set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding counts as released even if a later step throws.
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.emailID = null;
    target.mobileNo = null;
    target.editUserName = null;
    target.editPassword = null;
    target.btnRegister = null;
    target.imgShowHidePass = null;
    target.txtForgotPassword = null;
    target.checkBoxRememberMe = null;
    target.txtAppName = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnRegisterClickView.setOnClickListener(null);
    btnRegisterClickView = null;
    imgShowHidePassClickView.setOnClickListener(null);
    imgShowHidePassClickView = null;
    txtForgotPasswordClickView.setOnClickListener(null);
    txtForgotPasswordClickView = null;
    checkBoxRememberMeClickView.setOnClickListener(null);
    checkBoxRememberMeClickView = null;
  }
}
