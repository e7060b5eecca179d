/*
 * Screen-free helpers: a user-facing message chosen by the class of a Volley error, format checks
 * for email, user name and mobile number, and the installed app's version name. The error text and
 * the version name go through SiloApplication.getContext(), so the application context must be set
 * up before either runs.
 */
package com.ralneza.silotv.Helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ralneza.silotv.R;
import com.ralneza.silotv.core.SiloApplication;

/**
 * Checks and texts that need no screen.
 */
public class Non_Ui_Uitilities {

    /**
     * A user-facing text for a failed request, chosen by the kind of Volley error.
     */
    public static String GetNetworkErrorMessage(VolleyError error) {
        // Checked from the top; Volley's NoConnectionError is a NetworkError, so it gets the
        // connection text.
        if (error instanceof TimeoutError) {
            return SiloApplication.getContext().getString(R.string.timeout_error);
        } else if (error instanceof NetworkError) {
            return AppConstants.NETWORK_CONNECTION;
        } else if (error instanceof ServerError) {
            return "Server error! Please try again later.";
        } else if (error instanceof AuthFailureError) {
            return "Authentication failed! Please login again.";
        } else if (error instanceof ParseError) {
            return "Unexpected response from the server!";
        }
        // Also reached for a null error, since no instanceof test matches null.
        return "Something went wrong! Please try again.";
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isUserName(String userName) {
        return userName.length() >= 4;
    }

    public static boolean isValidMobile(String mobile) {
        // Digits only, 10 to 15 of them: "9876543210" passes, "+919876543210" fails on the plus
        // sign.
        return mobile.matches("\\d{10,15}");
    }

    public static String getAppVersionName() {
        Context context = SiloApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogTraces.print(e);
            return "";
        }
    }
}
