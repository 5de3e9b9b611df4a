/*
 * Binds the activity_live_player layout to thirty typed, non-null view references under a
 * ConstraintLayout root. inflate always creates the tree detached, optionally adds it to a parent,
 * and passes its root to bind. bind resolves every id in a fixed order and builds the instance
 * only when none is missing; otherwise it throws with the name of the first absent field. Many ids
 * and field names match the live meeting binding. This layout adds a VideoView and a RecyclerView
 * under rv_msg, and types lay_flutter as a ConstraintLayout where the meeting layout uses a
 * RoundRectView.
 */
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

import com.dueeeke.videoplayer.player.VideoView;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.selvizo.exhibition.R;

public final class ActivityLivePlayerBinding implements ViewBinding {
  /**
   * Private, and returned only by getRoot. It is a ConstraintLayout because bind casts the
   * layout's top-level view to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chartParent;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTitleImg;

  @NonNull
  public final RoundRectView layAnchor;

  @NonNull
  public final LinearLayout layChange;

  @NonNull
  public final LinearLayout layChat;

  @NonNull
  public final ConstraintLayout layChatWithAnchor;

  @NonNull
  public final LinearLayout layFav;

  /**
   * A ConstraintLayout here, unlike the RoundRectView that the live meeting binding holds under
   * the same lay_flutter id. Shared code touching this field must not assume one type.
   */
  @NonNull
  public final ConstraintLayout layFlutter;

  @NonNull
  public final RoundRectView layMeetIcon;

  @NonNull
  public final LinearLayout layMetting;

  @NonNull
  public final RoundRectView layRight;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This is the VideoView imported from com.dueeeke.videoplayer.player, not
   * android.widget.VideoView. The view under R.id.mVideoView must be that class, or the implicit
   * cast in bind fails.
   */
  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView tmpLine;

  @NonNull
  public final ImageView tmpShop;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveSubName;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvMettingDetail;

  /**
   * Private, so the only path to an instance is bind. bind calls it after all thirty lookups have
   * succeeded, and the constructor performs no checks of its own.
   */
  private ActivityLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartParent, @NonNull ImageView ivAnchor,
      @NonNull ImageView ivClose, @NonNull ImageView ivExchange, @NonNull ImageView ivFav,
      @NonNull ImageView ivShare, @NonNull ImageView ivTitleImg, @NonNull RoundRectView layAnchor,
      @NonNull LinearLayout layChange, @NonNull LinearLayout layChat,
      @NonNull ConstraintLayout layChatWithAnchor, @NonNull LinearLayout layFav,
      @NonNull ConstraintLayout layFlutter, @NonNull RoundRectView layMeetIcon,
      @NonNull LinearLayout layMetting, @NonNull RoundRectView layRight,
      @NonNull ConstraintLayout layTitle, @NonNull LinearLayout linearLayout,
      @NonNull VideoView mVideoView, @NonNull RecyclerView rvMsg, @NonNull TextView textView3,
      @NonNull ImageView tmpLine, @NonNull ImageView tmpShop, @NonNull TextView tvAnchorName,
      @NonNull TextView tvExchange, @NonNull TextView tvFav, @NonNull TextView tvLiveName,
      @NonNull TextView tvLiveSubName, @NonNull TextView tvLiveTime,
      @NonNull TextView tvMettingDetail) {
    this.rootView = rootView;
    this.chartParent = chartParent;
    this.ivAnchor = ivAnchor;
    this.ivClose = ivClose;
    this.ivExchange = ivExchange;
    this.ivFav = ivFav;
    this.ivShare = ivShare;
    this.ivTitleImg = ivTitleImg;
    this.layAnchor = layAnchor;
    this.layChange = layChange;
    this.layChat = layChat;
    this.layChatWithAnchor = layChatWithAnchor;
    this.layFav = layFav;
    this.layFlutter = layFlutter;
    this.layMeetIcon = layMeetIcon;
    this.layMetting = layMetting;
    this.layRight = layRight;
    this.layTitle = layTitle;
    this.linearLayout = linearLayout;
    this.mVideoView = mVideoView;
    this.rvMsg = rvMsg;
    this.textView3 = textView3;
    this.tmpLine = tmpLine;
    this.tmpShop = tmpShop;
    this.tvAnchorName = tvAnchorName;
    this.tvExchange = tvExchange;
    this.tvFav = tvFav;
    this.tvLiveName = tvLiveName;
    this.tvLiveSubName = tvLiveSubName;
    this.tvLiveTime = tvLiveTime;
    this.tvMettingDetail = tvMettingDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's LayoutParams are not derived from a container. Prefer the
    // three-argument form when the destination ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Attaching during inflation would
    // make LayoutInflater return the parent, but bind needs the layout's own root to cast and
    // search. Supplying parent still yields LayoutParams that fit it.
    View root = inflater.inflate(R.layout.activity_live_player, parent, false);
    // The root is attached manually after inflation. Calling with attachToParent true and a null
    // parent throws NullPointerException at this line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the new root is bound immediately, a layout lacking any of the thirty ids fails
    // during inflation instead of at a later field access.
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    // Before each lookup, name is set to the field about to be filled. When a break exits the
    // block, it therefore identifies the missing view, while id serves only as the lookup key.
    String name;
    // Lookups run in field declaration order and stop at the first missing view. If several are
    // absent, only the earliest is reported, and the rest surface one at a time as each is added.
    missingId: {
      id = R.id.chart_parent;
      name = "chartParent";
      // findViewById covers rootView and all its descendants. The generic result is cast to
      // ConstraintLayout at this assignment, so a view under chart_parent of another class throws
      // ClassCastException rather than reaching the break.
      ConstraintLayout chartParent = rootView.findViewById(id);
      if (chartParent == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      name = "ivAnchor";
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_close;
      name = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      name = "ivExchange";
      ImageView ivExchange = rootView.findViewById(id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      name = "ivFav";
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_share;
      name = "ivShare";
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_title_img;
      name = "ivTitleImg";
      ImageView ivTitleImg = rootView.findViewById(id);
      if (ivTitleImg == null) {
        break missingId;
      }

      id = R.id.lay_anchor;
      name = "layAnchor";
      RoundRectView layAnchor = rootView.findViewById(id);
      if (layAnchor == null) {
        break missingId;
      }

      id = R.id.lay_change;
      name = "layChange";
      LinearLayout layChange = rootView.findViewById(id);
      if (layChange == null) {
        break missingId;
      }

      id = R.id.lay_chat;
      name = "layChat";
      LinearLayout layChat = rootView.findViewById(id);
      if (layChat == null) {
        break missingId;
      }

      id = R.id.lay_chat_with_anchor;
      name = "layChatWithAnchor";
      ConstraintLayout layChatWithAnchor = rootView.findViewById(id);
      if (layChatWithAnchor == null) {
        break missingId;
      }

      id = R.id.lay_fav;
      name = "layFav";
      LinearLayout layFav = rootView.findViewById(id);
      if (layFav == null) {
        break missingId;
      }

      id = R.id.lay_flutter;
      name = "layFlutter";
      // A view found under lay_flutter that is not a ConstraintLayout throws ClassCastException
      // here. That happens even if the same layout file would satisfy the meeting binding's
      // RoundRectView expectation.
      ConstraintLayout layFlutter = rootView.findViewById(id);
      if (layFlutter == null) {
        break missingId;
      }

      id = R.id.lay_meetIcon;
      name = "layMeetIcon";
      RoundRectView layMeetIcon = rootView.findViewById(id);
      if (layMeetIcon == null) {
        break missingId;
      }

      id = R.id.lay_metting;
      name = "layMetting";
      LinearLayout layMetting = rootView.findViewById(id);
      if (layMetting == null) {
        break missingId;
      }

      id = R.id.lay_right;
      name = "layRight";
      RoundRectView layRight = rootView.findViewById(id);
      if (layRight == null) {
        break missingId;
      }

      id = R.id.lay_title;
      name = "layTitle";
      ConstraintLayout layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      name = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      name = "mVideoView";
      // The resource id here is literally mVideoView, so the id and the field name match. Most
      // other ids are snake_case, for example tv_live_time for tvLiveTime.
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      name = "rvMsg";
      // rv_msg must resolve to an androidx RecyclerView. This binding has no chartContentVideo
      // lookup, unlike the meeting binding.
      RecyclerView rvMsg = rootView.findViewById(id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.textView3;
      name = "textView3";
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tmp_line;
      name = "tmpLine";
      ImageView tmpLine = rootView.findViewById(id);
      if (tmpLine == null) {
        break missingId;
      }

      id = R.id.tmp_shop;
      name = "tmpShop";
      ImageView tmpShop = rootView.findViewById(id);
      if (tmpShop == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      name = "tvAnchorName";
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      name = "tvExchange";
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      name = "tvFav";
      TextView tvFav = rootView.findViewById(id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      name = "tvLiveName";
      TextView tvLiveName = rootView.findViewById(id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_live_sub_name;
      name = "tvLiveSubName";
      TextView tvLiveSubName = rootView.findViewById(id);
      if (tvLiveSubName == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      name = "tvLiveTime";
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_metting_detail;
      name = "tvMettingDetail";
      // This is the final check. Reaching the return below means every one of the thirty lookups
      // returned a non-null view.
      TextView tvMettingDetail = rootView.findViewById(id);
      if (tvMettingDetail == null) {
        break missingId;
      }

      // The cast requires the inflated layout's top-level view to be a ConstraintLayout. A
      // different root class throws ClassCastException here even after all lookups have passed.
      return new ActivityLivePlayerBinding((ConstraintLayout) rootView, chartParent, ivAnchor,
          ivClose, ivExchange, ivFav, ivShare, ivTitleImg, layAnchor, layChange, layChat,
          layChatWithAnchor, layFav, layFlutter, layMeetIcon, layMetting, layRight, layTitle,
          linearLayout, mVideoView, rvMsg, textView3, tmpLine, tmpShop, tvAnchorName, tvExchange,
          tvFav, tvLiveName, tvLiveSubName, tvLiveTime, tvMettingDetail);
    }
    // Only a break reaches this throw. Example: if the layout lacked tv_fav, lookups from
    // chartParent through tvExchange succeed, name becomes "tvFav", and the message reads "Missing
    // required view with ID: tvFav". That is the field name, not the resource id tv_fav.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
