/*
 * Application subclass that enables multidex, stores its own instance and the application context
 * in static fields at startup, and provides one lazily created Volley request queue built from
 * that context. Static helpers tag and enqueue requests, cancel them by tag, and read connectivity
 * through NetworkConnectivityManager. The static accessors and the queue stay null until onCreate
 * has run.
 */
package com.ralneza.silotv.core;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralneza.silotv.Managers.NetworkConnectivityManager;

public class SiloApplication extends MultiDexApplication {

    public static final String TAG = "SiloApplication";
    private static RequestQueue mRequestQueue;

    private static SiloApplication mInstance;
    private static int mNetworkStatus;
    private static Context applicationContext;

    public static Context getContext() {
        return applicationContext;
    }

    public static synchronized SiloApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes from secondary dex files are loadable
        // by the time startup code needs them.
        MultiDex.install(this);
    }

    /**
     * Returns the same application context as getContext, not an activity.
     */
    public static Context getActivityContext() {
        return applicationContext;
    }

    public static int getNetworkStatus() {
        if (applicationContext == null) {
            applicationContext = getContext();
        }
        mNetworkStatus = NetworkConnectivityManager.getConnectivityStatus(applicationContext);
        return mNetworkStatus;
    }

    /**
     * Built on first use; stays null, and so does the result, while onCreate has not yet stored
     * the context.
     */
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null && applicationContext != null) {
            mRequestQueue = Volley.newRequestQueue(applicationContext);
        }

        return mRequestQueue;
    }

    public static <T> void addToRequestQueue(Request<T> req, String tag) {
        // Null or empty tags fall back to TAG, so cancelPendingRequests(TAG) cancels every request
        // added without its own tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static void cancelPendingRequests(Object tag) {
        // If no queue was ever created there is nothing pending to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The queue and network helpers read this field, so it must be set before any of them is
        // used.
        applicationContext = getApplicationContext();
        mInstance = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }
}
