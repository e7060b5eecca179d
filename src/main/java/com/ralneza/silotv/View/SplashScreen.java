/*
 * Shows the app name on a splash layout, then waits a fixed 2000 ms before routing the user. If
 * SharedPreferencesManager reports a login under "isLogin", the user goes to HomeActivity;
 * otherwise to LoginActivity. Both routes pass an "isFrom" extra (true for home, false for login),
 * finish the splash and play the same fade transition. The delayed runnable is posted on a handler
 * field so that onDestroy can cancel it.
 */
package com.ralneza.silotv.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralneza.silotv.Helper.Utilities;
import com.ralneza.silotv.Managers.SharedPreferencesManager;
import com.ralneza.silotv.R;
import com.ralneza.silotv.View.Dashbord.HomeActivity;
import com.ralneza.silotv.View.login.LoginActivity;
import com.ralneza.silotv.customcontainer.CustomTextView;

public class SplashScreen extends AppCompatActivity {
    /**
     * Delay in milliseconds before routing: 2000 means two seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    private Context context;
    private Utilities utilities;
    private Unbinder unbinder;
    private final Handler handler = new Handler();
    @BindView(R.id.txtAppName)
    CustomTextView txtAppName;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend beyond screen decorations such as the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.actvity_splash_screen);
        context = this;
        utilities = new Utilities(this);
        unbinder = ButterKnife.bind(this);
        // txtAppName is filled by ButterKnife.bind on the previous line, so this call must come
        // after bind.
        txtAppName.setText(utilities.getTitleColorChange(context.getResources().getString(R.string.app_name)));
        updateUI();
    }

    private void updateUI() {
        // Assigns context and utilities again, with the same values onCreate already set.
        context = this;
        utilities = new Utilities(this);
        // A Handler built with no looper uses the calling thread's looper. The activity is built
        // on the main thread, so the runnable runs there.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from the check or the navigation is caught and printed. In
                    // that case no next screen opens and the splash stays.
                    if (!SharedPreferencesManager.isLogin("isLogin")) {
                        LoginScreen();
                    } else {
                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("isFrom", true);
                        startActivity(intent);
                        // finish removes the splash from the back stack, so Back from the home
                        // screen does not return here.
                        finish();
                        overridePendingTransition(R.anim.activity_fade, R.anim.fade_out_activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early must not open the next screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Does the same steps as the home branch, but targets LoginActivity and passes isFrom as
     * false.
     */
    public void LoginScreen() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFrom", false);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_fade, R.anim.fade_out_activity);
    }
}
