/*
 * Finds its title, message and three button views once inflation finishes and keeps them in
 * fields. The setters write text into those views, and the getters hand out the buttons so callers
 * can attach click handlers. The fields stay null until onFinishInflate runs, so the setters need
 * a view inflated from a layout that contains these IDs, not one built with the constructors
 * alone.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.exhibition.R;

/**
 * Root of the dialog_view layout: a title, a message and up to three buttons. A button shows
 * once its text is set.
 */
public class DialogView extends LinearLayout implements IDialogView {

    private TextView title;
    private TextView message;
    private Button button01;
    private Button button02;
    private Button button03;

    public DialogView(Context context) {
        super(context);
    }

    public DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.dialog_title);
        message = findViewById(R.id.dialog_message);
        button01 = findViewById(R.id.dialog_button01);
        button02 = findViewById(R.id.dialog_button02);
        button03 = findViewById(R.id.dialog_button03);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message.setText(message);
    }

    @Override
    public void setButton01(CharSequence text) {
        // Visibility is only ever set to VISIBLE, so nothing in this class hides a button again
        // once it has text.
        button01.setText(text);
        button01.setVisibility(VISIBLE);
    }

    @Override
    public void setButton02(CharSequence text) {
        button02.setText(text);
        button02.setVisibility(VISIBLE);
    }

    @Override
    public void setButton03(CharSequence text) {
        button03.setText(text);
        button03.setVisibility(VISIBLE);
    }

    @Override
    public Button getButton01() {
        return button01;
    }

    @Override
    public Button getButton02() {
        return button02;
    }

    @Override
    public Button getButton03() {
        return button03;
    }
}
