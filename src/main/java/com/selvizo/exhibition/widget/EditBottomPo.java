/*
 * Shows a full-width, 50dp-high popup with a text field and a send button. A non-blank message
 * goes to the creating context when it implements popSendMsgListener; the popup then closes and
 * the keyboard is hidden. init, called from the constructor, inflates and wires the views and then
 * calls initPopwin. initPopwin makes any touch that reaches the root view close the popup and
 * makes the window focusable for typing.
 */
package com.selvizo.exhibition.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selvizo.exhibition.R;

public class EditBottomPo extends PopupWindow {

    private Context context;
    protected View mainView;
    protected EditText sendcontent;
    protected Button sendBtn;
    protected LayoutInflater inflater;
    private popSendMsgListener mPopSendMsgListener;

    public EditBottomPo(Context context) {
        this.context = context;
        // If the context does not implement popSendMsgListener this field stays null, so the send
        // path depends on such a context.
        if (context instanceof popSendMsgListener) {
            mPopSendMsgListener = (popSendMsgListener) context;
        }
        // dp2px converts 50dp for the current screen density; for example, 150 pixels at density
        // 3.0.
        setHeight(ConvertUtils.dp2px(50.0f));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    public interface popSendMsgListener {
        void sendChatRoomMsg(String msg);
    }

    protected void init() {
        mainView = LayoutInflater.from(context).inflate(R.layout.below_commentlayout, null);
        sendcontent = mainView.findViewById(R.id.sendcontent);
        sendBtn = mainView.findViewById(R.id.sendbtn);
        sendBtn.setOnClickListener(new ClickListener(sendcontent));
        this.setContentView(this.mainView);
        initPopwin();
    }

    protected void initPopwin() {
        mainView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        setBackgroundDrawable(new BitmapDrawable());
        // A focusable PopupWindow lets the EditText take keyboard input and lets the back key
        // dismiss the popup.
        setFocusable(true);
    }

    private class ClickListener implements View.OnClickListener {
        private EditText et;

        public ClickListener(EditText et) {
            this.et = et;
        }

        @Override
        public void onClick(View view) {
            String msg = et.getText().toString();
            // Whitespace-only input shows the prompt toast and keeps the popup open. Otherwise the
            // text is sent untrimmed.
            if (msg.trim().length() <= 0) {
                ToastUtils.showShort(R.string.common_input);
            } else {
                mPopSendMsgListener.sendChatRoomMsg(msg);
                EditBottomPo.this.dismiss();
                // Hides the keyboard through the field's window token, after the popup has already
                // been dismissed.
                InputMethodManager imm = (InputMethodManager) sendcontent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(sendcontent.getApplicationWindowToken(), 0);
            }
        }
    }
}
