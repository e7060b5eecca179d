/*
 * Asks ApiManager for the channel list and passes the outcome to the ChannelLIstCommunicator given
 * in the constructor. On success it passes the raw response string; on failure it passes a
 * message. Each of the three callbacks reports first and then calls Cancel with "List_tag".
 */
package com.ralneza.silotv.Presenter;

import com.android.volley.VolleyError;
import com.ralneza.silotv.Communicator.ChannelLIstCommunicator;
import com.ralneza.silotv.Helper.ApiResponse;
import com.ralneza.silotv.Helper.Non_Ui_Uitilities;
import com.ralneza.silotv.Managers.ApiManager;

public class ChannelListPresenter {
    private ChannelLIstCommunicator channelListCommunicator;
    private ApiManager mApimanager;

    public ChannelListPresenter(ChannelLIstCommunicator channelListCommunicator) {
        this.channelListCommunicator = channelListCommunicator;
        mApimanager = new ApiManager();
    }

    /**
     * Each call starts one request. The result arrives later through the anonymous ApiResponse,
     * not as a return value.
     */
    public void getChannelList() {
        mApimanager.getChannelList(new ApiResponse<String>() {
            @Override
            public void onResponse(String response) {
                channelListCommunicator.onChannelSuccess(response);
                mApimanager.Cancel("List_tag");

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors are turned into user-facing text by Non_Ui_Uitilities. A missing
                // connection takes the separate onErrorInternet path, which sends a fixed message.
                channelListCommunicator.onFailure(Non_Ui_Uitilities.GetNetworkErrorMessage(volleyError));
                mApimanager.Cancel("List_tag");

            }

            @Override
            public void onErrorInternet() {
                channelListCommunicator.onFailure("Please check internet connection and try again!");
                mApimanager.Cancel("List_tag");
            }

        });
    }
}
