package com.ralneza.silotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralneza.silotv.View.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final int[] FIELDS = {R.id.editFirstName, R.id.editLastName, R.id.editEmailID, R.id.editUserName, R.id.editMobileNo, R.id.editPassword};
    private RegisterActivity activity;

    @Before
    public void open() throws Exception {
        TestBackend.get();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void register(String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(i < values.length ? values[i] : "");
        }
        LoginActivityTest.click(activity, R.id.btnRegister);
    }

    @Test
    public void successDialogOkClosesTheScreen() throws Exception {
        register("Ann", "Lee", "ann@mail.example", "annlee", "5551234567", "secret1");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Registration successful and click ok goto login", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takenUsernameShowsTheServersMessage() throws Exception {
        register("Ann", "Lee", "ann@mail.example", TestBackend.registerUser("secret1"), "5551234567", "secret1");
        TestBackend.await(() -> "Username already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fieldChecksComeInOrderAndSendNothing() {
        String[] valid = {"Ann", "Lee", "ann@mail.example", "annlee", "5551234567"};
        Object[][] cases = {{0, "", "Enter First name"}, {1, "", "Enter Last(surname) name"}, {2, "", "Enter email id"},
                {2, "ann@mail", "Enter correct email id"}, {3, "", "Enter username"}, {3, "ann", "Enter username min 4 char"},
                {4, "", "Enter your mobile no."}, {4, "555123456", "Enter correct mobile no between 10 to 15 digit"},
                {4, "5551234567890123", "Enter correct mobile no between 10 to 15 digit"},
                {5, "", "Enter password"}, {5, "secre", "Enter min 6 char"}};
        for (Object[] c : cases) {
            String[] values = new String[(int) c[0] + 1];
            System.arraycopy(valid, 0, values, 0, (int) c[0]);
            values[(int) c[0]] = (String) c[1];
            register(values);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
