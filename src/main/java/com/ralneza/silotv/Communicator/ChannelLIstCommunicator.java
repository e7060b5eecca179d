/*
 * Callbacks delivering raw channel-list or subscription-status responses, or a failure message.
 */
package com.ralneza.silotv.Communicator;

public interface ChannelLIstCommunicator {

    void onChannelSuccess(String response);
    void onSubscriptionStatusSuccess(String response);

    void onFailure(String message);

}
