/*
 * Builds endpoint addresses by appending paths onto HOST, so HOST must end with a slash; with the
 * default host, the login address ends in frontend/Services/loginUser.
 */
package com.ralneza.silotv.Helper;

public class Apiurl {
    /**
     * The backend's address, from the system property silotv.backend when it is set.
     */
    public static final String HOST = System.getProperty("silotv.backend", "https://backend.example/");
    public static final String BASE_URL = HOST + "frontend/Services/";
    public static final String IMAGE_BASE_URL = HOST + "assets/frontend/silotv/images/";
    public static final String LOGIN_URL = BASE_URL+"loginUser";
    public static final String CHANNEL_LIST_URL = BASE_URL+"getSiloTVChannels";
    public static final String SUBSCRIPTION_STATUS_URL = BASE_URL+"getServicesSubscription";
    public static final String REGISTER_URL= BASE_URL+"registerUser";
}
