/*
 * Callback that receives a yes-or-no result together with the dialog that produced it.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

import android.content.DialogInterface;

public interface OnConfirmListener {
    void onConfirm(boolean result, DialogInterface dialog);
}
