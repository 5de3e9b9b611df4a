/*
 * Callback that receives one yes-or-no result from a confirmation.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

public interface OnConfirm2Listener {
    void onConfirm(boolean result);
}
