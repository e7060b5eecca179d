/*
 * Builds request models from plain strings for login and registration, sends them through its own
 * ApiManager, and passes each outcome to one LoginCommunicator. Both flows use the same callback
 * shape. Success goes to onLoginSuccess with the raw response string. A Volley error is turned
 * into text by Non_Ui_Uitilities, and a missing connection gives a fixed message; both go through
 * onFailure. Every callback then calls Cancel with "Login_tag", so both flows use the same tag.
 */
package com.ralneza.silotv.Presenter;

import com.android.volley.VolleyError;
import com.ralneza.silotv.Communicator.LoginCommunicator;
import com.ralneza.silotv.Helper.ApiResponse;
import com.ralneza.silotv.Helper.Non_Ui_Uitilities;
import com.ralneza.silotv.Managers.ApiManager;
import com.ralneza.silotv.model.RequestLogin;
import com.ralneza.silotv.model.RequestRegister;

public class Loginpresenter {

    private LoginCommunicator loginCommunicator;
    private ApiManager mApimanager;


    public Loginpresenter(LoginCommunicator loginCommunicator) {
        this.loginCommunicator = loginCommunicator;
        mApimanager = new ApiManager();
    }

    /**
     * The two arguments are copied into RequestLogin as given, with no check for empty or null
     * values. The answer comes back later through the callbacks.
     */
    public void login(String userName,String passWord){
        RequestLogin requestLogin=new RequestLogin();
        requestLogin.setUsername(userName);
        requestLogin.setPassword(passWord);
        mApimanager.userLogin(requestLogin, new ApiResponse<String>() {
            @Override
            public void onResponse(String response) {
              loginCommunicator.onLoginSuccess(response);
              mApimanager.Cancel("Login_tag");

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loginCommunicator.onFailure(Non_Ui_Uitilities.GetNetworkErrorMessage(volleyError));
                mApimanager.Cancel("Login_tag");
            }

            @Override
            public void onErrorInternet() {
                loginCommunicator.onFailure("Please check internet connection and try again!");
                mApimanager.Cancel("Login_tag");
            }

        });

    }

    /**
     * Copies six user fields into RequestRegister one by one, for example mobilNumber to
     * setMobileno and emailId to setEmailId, and adds a constant device id.
     */
    public void registerUser(String firstName,String lastName,String emailId,String userName,String mobilNumber,String passWord){
        RequestRegister requestRegister=new RequestRegister();
        requestRegister.setFirstname(firstName);
        requestRegister.setLastname(lastName);
        requestRegister.setEmailId(emailId);
        requestRegister.setUsername(userName);
        requestRegister.setMobileno(mobilNumber);
        requestRegister.setPassword(passWord);
        // The device id is always this fixed text, whatever device the app runs on.
        requestRegister.setDeviceId("No device Id available");
        mApimanager.userRegister(requestRegister, new ApiResponse<String>() {
            @Override
            public void onResponse(String response) {
                // A successful registration is reported through the same onLoginSuccess method as
                // a login, so the communicator gets both kinds of response on one callback.
                loginCommunicator.onLoginSuccess(response);
                mApimanager.Cancel("Login_tag");

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loginCommunicator.onFailure(Non_Ui_Uitilities.GetNetworkErrorMessage(volleyError));
                mApimanager.Cancel("Login_tag");
            }

            @Override
            public void onErrorInternet() {
                loginCommunicator.onFailure("Please check internet connection and try again!");
                mApimanager.Cancel("Login_tag");
            }
        });

    }
}
