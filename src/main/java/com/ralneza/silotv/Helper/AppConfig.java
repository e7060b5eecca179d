package com.ralneza.silotv.Helper;

/**
 * Build switches. LogTraces.print checks isTracesEnabled before printing any stack trace.
 */
class AppConfig {
    public static final boolean isLogEnabled = true;          // Required for print to log the messages
    public static final boolean isTracesEnabled = true;          // Required to show all the exceptions
    public static final String  BASE_URL = "http://mobility.example:8080/";


}
