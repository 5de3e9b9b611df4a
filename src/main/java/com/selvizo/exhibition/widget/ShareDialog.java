/*
 * A full-screen share sheet shown as a DialogFragment. Its tiles forward taps to a
 * ShareDialogListener as a share request with a fixed platform key, a copy request or a report
 * request, and tapping the full-screen container closes it. The listener comes from the
 * constructor or, when the fragment manager rebuilds the sheet, from the host activity in
 * onAttach. onCreateView wires the tiles, and onStart, which runs afterwards, makes the window
 * transparent and stretches it over the screen.
 */
package com.selvizo.exhibition.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.selvizo.exhibition.R;

public class ShareDialog extends DialogFragment {
    private ShareDialogListener confirmListener;
    //分享
    private LinearLayout layQQ, layWechat, layWechatCircle,layQZone;
    //复制
    private LinearLayout layCopy;
    //举报
    private LinearLayout layReport;
    //全屏
    private LinearLayout lay;
    private View mLayout;
    /** Used by the fragment manager when it rebuilds the sheet after the activity is recreated. */
    public ShareDialog() {
    }

    public ShareDialog(ShareDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onAttach(Context context) {
        // With the no-argument constructor, the host activity must implement ShareDialogListener,
        // or the cast after this call throws ClassCastException.
        super.onAttach(context);
        // A rebuilt sheet reports to its host activity.
        if (confirmListener == null) confirmListener = (ShareDialogListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a Holo light theme with no action bar; setStyle only takes effect before the
        // dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.share_dialog, container);
        layQQ = mLayout.findViewById(R.id.lay_qq);
        layWechat = mLayout.findViewById(R.id.lay_wechat);
        layWechatCircle = mLayout.findViewById(R.id.lay_wechat_circle);
        layQZone = mLayout.findViewById(R.id.lay_qzone);
        layCopy = mLayout.findViewById(R.id.lay_copy);
        layReport = mLayout.findViewById(R.id.lay_report);
        lay = mLayout.findViewById(R.id.lay);
        // Each share tile sends its own fixed key string, so the listener's share(String) must
        // recognise these exact values.
        layQQ.setOnClickListener(view -> confirmListener.share("qq"));
        layWechat.setOnClickListener(view -> confirmListener.share("wechat"));
        layWechatCircle.setOnClickListener(view -> confirmListener.share("wechat_friend"));
        layQZone.setOnClickListener(view -> confirmListener.share("qzone"));
        layCopy.setOnClickListener(view -> confirmListener.copy());
        layReport.setOnClickListener(view -> confirmListener.report());
        // Tapping the full-screen container outside a tile dismisses the sheet.
        lay.setOnClickListener(view -> dismiss());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(R.color.alpha70_black));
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
        // MATCH_PARENT on both axes stretches the dialog window over the whole screen instead of
        // the theme's dialog size.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置宽高
        window.setAttributes(wl);
    }

    /**
     * Implemented by the caller or by the host activity; each tile tap other than the container
     * calls exactly one of these methods.
     */
    public interface ShareDialogListener {
        public void share(String platform);
        public void copy();
        public void report();
    }
}
