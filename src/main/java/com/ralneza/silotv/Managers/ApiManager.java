/*
 * Builds Volley HTTP requests for login, registration, the channel list and subscription status,
 * and reports each outcome through an ApiResponse callback. Every request gets the same
 * three-minute timeout with no retries and skips the cache. Each one is added to the application's
 * shared queue under a tag that Cancel can use later. A timeout reaches the success callback as a
 * localized timeout message; other failures go to onErrorResponse and are logged through
 * ExceptionManager. Replies always arrive as strings, and the GET helper calls onErrorInternet
 * instead when there is no network.
 */
package com.ralneza.silotv.Managers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralneza.silotv.Helper.ApiResponse;
import com.ralneza.silotv.Helper.Apiurl;
import com.ralneza.silotv.Helper.Non_Ui_Uitilities;
import com.ralneza.silotv.R;
import com.ralneza.silotv.core.SiloApplication;
import com.ralneza.silotv.model.RequestLogin;
import com.ralneza.silotv.model.RequestRegister;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {

    /**
     * Request timeout
     */
    public final int TIME_OUT = 180000;

    /**
     * Number of times request should be retried before failed
     */
    private int RETRIES = 0;

    /**
     * Shared header strings; getHeaderMap and authorizationHeaders pair CONTENT_TYPE with the JSON
     * media type.
     */
    private String
            CONTENT_TYPE = "Content-Type",
    Connectiontimeout = "Connection TimeOut! Please check internet connection and try again!", CONTENT_TYPE_VALUE = "application/json",
            CONTENT_TYPE_VALUE_Xencoded = "application/x-www-form-urlencoded";

    /**
     * Do a form-data call for the provided URL and manages
     * success and error response with the provided callbacks
     *
     */
    private void makeFormDataCall(String sURL, JSONObject param, int requestType, final Request.Priority reqPriority, final ApiResponse apiResponse, String sTag, final int isWithAuthToken) {
        Log.d("GetStatusURL= ", "SILO: sURL: " + sURL + "\n" + "param: " + param);
        // StringRequest passes the raw reply text to the listener. Because getParams is
        // overridden, Volley encodes the map as a form-urlencoded body when the method is POST or
        // PUT.
        StringRequest jsObjRequest = new StringRequest(requestType, sURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SILOLOGIN", "Success:  " + response);
                apiResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout is reported as a normal response that carries the localized timeout
                // text, so callers must compare the string to tell it apart from server data.
                // Timeouts are also not sent to ExceptionManager.
                if (error instanceof TimeoutError) {
                    apiResponse.onResponse(SiloApplication.getInstance().getString(R.string.timeout_error));
                } else {
                    apiResponse.onErrorResponse(error);
                    ExceptionManager.logException(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", "demo_user");
                params.put("password", "PASSWORD_PLACEHOLDER");
                return params;
            }

        };

        // DefaultRetryPolicy takes the timeout in milliseconds, so 180000 gives the attempt three
        // minutes. With RETRIES at 0 there is only one attempt, and the backoff multiplier never
        // takes effect.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIME_OUT,
                RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // With caching off, every call goes to the network and Volley never replays a stored
        // response.
        jsObjRequest.setShouldCache(false);

        // The tag is what Cancel matches on to drop this request later.
        SiloApplication.addToRequestQueue(jsObjRequest, sTag);
    }


    /**
     * Do a post call for the provided URL with the provided params and manages
     * success and error response with the provided callbacks
     *
     */
    private void makePOSTCall(String sURL, JSONObject param, int requestType, final Request.Priority reqPriority, final ApiResponse apiResponse, String sTag, final int isWithAuthToken) {
        Log.d("GetStatusURL= ", "sURL: " + sURL + "\n" + "param: " + param);
        // JsonObjectRequest sends param as the JSON body and parses the reply as a JSON object.
        // The object is turned back into text so callers get the same String form as from the
        // other calls. A reply that is not a JSON object arrives through the error listener as a
        // parse error.
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(requestType, sURL, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                apiResponse.onResponse(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    apiResponse.onResponse(SiloApplication.getInstance().getString(R.string.timeout_error));
                } else {
                    apiResponse.onErrorResponse(error);
                    ExceptionManager.logException(error);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers come from getHeaderMap, which sets Content-Type to application/json.
                return getHeaderMap(isWithAuthToken);
            }

            @Override
            public Request.Priority getPriority() {
                // Volley dispatches waiting requests by priority, so this value decides when the
                // request runs relative to others in the queue.
                return reqPriority;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsObjRequest.setShouldCache(false);
        SiloApplication.addToRequestQueue(jsObjRequest, sTag);
    }

    /**
     * Do a get call for the provided URL if the network is available and manages
     * success and error response with the provided callbacks
     *
     */
    private void makeGETCall(String sURL, JSONObject param, int requestType, final Request.Priority reqPriority, final ApiResponse apiResponse, String sTag, final int isWithAuthToken) {

        Log.d("GetStatusURL= ", "" + sURL);
        // If getNetworkStatus returns 0 or less, nothing is queued and onErrorInternet is called
        // directly within this call. Only this helper makes the check; the other methods queue
        // their requests whatever the network state.
        if (SiloApplication.getNetworkStatus() > 0) {
            StringRequest jsObjRequest = new StringRequest(requestType, sURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    apiResponse.onResponse(response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (error instanceof TimeoutError) {
                        apiResponse.onResponse(SiloApplication.getInstance().getString(R.string.timeout_error));

                    } else {
                        apiResponse.onErrorResponse(error);
                        ExceptionManager.logException(error);
                    }
                }

            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return getHeaderMap(isWithAuthToken);
                }

                @Override
                public Priority getPriority() {

                    return reqPriority;
                }
            };

            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsObjRequest.setShouldCache(false);

            SiloApplication.addToRequestQueue(jsObjRequest, sTag);
        } else {
            apiResponse.onErrorInternet();
        }
    }


    @NonNull
    private Map<String, String> authorizationHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(CONTENT_TYPE, CONTENT_TYPE_VALUE);
        return headers;
    }


    private Map<String, String> getHeaderMap(int isWithAuthToken) {
        // A new map is built on each call, so requests never share one mutable header map.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(CONTENT_TYPE, CONTENT_TYPE_VALUE);
        return headers;
    }


    /**
     * Cancels the running request
     *
     */
    public void Cancel(String sTag) {
        // Cancels every request in the shared queue with this tag, and Volley delivers no
        // callbacks for a cancelled request, so the caller's ApiResponse gets nothing. userLogin
        // and userRegister share "Login_tag", so cancelling either cancels both; the two
        // channel-list calls share "List_tag" in the same way.
        SiloApplication.getRequestQueue().cancelAll(sTag);
    }


    private JSONObject getParam(Object object) {
        // Jackson first writes the object as JSON text, and org.json then parses that text into a
        // JSONObject. If either step throws, the exception is logged and null is returned, so
        // callers must allow for a null result.
        ObjectMapper ob = new ObjectMapper();
        try {
            String sJsonParam = ob.writeValueAsString(object);
            try {
                return new JSONObject(sJsonParam);
            } catch (JSONException e) {
                ExceptionManager.logException(e);
            }
        } catch (JsonProcessingException e1) {
            ExceptionManager.logException(e1);
        }
        return null;

    }

    /**
     * Posts the username and password as form fields and passes the raw reply text on unchanged.
     */
    public void userLogin(final RequestLogin requestLogin, final ApiResponse<String> apiResponse) {
        String sURL = Apiurl.LOGIN_URL;
        Log.d("GetStatusURL= ", "sURL: " + sURL);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, sURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SILOLOGIN", "Success:  " + response);
                apiResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    apiResponse.onResponse(SiloApplication.getInstance().getString(R.string.timeout_error));
                } else {
                    apiResponse.onErrorResponse(error);
                    ExceptionManager.logException(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // Volley calls getParams while it builds the request body, so the values are read
                // from requestLogin when the request is sent, not when userLogin is called.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", requestLogin.getUsername());
                params.put("password", requestLogin.getPassword());
                return params;
            }


        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIME_OUT,
                RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        jsObjRequest.setShouldCache(false);

        SiloApplication.addToRequestQueue(jsObjRequest, "Login_tag");
    }

    /**
     * Sends the seven registration fields as form data, with the same callback, timeout and tag
     * handling as userLogin.
     */
    public void userRegister(final RequestRegister requestRegister, final ApiResponse<String> apiResponse) {
        String sURL = Apiurl.REGISTER_URL;
        Log.d("GetStatusURL= ", "sURL: " + sURL);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, sURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SILOLOGIN", "Success:  " + response);
                apiResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    apiResponse.onResponse(SiloApplication.getInstance().getString(R.string.timeout_error));
                } else {
                    apiResponse.onErrorResponse(error);
                    ExceptionManager.logException(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The keys are the form-field names the register endpoint receives, and each value
                // is read from requestRegister when Volley builds the body.
                params.put("first_name", requestRegister.getFirstname());
                params.put("last_name", requestRegister.getLastname());
                params.put("email_address", requestRegister.getEmailId());
                params.put("phone_no", requestRegister.getMobileno());
                params.put("username", requestRegister.getUsername());
                params.put("password", requestRegister.getPassword());
                params.put("deviceid", requestRegister.getDeviceId());
                return params;
            }


        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIME_OUT,
                RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        jsObjRequest.setShouldCache(false);

        SiloApplication.addToRequestQueue(jsObjRequest, "Login_tag");


    }

    public void getChannelList(ApiResponse<String> apiResponse) {
        String sURL = Apiurl.CHANNEL_LIST_URL;
        // Goes through makeGETCall, so this path gets the network check, the JSON Content-Type
        // header and IMMEDIATE priority; the trailing 1 is passed as isWithAuthToken.
        makeGETCall(sURL, getParam(""), Request.Method.GET, Request.Priority.IMMEDIATE, apiResponse, "List_tag", 1);


    }

    /**
     * Builds the same channel-list GET directly. Unlike getChannelList, it skips the network check
     * and adds no custom headers, so without a connection the failure arrives through the error
     * listener instead of onErrorInternet.
     */
    public void getChannelLust(final ApiResponse<String> apiResponse) {
        String sURL = Apiurl.CHANNEL_LIST_URL;

        Log.d("GetStatusURL= GET", "sURL: " + sURL + "\n" + "param: " + getParam(""));
        StringRequest getChannelRequest = new StringRequest(Request.Method.GET, sURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                apiResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    apiResponse.onResponse(SiloApplication.getInstance().getString(R.string.timeout_error));
                } else {
                    apiResponse.onErrorResponse(error);
                    ExceptionManager.logException(error);
                }
            }
        }) {
            @Override
            public Priority getPriority() {

                // IMMEDIATE is Volley's highest priority, so this request is dispatched ahead of
                // others waiting in the queue.
                return Priority.IMMEDIATE;
            }
        };

        getChannelRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIME_OUT,
                RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        getChannelRequest.setShouldCache(false);

        SiloApplication.addToRequestQueue(getChannelRequest, "List_tag");
    }


    /**
     * Posts the stored user id together with a fixed service_id as form fields to the subscription
     * status endpoint, and returns the raw reply text.
     */
    public void getSubsciptionStatus(final ApiResponse<String> apiResponse) {
        String sURL = Apiurl.SUBSCRIPTION_STATUS_URL;
        Log.d("GetStatusURL= ", "sURL: " + sURL + " --usrId : " + SharedPreferencesManager.getUserID("userID"));
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, sURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                apiResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and connection errors carry no network response
                Log.e("SILOLOGIN", "ERROR:  " + Non_Ui_Uitilities.GetNetworkErrorMessage(error) + "--- " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                if (error instanceof TimeoutError) {
                    apiResponse.onResponse(SiloApplication.getInstance().getString(R.string.timeout_error));
                } else {
                    apiResponse.onErrorResponse(error);
                    ExceptionManager.logException(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Appending an empty string turns the stored id into text, because the params map
                // holds only String values.
                params.put("user_id", SharedPreferencesManager.getUserID("userID") + "");
                params.put("service_id", "10");
                return params;
            }


        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIME_OUT,
                RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        jsObjRequest.setShouldCache(false);

        // Uses its own tag, so Cancel("Status_tag") drops only this request.
        SiloApplication.addToRequestQueue(jsObjRequest, "Status_tag");
    }

}
