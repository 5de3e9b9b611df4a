/*
 * A three-button dialog that implements IDialog on top of an inflated DialogView. The constructor
 * builds the view so the setters work before show, and onCreate installs it as the content. Each
 * button setter labels its button through the view, then fetches that button to attach a click
 * handler that runs the caller's listener and dismisses the dialog.
 */
package com.selvizo.exhibition.widget.CustomAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.selvizo.exhibition.R;

public class KDialog extends AlertDialog implements IDialog {

    private DialogView view;

    protected KDialog(Context context) {
        super(context);
        // The cast requires the layout's root element to be a DialogView; any other root throws
        // ClassCastException here.
        view = (DialogView) LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        view.setTitle(title);
    }

    @Override
    public void setMessage(CharSequence message) {
        view.setMessage(message);
    }

    @Override
    public void setButton01(CharSequence text, final DialogInterface.OnClickListener listener) {
        // The label is set first, then getButton01 supplies the button for the handler; calling
        // this again replaces the earlier handler.
        view.setButton01(text);
        view.getButton01().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three buttons report 0 as which, so giving each button its own listener is
                // the only way to tell them apart.
                listener.onClick(KDialog.this, 0);
                KDialog.this.dismiss();
            }
        });
    }

    @Override
    public void setButton02(CharSequence text, final DialogInterface.OnClickListener listener) {
        view.setButton02(text);
        view.getButton02().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(KDialog.this, 0);
                KDialog.this.dismiss();
            }
        });
    }

    @Override
    public void setButton03(CharSequence text, final DialogInterface.OnClickListener listener) {
        view.setButton03(text);
        view.getButton03().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(KDialog.this, 0);
                KDialog.this.dismiss();
            }
        });
    }

}
