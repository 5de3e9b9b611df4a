/*
 * Callback with one method for each button of a three-button prompt.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

public interface OnConfirm3Listener {
    void onLeftButtonClick();
    void onMiddleButtonClick();
    void onRightButtonClick();
}
