/*
 * Callback pair a custom dialog invokes for its yes and no buttons.
 */
package com.ralneza.silotv.ClickListener;

public interface ICustomDialogClickHandler {

    void onYesButtonClick();

    void onNoButtonClick();

}
