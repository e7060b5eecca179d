/*
 * Callbacks receiving the raw login response string or a failure message.
 */
package com.ralneza.silotv.Communicator;

public interface LoginCommunicator {


    void onLoginSuccess(String response);

    void onFailure(String message);
}
