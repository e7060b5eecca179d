/*
 * Groups the constant strings and numbers shared across the app: user-facing messages, yes/no and
 * boolean strings, request tags, saved-login keys, permission result codes, API header names, date
 * patterns, an intent extra key and a request code. Nothing here holds state. Callers compare
 * against these values or look data up by them, so changing one changes what stored or sent data
 * is matched against.
 */
package com.ralneza.silotv.Helper;

public class AppConstants {

    public static final String CHARSET = "UTF-8";
    public static final String NETWORK_CONNECTION = "Please check internet connection and try again!";
    public static final String N = "N";
    public static final String Y = "Y";
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String ZERO = "0";
    public static final String LOGOUT = "LOGOUT";
    /**
     * This is a non-static inner class, but its compile-time constant fields can still be read
     * without an AppConstants instance.
     */
    public class ApiRequestTag {
        public static final String LOGIN_TAG = "Login_tag";
        public static final String LIST_TAG = "List_tag";
        public static final String STATUS_TAG = "Status_tag";
    }
    /**
     * Keys and values for the saved login state; KEY_LOGIN pairs with the boolean VALUE_LOGIN or
     * VALUE_NOT_LOGIN.
     */
    public static class LoginStatusCode {

        public static final boolean VALUE_LOGIN = true;
        public static final boolean VALUE_NOT_LOGIN = false;
        public static final String KEY_LOGIN = "isLogin";
        public static final String KEY_USERNAMR = "username";
        public static final String KEY_USER_ID = "userID";
        public static final String KEY_ALL_USEE_DATA = "ALLUserData";


    }

        public static class Permission {
        public static final int PERMISSION_DENIED = 0;
        public static final int GRANTED = 0;
        public static final int DENIED = 1;
        public static final int BLOCKED_OR_NEVER_ASKED = 2;
        public static final int PERMISSION_NEVER_ASK = -1;

    }


    public static class ApiConstants {
        public static final String KEY_REGISTER_SUCCESS = "SuccessRegister";
        /**
         * Package-private, so visible only to classes in the Helper package.
         */
        static final String OAUTH_RESPONSE = "OauthReaponse";
        public static final String KEY_REGISTER = "RegisterSuccess";
        public static final String KEY_OFFLINE_SUBSCRPTION = "SubscriptionStatus";

        public static final String DEALER_CATEGORY_FOR_SERVICE = "2";
        public static final String DEALLER_CATEGORY_FOR_SALES = "1";
        public static final int RESULT_CODE_FOR_BAY_TIME = 500;


        public static final String HEADER_KEY_OS_VERSION = "OS_version";
        public static final String HEADER_KEY_DEVICE_DETAILS = "Device_name";
        public static final String HEADER_KEY_APP_VERSION = "AppVersion";
        public static final String HEADER_KEY_APP_TYPE = "AppType";
        public static final String HEADER_KEY_AUTHORIZATION = "authorization";
        public static final String HEADER_KEY_REQUEST_ID = "RequestId";
        public static final String HEADER_KEY_ACCEPT = "Accept";
        public static final String HEADER_KEY_AUTHKEY="AuthKey";
    }

    /**
     * Interface fields are implicitly public, static and final.
     */
    public interface JsonKeys {
        String JKEY_MESSAGE = "message";
    }

    public static class DateFormat {
        /**
         * SimpleDateFormat-style patterns, where quoted 'T' and 'Z' are literal characters; this
         * pattern prints the letter T between date and time and a literal Z after the
         * milliseconds.
         */
        public static String yyyy_MM_dd_T_HH_mm_ss_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        public static final String YYYY_MM_DD_T_HH_MM_SS_ZZZZZZ = "yyyy-MM-dd HH:mm:ss.zzzzzz";
        public static final String YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
        public static final String YYYY_MM_DD_ = "yyyy-MM-dd";
        public static final String YYYY_MMMM_DD_ = "yyyy-MMMM-dd";
        public static final String DD_MM_YYYY = "dd-MM-yyyy";
        public static final String DD_MMM_YYYY = "dd-MMM-yyyy";
        public static final String DD_MM_YYYY_HH_mm_ss = "dd-MM-yyyy HH:mm:ss";
        /**
         * E gives the abbreviated weekday name and MMMM the full month name.
         */
        public static final String E_MMMM_DD_YYYY = "E, MMMM dd, yyyy";
        public static final String DD_MM_YYYY1 = "dd/MM/yyyy";
        public static final String MMM_DD_YYYY = "MMM-dd-yyyy";
        public static final String MM_DD_YYYY = "MM/dd/yyyy";
        public static final String MM_DD_YYYY1 = "MM-dd-yyyy";
        public static final String HH_MM_A = "HH:mm a";
        public static final String MMM_YYYY = "MMM yyyy";
        /**
         * There is no space between day and marker: dd is followed directly by the AM/PM text.
         */
        public static final String MMM_DD_A = "MMM dda";

    }

    public static class RequestPassKey {
        public static final String KEY_FROM = "isFrom";
    }

    public static class RequestCodeStatus {
        public static final int RQE_SEARCH_DEALER = 11;
    }

}
