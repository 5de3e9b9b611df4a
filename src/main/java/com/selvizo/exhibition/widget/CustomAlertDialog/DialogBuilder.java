/*
 * Builds an ExitDialog through the AlertDialog.Builder interface by passing each supported setter
 * straight to one dialog made up front. Builder methods not overridden here change only the base
 * builder's state, which create() never reads.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder extends AlertDialog.Builder {

    private ExitDialog dialog;

    public DialogBuilder(Context context) {
        super(context);
        dialog = new ExitDialog(context);
    }

    /**
     * Returns the dialog built in the constructor, so repeated calls return one shared instance.
     */
    @Override
    public ExitDialog create() {
        return dialog;
    }
    @Override
    public DialogBuilder setTitle(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    @Override
    public DialogBuilder setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    public DialogBuilder setConfirm(CharSequence title, DialogInterface.OnClickListener listener) {
        dialog.setConfirm(title, listener);
        return this;
    }

    public DialogBuilder setCancel(CharSequence title, DialogInterface.OnClickListener listener) {
        dialog.setCancel(title, listener);
        return this;
    }
}
