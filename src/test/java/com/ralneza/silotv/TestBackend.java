package com.ralneza.silotv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralneza.silotv.Managers.SharedPreferencesManager;

import org.json.JSONObject;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * The backend stand-in for the tests: started once per Robolectric sandbox, before the app reads
 * its address from the silotv.backend setting.
 */
public final class TestBackend {

    /** The stand-in's folder: channels.tsv and images/. */
    public static final Path DATA = Paths.get("stubs", "backend");
    private static BackendStandIn backend;
    private static int users;

    public static synchronized BackendStandIn get() throws Exception {
        if (backend == null) {
            backend = BackendStandIn.start(0, DATA);
            System.setProperty("silotv.backend", "http://127.0.0.1:" + backend.getPort() + "/");
        }
        return backend;
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the stand-in stopped, then starts a fresh one on the same port. */
    public static void whileDown(Step step) throws Exception {
        int port = get().getPort();
        backend.stop();
        try {
            step.run();
        } finally {
            backend = BackendStandIn.start(port, DATA);
        }
    }

    /** Registers a new user with the stand-in and returns its name. */
    public static String registerUser(String password) throws Exception {
        String name = "viewer" + (++users);
        Map<String, String> form = new HashMap<>();
        for (String field : new String[]{"first_name", "last_name", "email_address", "phone_no"}) {
            form.put(field, "x");
        }
        form.put("username", name);
        form.put("password", password);
        get().register(form);
        return name;
    }

    /** Stores a session as LoginActivity does for a user registered with the stand-in; returns the user id. */
    public static int storeLogin() throws Exception {
        String name = registerUser("secret1");
        Map<String, String> form = new HashMap<>();
        form.put("username", name);
        form.put("password", "secret1");
        String answer = get().login(form);
        int userId = new JSONObject(answer).getJSONArray("data").getJSONObject(0).getInt("user_id");
        SharedPreferencesManager.setString("ALLUserData", answer);
        SharedPreferencesManager.setString("username", name);
        SharedPreferencesManager.setUserID("userID", userId);
        SharedPreferencesManager.setLogin("isLogin", true);
        return userId;
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
