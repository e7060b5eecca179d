/*
 * Generic callback for a network call: a typed response, a Volley error, or no internet.
 */
package com.ralneza.silotv.Helper;

import com.android.volley.VolleyError;

public interface ApiResponse<T> {

    void onResponse(T response);

    void onErrorResponse(VolleyError error);

    void onErrorInternet();

}
