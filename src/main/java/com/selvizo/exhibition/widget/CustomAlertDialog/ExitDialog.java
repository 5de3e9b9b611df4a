/*
 * A two-button confirmation dialog whose custom layout is inflated in the constructor, so the
 * message and button setters can write to its views before the dialog is shown. onCreate then
 * installs that same view as the content. Each button runs its caller's listener and then
 * dismisses the dialog.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvizo.exhibition.R;

public class ExitDialog extends AlertDialog {

    private View view;

    protected ExitDialog(Context context) {
        super(context);
        // Inflated with no parent so the view already exists before onCreate; DialogBuilder's
        // setters depend on this.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void setMessage(CharSequence message) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
    }

    public void setConfirm(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView btn = view.findViewById(R.id.tv_sure);
        btn.setText(text);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons pass 0 as the which argument, so a listener shared by them cannot
                // tell which one was pressed.
                listener.onClick(ExitDialog.this, 0);
                ExitDialog.this.dismiss();
            }
        });
    }

    public void setCancel(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView btn = view.findViewById(R.id.tv_cancel);
        btn.setText(text);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ExitDialog.this, 0);
                ExitDialog.this.dismiss();
            }
        });
    }
}
