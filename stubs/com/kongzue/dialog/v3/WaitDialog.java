// Stand-in for Kongzue DialogV3's loading dialog (not served here; DialogX has another API): a plain Dialog with a spinner.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class WaitDialog {

    private static Dialog shown;

    private final Dialog dialog;

    private WaitDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
    }

    public static WaitDialog build(Activity activity) {
        return new WaitDialog(activity);
    }

    /** Shows this one, closing a wait dialog still shown. */
    public WaitDialog show() {
        dismiss();
        dialog.show();
        shown = dialog;
        return this;
    }

    /** Closes the wait dialog last shown, if any. */
    public static void dismiss() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }
}
