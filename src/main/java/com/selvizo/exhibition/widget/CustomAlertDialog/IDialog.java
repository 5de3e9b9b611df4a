/*
 * Contract for a dialog with a title, a message and three buttons, each given a label and the
 * click listener to run.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

import android.content.DialogInterface;

public interface IDialog {

    void setTitle(CharSequence title);

    void setMessage(CharSequence message);

    void setButton01(CharSequence text, DialogInterface.OnClickListener listener);

    void setButton02(CharSequence text, DialogInterface.OnClickListener listener);

    void setButton03(CharSequence text, DialogInterface.OnClickListener listener);
}
