/*
 * Runs the registration screen. It uses the same status-bar and view setup as the sign-in screen.
 * A register tap checks connectivity, validates six fields in a fixed order and hands them to
 * Loginpresenter.registerUser. The reply comes back through the LoginCommunicator callbacks shared
 * with sign-in, where onLoginSuccess treats it as a registration result: a blocking dialog on
 * success, a toast otherwise. Tapping Ok in that dialog finishes this activity and returns to
 * whichever screen started it.
 */
package com.ralneza.silotv.View.register;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralneza.silotv.Communicator.LoginCommunicator;
import com.ralneza.silotv.Helper.Non_Ui_Uitilities;
import com.ralneza.silotv.Helper.Utilities;
import com.ralneza.silotv.Helper.Validator;
import com.ralneza.silotv.Presenter.Loginpresenter;
import com.ralneza.silotv.R;
import com.ralneza.silotv.core.SiloApplication;
import com.ralneza.silotv.customcontainer.CustomButton;
import com.ralneza.silotv.customcontainer.CustomEditText;
import com.ralneza.silotv.customcontainer.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements LoginCommunicator {

    private Context mContext;
    private Utilities mUtilities;

    @BindView(R.id.editFirstName)
    CustomEditText firstName;

    @BindView(R.id.editLastName)
    CustomEditText lastName;

    @BindView(R.id.editEmailID)
    CustomEditText emailID;

    @BindView(R.id.editUserName)
    CustomEditText editUserName;

    @BindView(R.id.editPassword)
    CustomEditText editPassword;

    @BindView(R.id.btnRegister)
    CustomButton btnRegister;

    @BindView(R.id.editMobileNo)
    CustomEditText mobileNo;

    @BindView(R.id.imgShowHidePass)
    AppCompatImageView imgShowHidePass;

    @BindView(R.id.txtForgotPassword)
    CustomTextView txtForgotPassword;

    @BindView(R.id.checkBoxRememberMe)
    CheckBox checkBoxRememberMe;

    @BindView(R.id.txtAppName)
    CustomTextView txtAppName;

    private Unbinder unbinder;

    private boolean isPass;
    private AlertDialog.Builder builder;
    private Loginpresenter loginpresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // let the window draw an opaque status bar background
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21, so older devices skip the colour change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.redColor));
        }
        setContentView(R.layout.activity_reister);
        // Must follow setContentView because the bound views come from activity_reister; before
        // this line every @BindView field is null.
        unbinder = ButterKnife.bind(this);
        isPass = false;
        mContext = this;
        mUtilities = new Utilities(this);
        txtAppName.setText(mUtilities.getTitleColorChange(mContext.getResources().getString(R.string.app_name)));
        // The presenter receives this activity as its LoginCommunicator, so registration results
        // arrive in onLoginSuccess or onFailure below.
        loginpresenter = new Loginpresenter(this);
    }// end of onCreate

    /**
     * Dispatches on the view id; the forgot-password and remember-me views are bound, but their
     * cases do nothing.
     */
    @OnClick({R.id.btnRegister, R.id.imgShowHidePass,R.id.txtForgotPassword, R.id.checkBoxRememberMe})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                // A status above zero counts as online; otherwise only the connection toast is
                // shown and no field is checked.
                if (SiloApplication.getNetworkStatus() > 0) {
                    validation();
                } else {
                    mUtilities.customDisplayToastMSG(mContext, "Please check internet connection and try again!", false);
                }
                break;

            case R.id.imgShowHidePass:
                // isPass mirrors the field's visibility, and each tap toggles it together with the
                // icon and the transformation method so that the three never drift apart.
                if (!isPass) {
                    //show Password
                    imgShowHidePass.setImageResource(R.drawable.icon_visibility_eyes);
                    editPassword.setTransformationMethod(new HideReturnsTransformationMethod());
                    isPass = true;
                } else {
                    //hide Password
                    imgShowHidePass.setImageResource(R.drawable.icon_visibility_off);
                    editPassword.setTransformationMethod(new PasswordTransformationMethod());
                    isPass = false;
                }
                break;

            case R.id.txtForgotPassword:
                break;

            case R.id.checkBoxRememberMe:
                break;
        }
    }

    /**
     * All six values are trimmed, so input made only of whitespace counts as empty. Checks stop at
     * the first failure, and only the password checks move focus. For example, a filled form with
     * an empty mobile number shows the mobile-number toast and leaves focus where it was.
     */
    private void validation() {
        String first_Name = firstName.getText().toString().trim();
        String last_Name = lastName.getText().toString().trim();
        String email = emailID.getText().toString().trim();
        String userName = editUserName.getText().toString().trim();
        String mobileno = mobileNo.getText().toString().trim();
        String password = editPassword.getText().toString().trim();

        if (first_Name.isEmpty()) {
            mUtilities.customDisplayToastMSG(mContext, "Enter First name", false);
        } else if (last_Name.isEmpty()) {
            mUtilities.customDisplayToastMSG(mContext, "Enter Last(surname) name", false);
        } else if (email.isEmpty()) {
            mUtilities.customDisplayToastMSG(mContext, "Enter email id", false);
        } else if (!Non_Ui_Uitilities.isValidEmail(email)) {
            mUtilities.customDisplayToastMSG(mContext, "Enter correct email id", false);
        } else if (userName.isEmpty()) {
            mUtilities.customDisplayToastMSG(mContext, "Enter username", false);
        } else if (!Non_Ui_Uitilities.isUserName(userName)) {
            mUtilities.customDisplayToastMSG(mContext, "Enter username min 4 char", false);
        } else if (mobileno.isEmpty()) {
            mUtilities.customDisplayToastMSG(mContext, "Enter your mobile no.", false);
        } else if (!Non_Ui_Uitilities.isValidMobile(mobileno)) {
            mUtilities.customDisplayToastMSG(mContext, "Enter correct mobile no between 10 to 15 digit", false);
        } else if (Validator.passswordEmpty(password)) {
            editPassword.requestFocus();
            mUtilities.customDisplayToastMSG(mContext, "Enter password", false);
        } else if (!Validator.passswordValidation(password)) {
            editPassword.requestFocus();
            mUtilities.customDisplayToastMSG(mContext, "Enter min 6 char", false);
        } else {
            // Progress is shown only once every check has passed, and both callbacks hide it
            // again.
            mUtilities.showProgress();
            loginpresenter.registerUser(first_Name, last_Name, email, userName, mobileno, password);
        }
    }

    @Override
    public void onLoginSuccess(String sResponse) {
        mUtilities.hideProgress();
        Log.e("Login: ", "RegisterResponse: " + sResponse);

        try {
            JSONObject jsonObject = new JSONObject(sResponse);
            // A missing or non-boolean status throws; the JSONException is only printed, so no
            // message reaches the user even though the progress is hidden.
            boolean isStatus = jsonObject.getBoolean("status");
            if (isStatus) {
                // On success nothing is stored locally; the server's message is passed to the
                // dialog, which appends its own prompt.
                String message = jsonObject.getString("message");
                callInter(message);
            } else {
                String message = jsonObject.getString("message");
                mUtilities.customDisplayToastMSG(mContext, message, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the success dialog. It is not cancelable, so Back and outside taps do not close it,
     * and only Ok dismisses it by finishing the activity.
     */
    private void callInter(String message) {
        builder = new AlertDialog.Builder(this);
        builder.setMessage(message + " and Please click ok to login");
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        mUtilities.hideProgress();

        // This chained setMessage call replaces the text set above, so the shown text ends with
        // 'and click ok goto login'.
        builder.setMessage(message + " and click ok goto login")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Finishing returns to the screen below in the back stack; LoginActivity
                        // is there when registration was opened from its sign-up link.
                        RegisterActivity.this.finish();
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();
        // This title, from getFirstTitleColorChange, replaces the plain app name set on the
        // builder.
        alert.setTitle(mUtilities.getFirstTitleColorChange(mContext.getResources().getString(R.string.app_name)));
        alert.show();
    }

    @Override
    public void onFailure(String message) {
        // Errors reported by the presenter arrive as a ready message and are shown as a toast.
        mUtilities.hideProgress();
        mUtilities.customDisplayToastMSG(mContext, message, false);
    }

}
