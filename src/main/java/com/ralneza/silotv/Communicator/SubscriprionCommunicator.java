/*
 * Callbacks receiving the raw subscription-status response string or a failure message.
 */
package com.ralneza.silotv.Communicator;

public interface SubscriprionCommunicator {

    void onSubscriptionStatusSuccess(String response);
    void onFailure(String message);
}
