package com.ralneza.silotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.ralneza.silotv.Managers.SharedPreferencesManager;
import com.ralneza.silotv.View.Dashbord.HomeActivity;
import com.ralneza.silotv.View.login.LoginActivity;
import com.ralneza.silotv.View.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void open() throws Exception {
        TestBackend.get();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String userName, String password) {
        ((EditText) activity.findViewById(R.id.editUserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.editPassword)).setText(password);
        click(activity, R.id.btnLogin);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredUserIsStoredAndHomeOpens() throws Exception {
        String name = TestBackend.registerUser("secret1");
        login(name, "secret1");
        TestBackend.await(activity::isFinishing);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferencesManager.isLogin("isLogin"));
        assertEquals(name, SharedPreferencesManager.getString("username"));
        assertTrue(SharedPreferencesManager.getUserID("userID") > 0);
        assertTrue(SharedPreferencesManager.getString("ALLUserData").contains(name));
    }

    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        login(TestBackend.registerUser("secret1"), "secret2");
        TestBackend.await(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesManager.isLogin("isLogin"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void networkErrorShowsItsMessage() throws Exception {
        String name = TestBackend.registerUser("secret1");
        TestBackend.whileDown(() -> {
            login(name, "secret1");
            TestBackend.await(() -> "Please check internet connection and try again!".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(SharedPreferencesManager.isLogin("isLogin"));
    }

    @Test
    public void fieldChecksComeInOrderAndSendNothing() {
        String[][] cases = {{"", "", "Enter Email id and password"}, {"", "secret1", "Enter email id"},
                {"viewer", "", "Enter password"}, {"viewer", "abc", "Enter min 3 char"}};
        for (String[] c : cases) {
            login(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsToastAndSendsNothing() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        login("viewer", "secret1");
        assertEquals("Please check internet connection and try again!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordShowsAndHidesOnBothScreens() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        for (Activity screen : new Activity[]{activity, register}) {
            EditText password = screen.findViewById(R.id.editPassword);
            click(screen, R.id.imgShowHidePass);
            assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(R.drawable.icon_visibility_eyes, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.imgShowHidePass)).getDrawable()).getCreatedFromResId());
            click(screen, R.id.imgShowHidePass);
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    @Test
    public void signUpLinkOpensRegister() {
        click(activity, R.id.txtSignUp);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
