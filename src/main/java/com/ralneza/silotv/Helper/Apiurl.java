package com.ralneza.silotv.Helper;

/**
 * Every endpoint is BASE_URL plus a service name, so changing BASE_URL moves all four.
 */
public class Apiurl {
    public static final String BASE_URL = "https://backend.example/frontend/Services/";
    public static final String IMAGE_BASE_URL = "https://backend.example/assets/frontend/silotv/images/";
    public static final String LOGIN_URL = BASE_URL+"loginUser";
    public static final String CHANNEL_LIST_URL = BASE_URL+"getSiloTVChannels";
    public static final String SUBSCRIPTION_STATUS_URL = BASE_URL+"getServicesSubscription";
    public static final String REGISTER_URL= BASE_URL+"registerUser";
}
