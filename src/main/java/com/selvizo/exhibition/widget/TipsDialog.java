/*
 * A centered confirmation dialog that shows a message, offers cancel and confirm areas, and has a
 * checkbox that records, for each logged-in chat user, whether to remind again. The message text
 * survives activity recreation through the saved-instance bundle. The confirm listener comes from
 * the constructor or, after a rebuild, from the host activity. onCreateView wires the views and
 * fills in the text, and onStart, which runs afterwards, makes the window transparent, full width
 * and only as tall as its content.
 */
package com.selvizo.exhibition.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.hyphenate.chat.EMClient;
import com.selvizo.exhibition.R;

public class TipsDialog extends DialogFragment {
    /**
     * The message shown in the dialog; it is saved under the key "content" and read back in
     * onCreate.
     */
    private String content;
    private ConfirmListener confirmListener;
    //取消
    private RelativeLayout layCancel;
    //确定
    private RelativeLayout laySure;
    private TextView tvContent;
    private LayoutInflater mInflater;
    private View mLayout;
    private Context mContext;
    private CheckBox ckNotify;

    public TipsDialog(String content, ConfirmListener confirmListener) {
        this.content = content;
        this.confirmListener = confirmListener;
    }

    /** Used by the fragment manager when it rebuilds the dialog after the activity is recreated. */
    public TipsDialog() {
    }

    @Override
    public void onAttach(Context context) {
        // With the no-argument constructor, the host activity must implement ConfirmListener, or
        // the cast after this call throws ClassCastException.
        super.onAttach(context);
        // A rebuilt dialog reports to its host activity.
        if (confirmListener == null) confirmListener = (ConfirmListener) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the message when the fragment manager recreates the dialog through the
        // no-argument constructor, which leaves content unset.
        if (savedInstanceState != null) content = savedInstanceState.getString("content");
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.tips_dialog, container);
        tvContent = mLayout.findViewById(R.id.tv_content);
        layCancel = mLayout.findViewById(R.id.lay_cancel);
        laySure = mLayout.findViewById(R.id.lay_sure);
        ckNotify = mLayout.findViewById(R.id.ck_notify);
        ckNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: with current user u1 and the box ticked (b is true), the key
                // u1_ex_notify gets {"canNotify":"false"}, and unticking writes "true". The flag
                // is a quoted string, not a JSON boolean.
                String loginUserName = EMClient.getInstance().getCurrentUser();
                // The file name and the key format together locate the flag, so changing either
                // one moves it away from where earlier values were written.
                SharedPreferences flutterPreferences = SharedPreferenceUtil.getInstance()
                        .getSharedPreferences(getActivity(), "FlutterSharedPreferences", Context.MODE_PRIVATE);
                // Stored as the JSON {canNotify} that the exchange button reads: a ticked box means
                // no reminder next time. commit() writes synchronously, and its result is not checked.
                flutterPreferences.edit().putString(loginUserName+"_ex_notify", "{\"canNotify\":\"" + !b + "\"}").commit();
            }
        });
        layCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without calling the listener; the checkbox value was
                // already saved on each change.
                dismiss();
            }
        });
        laySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, while the dialog is still attached.
                confirmListener.confirm();
                dismiss();
            }
        });
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(R.color.alpha70_black));
        tvContent.setText(content);
        return mLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取dialog
        Dialog dialog = getDialog();
        // 获取Window
        Window window = dialog.getWindow();
        // 设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取dialog布局
        WindowManager.LayoutParams wl = window.getAttributes();
        // Centered, full width and WRAP_CONTENT height, so the dialog sits mid-screen only as tall
        // as its layout, unlike ShareDialog's full-screen window.
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置宽高
        window.setAttributes(wl);
    }

    /**
     * Implemented by the caller or by the host activity; it is called only from the confirm area.
     */
    public interface ConfirmListener {
        void confirm();
    }
}
