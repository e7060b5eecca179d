/*
 * Fetches the subscription status through ApiManager and passes the result to the
 * SubscriprionCommunicator set in the constructor. Success delivers the raw response string. A
 * Volley error becomes text via Non_Ui_Uitilities and a lost connection becomes a fixed message,
 * both sent through onFailure. Each callback ends by calling Cancel with "Status_tag".
 */
package com.ralneza.silotv.Presenter;

import com.android.volley.VolleyError;
import com.ralneza.silotv.Communicator.SubscriprionCommunicator;
import com.ralneza.silotv.Helper.ApiResponse;
import com.ralneza.silotv.Helper.Non_Ui_Uitilities;
import com.ralneza.silotv.Managers.ApiManager;

public class SubscriptionStatusPresenter {
   private SubscriprionCommunicator subscriprionCommunicator;
   private ApiManager mApimanager;

    public SubscriptionStatusPresenter(SubscriprionCommunicator subscriprionCommunicator) {
        this.subscriprionCommunicator = subscriprionCommunicator;
        mApimanager = new ApiManager();
    }

    /**
     * No arguments are sent. The outcome arrives later through the three callbacks below, not as a
     * return value.
     */
    public void getSubscriptionStatus(){
        mApimanager.getSubsciptionStatus(new ApiResponse<String>() {
            @Override
            public void onResponse(String response) {
                subscriprionCommunicator.onSubscriptionStatusSuccess(response);
                mApimanager.Cancel("Status_tag");

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                subscriprionCommunicator.onFailure(Non_Ui_Uitilities.GetNetworkErrorMessage(volleyError));
                mApimanager.Cancel("Status_tag");

            }

            @Override
            public void onErrorInternet() {
                subscriprionCommunicator.onFailure("Please check internet connection and try again!");
                mApimanager.Cancel("Status_tag");

            }
        });

    }
}
