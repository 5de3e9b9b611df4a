// Stand-in for Kongzue DialogV3's tip dialog (not served here; DialogX has another API): a plain Dialog with a message.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class TipDialog extends Dialog {

    public enum TYPE { WARNING, SUCCESS, ERROR }

    private TipDialog(Activity activity, String message, TYPE type) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText(message);
        int icon = type == TYPE.SUCCESS ? android.R.drawable.checkbox_on_background
                : type == TYPE.ERROR ? android.R.drawable.ic_delete : android.R.drawable.ic_dialog_alert;
        text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        setContentView(text);
    }

    public static TipDialog show(Activity activity, String message, TYPE type) {
        TipDialog dialog = new TipDialog(activity, message, type);
        dialog.show();
        return dialog;
    }

    public static TipDialog show(Activity activity, int messageResId, TYPE type) {
        return show(activity, activity.getString(messageResId), type);
    }

    /** Closes the dialog after ms (posted to the main looper). */
    public TipDialog setTipTime(int ms) {
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, ms);
        return this;
    }
}
