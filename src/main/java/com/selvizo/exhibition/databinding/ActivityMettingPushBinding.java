package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

/**
 * Binding for activity_metting_push; the toolbar is a nested ToolbarNormalBinding.
 */
public final class ActivityMettingPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chartMainUserlist;

  @NonNull
  public final ImageView ivHeadUp;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivTitleImg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout layChatWithAnchor;

  @NonNull
  public final LinearLayout layHeadUp;

  @NonNull
  public final LinearLayout layOff;

  @NonNull
  public final LinearLayout laySpeaker;

  @NonNull
  public final LinearLayout layVideo;

  @NonNull
  public final LinearLayout layVoice;

  @NonNull
  public final ToolbarNormalBinding mToolbar;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final TextView tvAnchorName;

  private ActivityMettingPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chartMainUserlist, @NonNull ImageView ivHeadUp, @NonNull ImageView ivSpeaker,
      @NonNull ImageView ivTitleImg, @NonNull ImageView ivVideo, @NonNull ImageView ivVoice,
      @NonNull LinearLayout layChatWithAnchor, @NonNull LinearLayout layHeadUp, @NonNull LinearLayout layOff,
      @NonNull LinearLayout laySpeaker, @NonNull LinearLayout layVideo, @NonNull LinearLayout layVoice,
      @NonNull ToolbarNormalBinding mToolbar, @NonNull RecyclerView rvMsg,
      @NonNull TextView tvAnchorName) {
    this.rootView = rootView;
    this.chartMainUserlist = chartMainUserlist;
    this.ivHeadUp = ivHeadUp;
    this.ivSpeaker = ivSpeaker;
    this.ivTitleImg = ivTitleImg;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.layChatWithAnchor = layChatWithAnchor;
    this.layHeadUp = layHeadUp;
    this.layOff = layOff;
    this.laySpeaker = laySpeaker;
    this.layVideo = layVideo;
    this.layVoice = layVoice;
    this.mToolbar = mToolbar;
    this.rvMsg = rvMsg;
    this.tvAnchorName = tvAnchorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_metting_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMettingPushBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "chartMainUserlist";
      RecyclerView chartMainUserlist = rootView.findViewById(R.id.chart_main_userlist);
      if (chartMainUserlist == null) {
        break missingId;
      }

      missingId = "ivHeadUp";
      ImageView ivHeadUp = rootView.findViewById(R.id.iv_head_up);
      if (ivHeadUp == null) {
        break missingId;
      }

      missingId = "ivSpeaker";
      ImageView ivSpeaker = rootView.findViewById(R.id.iv_speaker);
      if (ivSpeaker == null) {
        break missingId;
      }

      missingId = "ivTitleImg";
      ImageView ivTitleImg = rootView.findViewById(R.id.iv_title_img);
      if (ivTitleImg == null) {
        break missingId;
      }

      missingId = "ivVideo";
      ImageView ivVideo = rootView.findViewById(R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      missingId = "ivVoice";
      ImageView ivVoice = rootView.findViewById(R.id.iv_voice);
      if (ivVoice == null) {
        break missingId;
      }

      missingId = "layChatWithAnchor";
      LinearLayout layChatWithAnchor = rootView.findViewById(R.id.lay_chat_with_anchor);
      if (layChatWithAnchor == null) {
        break missingId;
      }

      missingId = "layHeadUp";
      LinearLayout layHeadUp = rootView.findViewById(R.id.lay_head_up);
      if (layHeadUp == null) {
        break missingId;
      }

      missingId = "layOff";
      LinearLayout layOff = rootView.findViewById(R.id.lay_off);
      if (layOff == null) {
        break missingId;
      }

      missingId = "laySpeaker";
      LinearLayout laySpeaker = rootView.findViewById(R.id.lay_speaker);
      if (laySpeaker == null) {
        break missingId;
      }

      missingId = "layVideo";
      LinearLayout layVideo = rootView.findViewById(R.id.lay_video);
      if (layVideo == null) {
        break missingId;
      }

      missingId = "layVoice";
      LinearLayout layVoice = rootView.findViewById(R.id.lay_voice);
      if (layVoice == null) {
        break missingId;
      }

      missingId = "mToolbar";
      View mToolbar = rootView.findViewById(R.id.m_toolbar);
      if (mToolbar == null) {
        break missingId;
      }
      ToolbarNormalBinding binding_mToolbar = ToolbarNormalBinding.bind(mToolbar);

      missingId = "rvMsg";
      RecyclerView rvMsg = rootView.findViewById(R.id.rv_msg);
      if (rvMsg == null) {
        break missingId;
      }

      missingId = "tvAnchorName";
      TextView tvAnchorName = rootView.findViewById(R.id.tv_anchor_name);
      if (tvAnchorName == null) {
        break missingId;
      }

      return new ActivityMettingPushBinding((ConstraintLayout) rootView, chartMainUserlist,
          ivHeadUp, ivSpeaker, ivTitleImg, ivVideo, ivVoice, layChatWithAnchor, layHeadUp, layOff,
          laySpeaker, layVideo, layVoice, binding_mToolbar, rvMsg, tvAnchorName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
