/*
 * Binds the activity_live_metting layout to typed, non-null references for twenty-one views under
 * a ConstraintLayout root. Both inflate overloads build the view tree detached from any parent and
 * pass its root to bind. bind looks up each id in a fixed order and calls the private constructor
 * only when every lookup succeeds, so a finished binding never holds a null view. When a view is
 * missing, bind throws and names the first field it could not fill. Code that already has an
 * inflated tree can call bind directly, and getRoot hands the same root back.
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

public final class ActivityLiveMettingBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. It is typed as ConstraintLayout because bind casts
   * the layout's top view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chartContentVideo;

  @NonNull
  public final ConstraintLayout chartParent;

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
   * This is a RoundRectView here, but the live player binding types the same lay_flutter id as a
   * ConstraintLayout. Code that handles both screens cannot assume one type for this field.
   */
  @NonNull
  public final RoundRectView layFlutter;

  @NonNull
  public final RoundRectView layMeetIcon;

  @NonNull
  public final RoundRectView layRight;

  @NonNull
  public final LinearLayout linearLayout;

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
   * Private, so instances come only from bind. bind passes each argument after its lookup has
   * succeeded, and the constructor itself checks nothing.
   */
  private ActivityLiveMettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chartContentVideo, @NonNull ConstraintLayout chartParent,
      @NonNull FlutterView flutterView, @NonNull ImageView ivAnchor, @NonNull ImageView ivClose,
      @NonNull ImageView ivShare, @NonNull ImageView ivShop, @NonNull RoundRectView layAnchor,
      @NonNull LinearLayout layChange, @NonNull LinearLayout layChat,
      @NonNull ConstraintLayout layChatWithAnchor, @NonNull LinearLayout layFav,
      @NonNull RoundRectView layFlutter, @NonNull RoundRectView layMeetIcon,
      @NonNull RoundRectView layRight, @NonNull LinearLayout linearLayout,
      @NonNull SophonSurfaceView sfLocalView, @NonNull TextView textView3,
      @NonNull ImageView tmpLine, @NonNull TextView tvLiveName, @NonNull TextView tvLiveTime) {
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
    return rootView;
  }

  @NonNull
  public static ActivityLiveMettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build the root's LayoutParams from. Use
    // the three-argument form when the root is going into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. With true, LayoutInflater
    // would return the parent instead of the layout's own root, and bind needs that root to cast
    // it and search it. Passing parent still lets the inflater create matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_live_metting, parent, false);
    // The root is attached by hand after inflation. With attachToParent true, a null parent fails
    // here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    // name is reassigned before each lookup, so when a break leaves the block it still holds the
    // field whose view was missing. id is only the lookup key and does not appear in the message.
    String name;
    // Views are checked in field declaration order. The first missing view ends the search, so
    // other missing views stay unreported until that one is present.
    missingId: {
      id = R.id.chart_content_video;
      name = "chartContentVideo";
      // findViewById searches rootView and its descendants. The generic result is cast to
      // RecyclerView at this assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      RecyclerView chartContentVideo = rootView.findViewById(id);
      if (chartContentVideo == null) {
        break missingId;
      }

      id = R.id.chart_parent;
      name = "chartParent";
      ConstraintLayout chartParent = rootView.findViewById(id);
      if (chartParent == null) {
        break missingId;
      }

      id = R.id.flutter_view;
      name = "flutterView";
      FlutterView flutterView = rootView.findViewById(id);
      if (flutterView == null) {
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

      id = R.id.iv_share;
      name = "ivShare";
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      name = "ivShop";
      ImageView ivShop = rootView.findViewById(id);
      if (ivShop == null) {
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
      RoundRectView layFlutter = rootView.findViewById(id);
      if (layFlutter == null) {
        break missingId;
      }

      id = R.id.lay_meetIcon;
      name = "layMeetIcon";
      RoundRectView layMeetIcon = rootView.findViewById(id);
      if (layMeetIcon == null) {
        break missingId;
      }

      id = R.id.lay_right;
      name = "layRight";
      RoundRectView layRight = rootView.findViewById(id);
      if (layRight == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      name = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sf_localView;
      name = "sfLocalView";
      // The view under sf_localView must be a SophonSurfaceView from org.webrtc.sdk for the
      // implicit cast to succeed.
      SophonSurfaceView sfLocalView = rootView.findViewById(id);
      if (sfLocalView == null) {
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

      id = R.id.tv_live_name;
      name = "tvLiveName";
      TextView tvLiveName = rootView.findViewById(id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      name = "tvLiveTime";
      TextView tvLiveTime = rootView.findViewById(id);
      // This is the last check. Reaching the return below means all twenty-one lookups returned
      // non-null.
      if (tvLiveTime == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout. Any other root
      // class throws ClassCastException here even after every lookup has succeeded.
      return new ActivityLiveMettingBinding((ConstraintLayout) rootView, chartContentVideo,
          chartParent, flutterView, ivAnchor, ivClose, ivShare, ivShop, layAnchor, layChange,
          layChat, layChatWithAnchor, layFav, layFlutter, layMeetIcon, layRight, linearLayout,
          sfLocalView, textView3, tmpLine, tvLiveName, tvLiveTime);
    }
    // Reached only through a break. Example: if the layout lacked iv_share, the lookups from
    // chartContentVideo through ivClose succeed and name becomes "ivShare". The message then reads
    // "Missing required view with ID: ivShare", which is the field name, not the resource name
    // iv_share.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
