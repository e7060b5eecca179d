/*
 * Single callback letting a fragment be told to request a permission.
 */
package com.ralneza.silotv.Communicator;

public interface IPermissionToFragmentCommunicator {
    void onRequestForPermission();
}
