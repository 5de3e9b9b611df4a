/*
 * Contract for the view behind a three-button dialog, with setters for title, message and labels,
 * and getters exposing each button.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

import android.widget.Button;

public interface IDialogView {

    void setTitle(CharSequence title);

    void setMessage(CharSequence message);

    void setButton01(CharSequence text);

    void setButton02(CharSequence text);

    void setButton03(CharSequence text);

    Button getButton01();

    Button getButton02();

    Button getButton03();
}
