/*
 * Gives typed access to the twenty-one views of the alirtc_activity_chat layout, under a
 * ConstraintLayout root. Among them are a RecyclerView, a FlutterView, a SophonSurfaceView, four
 * RoundRectView containers, and sets of ImageView, LinearLayout and TextView fields. inflate
 * builds the tree from the layout and passes its root to bind. bind looks up each view by id in a
 * fixed order. It builds the holder only when all twenty-one are found, so no field is ever null.
 * The first missing view stops the lookups and is named in the thrown exception.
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

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.selvizo.exhibition.R;

import io.flutter.embedding.android.FlutterView;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Implementing ViewBinding lets generic code read the root through getRoot, which returns the
 * ConstraintLayout type.
 */
public final class AlirtcActivityChatBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. The nested ConstraintLayouts
   * chartParent and layChatWithAnchor are separate fields found by id under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chartContentVideo;

  @NonNull
  public final ConstraintLayout chartParent;

  /**
   * The FlutterView is found in the layout tree like any other view. Holding it here does not
   * attach it to any Flutter engine.
   */
  @NonNull
  public final FlutterView flutterView;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShop;

  /**
   * This is one of four RoundRectView fields, together with layFlutter, layMeetIcon and layRight.
   * They are distinguished only by resource id, so which field gets which view depends entirely on
   * the ids used in bind.
   */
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

  @NonNull
  public final RoundRectView layFlutter;

  @NonNull
  public final RoundRectView layMeetIcon;

  @NonNull
  public final RoundRectView layRight;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The SophonSurfaceView is looked up by id like the other views. If the layout holds a view of
   * another class under sf_local_view, the cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SophonSurfaceView sfLocalView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView tmpLine;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveTime;

  /**
   * Private, so only bind builds a holder. Many parameters share a type: five ImageViews, four
   * LinearLayouts, four RoundRectViews, three TextViews and two ConstraintLayouts. Reordering
   * arguments in bind's call would still compile but would attach fields to the wrong views.
   */
  private AlirtcActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chartContentVideo, @NonNull ConstraintLayout chartParent,
      @NonNull FlutterView flutterView, @NonNull ImageView ivAnchor, @NonNull ImageView ivClose,
      @NonNull ImageView ivShare, @NonNull ImageView ivShop, @NonNull RoundRectView layAnchor,
      @NonNull LinearLayout layChange, @NonNull LinearLayout layChat,
      @NonNull ConstraintLayout layChatWithAnchor, @NonNull LinearLayout layFav,
      @NonNull RoundRectView layFlutter, @NonNull RoundRectView layMeetIcon,
      @NonNull RoundRectView layRight, @NonNull LinearLayout linearLayout,
      @NonNull SophonSurfaceView sfLocalView, @NonNull TextView textView3, @NonNull ImageView tmpLine,
      @NonNull TextView tvLiveName, @NonNull TextView tvLiveTime) {
    this.rootView = rootView;
    this.chartContentVideo = chartContentVideo;
    this.chartParent = chartParent;
    this.flutterView = flutterView;
    this.ivAnchor = ivAnchor;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.ivShop = ivShop;
    this.layAnchor = layAnchor;
    this.layChange = layChange;
    this.layChat = layChat;
    this.layChatWithAnchor = layChatWithAnchor;
    this.layFav = layFav;
    this.layFlutter = layFlutter;
    this.layMeetIcon = layMeetIcon;
    this.layRight = layRight;
    this.linearLayout = linearLayout;
    this.sfLocalView = sfLocalView;
    this.textView3 = textView3;
    this.tmpLine = tmpLine;
    this.tvLiveName = tvLiveName;
    this.tvLiveTime = tvLiveTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind. For holders made by inflate, it is the top of
    // the inflated tree.
    return rootView;
  }

  @NonNull
  public static AlirtcActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlirtcActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since attach is always false in this
    // call. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alirtc_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlirtcActivityChatBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported when it is missing.
    String missingId;
    // Each of the twenty-one steps sets missingId before its lookup. A null result jumps past the
    // return to the throw, so only the first missing view is reported. Example: if iv_close and
    // iv_shop are both absent, the message names "ivClose", and the remaining lookups are skipped.
    missingId: {
      missingId = "chartContentVideo";
      RecyclerView chartContentVideo = rootView.findViewById(R.id.chart_content_video);
      if (chartContentVideo == null) {
        break missingId;
      }

      missingId = "chartParent";
      ConstraintLayout chartParent = rootView.findViewById(R.id.chart_parent);
      if (chartParent == null) {
        break missingId;
      }

      missingId = "flutterView";
      FlutterView flutterView = rootView.findViewById(R.id.flutter_view);
      if (flutterView == null) {
        break missingId;
      }

      missingId = "ivAnchor";
      ImageView ivAnchor = rootView.findViewById(R.id.iv_anchor);
      if (ivAnchor == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "ivShop";
      ImageView ivShop = rootView.findViewById(R.id.iv_shop);
      if (ivShop == null) {
        break missingId;
      }

      missingId = "layAnchor";
      RoundRectView layAnchor = rootView.findViewById(R.id.lay_anchor);
      if (layAnchor == null) {
        break missingId;
      }

      missingId = "layChange";
      LinearLayout layChange = rootView.findViewById(R.id.lay_change);
      if (layChange == null) {
        break missingId;
      }

      missingId = "layChat";
      LinearLayout layChat = rootView.findViewById(R.id.lay_chat);
      if (layChat == null) {
        break missingId;
      }

      missingId = "layChatWithAnchor";
      ConstraintLayout layChatWithAnchor = rootView.findViewById(R.id.lay_chat_with_anchor);
      if (layChatWithAnchor == null) {
        break missingId;
      }

      missingId = "layFav";
      LinearLayout layFav = rootView.findViewById(R.id.lay_fav);
      if (layFav == null) {
        break missingId;
      }

      missingId = "layFlutter";
      RoundRectView layFlutter = rootView.findViewById(R.id.lay_flutter);
      if (layFlutter == null) {
        break missingId;
      }

      missingId = "layMeetIcon";
      // The resource id here is lay_meetIcon, but the name reported on failure is the field name
      // "layMeetIcon". In every step, the message carries the Java field name, not the id.
      RoundRectView layMeetIcon = rootView.findViewById(R.id.lay_meetIcon);
      if (layMeetIcon == null) {
        break missingId;
      }

      missingId = "layRight";
      RoundRectView layRight = rootView.findViewById(R.id.lay_right);
      if (layRight == null) {
        break missingId;
      }

      missingId = "linearLayout";
      // The resource id linearLayout is looked up like any other id. Its field holds one of the
      // four LinearLayouts, alongside layChange, layChat and layFav.
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "sfLocalView";
      SophonSurfaceView sfLocalView = rootView.findViewById(R.id.sf_local_view);
      if (sfLocalView == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "tmpLine";
      ImageView tmpLine = rootView.findViewById(R.id.tmp_line);
      if (tmpLine == null) {
        break missingId;
      }

      missingId = "tvLiveName";
      TextView tvLiveName = rootView.findViewById(R.id.tv_live_name);
      if (tvLiveName == null) {
        break missingId;
      }

      missingId = "tvLiveTime";
      TextView tvLiveTime = rootView.findViewById(R.id.tv_live_time);
      if (tvLiveTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the root given to bind is not a ConstraintLayout.
      return new AlirtcActivityChatBinding((ConstraintLayout) rootView, chartContentVideo,
          chartParent, flutterView, ivAnchor, ivClose, ivShare, ivShop, layAnchor, layChange,
          layChat, layChatWithAnchor, layFav, layFlutter, layMeetIcon, layRight, linearLayout,
          sfLocalView, textView3, tmpLine, tvLiveName, tvLiveTime);
    }
    // Throwing keeps bind's @NonNull return; the message ends with the name held in missingId,
    // such as "tvLiveTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
