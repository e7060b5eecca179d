/*
 * Reduces the system connectivity state to one of two ints, connected or not.
 */
package com.ralneza.silotv.Managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkConnectivityManager {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_CONNECTED = 1;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network (null) and a network that exists but is not connected both give
        // TYPE_NOT_CONNECTED.
        return activeNetwork != null && activeNetwork.isConnected() ? TYPE_CONNECTED : TYPE_NOT_CONNECTED;
    }
}
