/*
 * Collects one chat message in a dialog fragment and passes non-blank text to a
 * popSendMsgListener. The listener comes from the argument constructor or, after a rebuild through
 * the empty constructor, from the host context in onAttach, so the host must implement the
 * interface. onCreateView raises the keyboard and wires three ways out: sending, releasing a touch
 * above the bottom bar, and the back key. replaceBlank is a separate helper that turns tabs and
 * line breaks into spaces.
 */
package com.selvizo.exhibition.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.selvizo.exhibition.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Full-screen comment input. Non-blank text goes to the listener given at construction (the host
 * activity, once rebuilt), and the dialog then closes.
 */
public class CommentDialog extends DialogFragment {
    private LayoutInflater mInflater;
    private View mLayout;
    private Context mContext;
    private Button comm_bt;
    private EditText comm_et;
    /**
     * Set either by the argument constructor or in onAttach; if the host context does not
     * implement the interface, the cast in onAttach throws ClassCastException.
     */
    private popSendMsgListener sendMsgListener;

    /** Used by the fragment manager when it rebuilds the dialog after the activity is recreated. */
    public CommentDialog() {
    }

    @SuppressLint("ValidFragment")
    public CommentDialog(popSendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A rebuilt dialog sends to its host activity.
        if (sendMsgListener == null) sendMsgListener = (popSendMsgListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With STYLE_NORMAL and this Holo DialogWhenLarge no-action-bar theme, the dialog appears
        // as a dialog on large screens and full screen on others.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    private void autoFocus() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so this opens the keyboard only if
        // it is closed at this moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.comment_dialog, container);
        comm_bt = mLayout.findViewById(R.id.comm_bt);
        comm_et = mLayout.findViewById(R.id.comm_et);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(requireContext().getColor(R.color.alpha70_black)));
        //focus
        comm_et.requestFocus();
        autoFocus();

        comm_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String msg = comm_et.getText().toString();
                // The blank check uses trim(), but the untrimmed text is sent. For example, "  "
                // shows the prompt toast, while " hi " is sent with its spaces.
                if (msg.trim().length() <= 0) {
                    ToastUtils.showShort(R.string.common_input);
                } else {
                    sendMsgListener.sendChatRoomMsg(msg);
                    dismiss();
                }
            }
        });

        mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //dismiss when released above the bottom layout
                int top = mLayout.findViewById(R.id.sl_comm_bot).getTop();
                int Y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (Y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including ACTION_DOWN, so the
                // ACTION_UP of the same gesture is delivered here.
                return true;
            }
        });

        comm_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed. Every other key returns false so the EditText
                // still handles typing.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        return mLayout;
    }

    public interface popSendMsgListener {
        void sendChatRoomMsg(String msg);
    }

    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Each tab, CR or LF becomes one space, so "a\r\nb" becomes "a  b" with two spaces. A
            // null input returns an empty string.
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }

    public interface DismissListener {
        void onDismissComplete(boolean complete);
    }
}
