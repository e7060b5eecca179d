/*
 * Writes any throwable, together with its stack trace, to the Android error log under one fixed
 * tag.
 */
package com.ralneza.silotv.Managers;

import android.util.Log;

public class ExceptionManager {

    public static void logException(Throwable throwable){
        Log.e("ExceptionManager", String.valueOf(throwable), throwable);
    }
}
