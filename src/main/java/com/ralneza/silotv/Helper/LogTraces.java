/*
 * Prints an exception's stack trace only when AppConfig.isTracesEnabled is true.
 */
package com.ralneza.silotv.Helper;

public class LogTraces {


    public static void print(Exception e) {
        if (AppConfig.isTracesEnabled)
            e.printStackTrace();

    }
}
