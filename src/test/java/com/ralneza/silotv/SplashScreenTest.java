package com.ralneza.silotv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralneza.silotv.Managers.SharedPreferencesManager;
import com.ralneza.silotv.View.Dashbord.HomeActivity;
import com.ralneza.silotv.View.SplashScreen;
import com.ralneza.silotv.View.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent afterSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("Watch Live TV", ((android.widget.TextView) splash.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredLoginOpensLoginAfterTwoSeconds() {
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void withStoredLoginOpensHome() {
        SharedPreferencesManager.setLogin("isLogin", true);
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
