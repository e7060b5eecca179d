/*
 * Runs the sign-in screen. It colours the status bar and binds its views, then on a login tap
 * checks connectivity and the typed fields before passing the credentials to Loginpresenter. The
 * presenter answers through the LoginCommunicator callbacks, onLoginSuccess or onFailure, and each
 * one hides the progress indicator that validation showed. A successful reply is stored through
 * SharedPreferencesManager and the screen is replaced by HomeActivity, while other replies appear
 * as toasts. Sign-up opens RegisterActivity on top and leaves this screen in the back stack.
 */
package com.ralneza.silotv.View.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralneza.silotv.Communicator.LoginCommunicator;
import com.ralneza.silotv.Helper.Utilities;
import com.ralneza.silotv.Helper.Validator;
import com.ralneza.silotv.Managers.SharedPreferencesManager;
import com.ralneza.silotv.Presenter.Loginpresenter;
import com.ralneza.silotv.R;
import com.ralneza.silotv.View.Dashbord.HomeActivity;
import com.ralneza.silotv.View.register.RegisterActivity;
import com.ralneza.silotv.core.SiloApplication;
import com.ralneza.silotv.customcontainer.CustomButton;
import com.ralneza.silotv.customcontainer.CustomEditText;
import com.ralneza.silotv.customcontainer.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements LoginCommunicator {

    private Context mContext;
    private Utilities mUtilities;

    @BindView(R.id.editUserName)
    CustomEditText editUserName;

    @BindView(R.id.editPassword)
    CustomEditText editPassword;

    @BindView(R.id.btnLogin)
    CustomButton btnLogin;

    @BindView(R.id.imgShowHidePass)
    AppCompatImageView imgShowHidePass;

    @BindView(R.id.txtForgotPassword)
    CustomTextView txtForgotPassword;

    @BindView(R.id.txtSignUp)
    CustomTextView txtSignUp;

    @BindView(R.id.checkBoxRememberMe)
    CheckBox checkBoxRememberMe;

    @BindView(R.id.txtAppName)
    CustomTextView txtAppName;

    private Unbinder unbinder;

    private boolean isPass;
    private Loginpresenter loginpresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // let the window draw an opaque status bar background
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21, hence the version check; on older devices the
        // bar keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.redColor));
        }
        setContentView(R.layout.activity_sign_in_screen);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout; every @BindView field is null before this line.
        unbinder = ButterKnife.bind(this);
        isPass = false;
        mContext = this;
        mUtilities = new Utilities(this);
        txtAppName.setText(mUtilities.getTitleColorChange(mContext.getResources().getString(R.string.app_name)));

        //create instance
        loginpresenter = new Loginpresenter(this);
    }// end of onCreate

    /**
     * One handler serves every bound clickable view and dispatches on the view id; the
     * forgot-password and remember-me cases do nothing.
     */
    @OnClick({R.id.btnLogin, R.id.imgShowHidePass, R.id.txtForgotPassword, R.id.txtSignUp, R.id.checkBoxRememberMe})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // A network status above zero counts as connected; zero or below shows the toast
                // and skips validation entirely.
                if (SiloApplication.getNetworkStatus() > 0) {
                    validation();
                } else {
                    mUtilities.customDisplayToastMSG(mContext, "Please check internet connection and try again!", false);
                }
                break;

            case R.id.imgShowHidePass:
                // Each tap flips isPass and swaps both the eye icon and the transformation method,
                // so the icon and the field state stay in step.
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

            case R.id.txtSignUp:
                // This activity is not finished, so finishing RegisterActivity brings the user
                // back here.
                startActivity(new Intent(mContext, RegisterActivity.class));
                overridePendingTransition(R.anim.activity_fade, R.anim.fade_out_activity);
                break;

            case R.id.checkBoxRememberMe:
                break;
        }
    }

    /**
     * The checks run in order and only the first failing one shows its toast. For example, an
     * empty user name with a filled password focuses the user-name field and stops there. Only
     * when every check passes is the progress shown and the presenter called.
     */
    private void validation() {


        String userName = editUserName.getText().toString().trim();
        // Both values are trimmed, so input made only of spaces counts as empty.
        String password = editPassword.getText().toString().trim();


        if (userName.isEmpty() && password.isEmpty()) {
            mUtilities.customDisplayToastMSG(mContext, "Enter Email id and password", false);
        } else if (userName.isEmpty()) {
            editUserName.requestFocus();
            mUtilities.customDisplayToastMSG(mContext, "Enter email id", false);
        } else if (Validator.passswordEmpty(password)) {
            editPassword.requestFocus();
            mUtilities.customDisplayToastMSG(mContext, "Enter password", false);
        } else if (!Validator.passswordValidation(password)) {
            editPassword.requestFocus();
            mUtilities.customDisplayToastMSG(mContext, "Enter min 3 char", false);
        } else {
            mUtilities.showProgress();
            loginpresenter.login(userName, password);
        }
    }

    @Override
    public void onLoginSuccess(String sResponse) {
        mUtilities.hideProgress();
        Log.e("Login: ", "LoginResponse: " + sResponse);
        try {
            JSONObject jsonObject = new JSONObject(sResponse);
            // getBoolean throws if status is missing or not a boolean; that JSONException is only
            // printed, so with the progress already hidden the user sees no message.
            boolean isStatus = jsonObject.getBoolean("status");
            if (isStatus) {
                SharedPreferencesManager.setString("ALLUserData", sResponse);
                // Only the first element of data is read; an empty array also ends in the catch
                // block.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                JSONObject jsonData = jsonArray.getJSONObject(0);
                SharedPreferencesManager.setString("username", jsonData.getString("username"));
                // user_id is read with getInt, so a missing or non-numeric value throws before
                // isLogin is set, after username has already been stored.
                SharedPreferencesManager.setUserID("userID", jsonData.getInt("user_id"));
                SharedPreferencesManager.setLogin("isLogin", true);
                mUtilities.hideProgress();

                Intent i = new Intent(mContext, HomeActivity.class);
                i.putExtra("isFrom", true);
                startActivity(i);
                // finish removes the login screen so that Back from HomeActivity does not return
                // to it; the transition override then applies the fade animations.
                finish();
                overridePendingTransition(R.anim.activity_fade, R.anim.fade_out_activity);
            } else {
                // When status is false the server's message is shown as it is; a missing message
                // key throws and ends in the catch block.
                String message = jsonObject.getString("message");
                mUtilities.customDisplayToastMSG(mContext, message, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        mUtilities.hideProgress();
        mUtilities.customDisplayToastMSG(mContext, message, false);
    }

}
