/*
 * Binds the activity_live_broadcast layout, whose ConstraintLayout root holds twenty-one looked-up
 * views. They include a RecyclerView, a FlutterView, a SophonSurfaceView and several RoundRectView
 * containers. The inflate overloads create the tree and give its root to bind. bind fetches each
 * view by ID in order and throws a NullPointerException naming the first absent one; otherwise it
 * passes all of them to the private constructor. Every field is final, so an instance reflects the
 * tree as it was at bind time.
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
 * Holding an instance guarantees that all twenty-one view fields are non-null.
 */
public final class ActivityLiveBroadcastBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout there and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chartContentVideo;

  /**
   * A ConstraintLayout found by ID. It is the root itself only if the root element carries the
   * chart_parent ID.
   */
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

  @NonNull
  public final RoundRectView layFlutter;

  @NonNull
  public final RoundRectView layMeetIcon;

  @NonNull
  public final RoundRectView layRight;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Has the same SophonSurfaceView type that ChartUserBean holds for its camera and screen
   * surfaces.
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
   * Takes the twenty-one views in the order bind finds them and stores them unchecked, relying on
   * bind's null checks.
   */
  private ActivityLiveBroadcastBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the bound root as a ConstraintLayout, narrowing the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root, and layout attributes on
   * the root element get no parent LayoutParams.
   */
  @NonNull
  public static ActivityLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. With attachToRoot true the inflater
    // would return parent, and bind would look up views and cast from the wrong root.
    View root = inflater.inflate(R.layout.activity_live_broadcast, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in the listed order inside a labeled block and leaves it by break on the
   * first null. A root that is not a ConstraintLayout fails the cast with ClassCastException, and
   * a found view of another type fails its assignment the same way.
   */
  @NonNull
  public static ActivityLiveBroadcastBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first so the exception can report the missing view.
    String missingId;
    missingId: {
      // If ivShop and tvLiveTime are both absent, the block breaks at ivShop, the earlier lookup,
      // and the message ends with "ivShop".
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
      // The reported name follows the field, so a miss here reads "layMeetIcon" while the resource
      // ID is lay_meetIcon.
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
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "sfLocalView";
      SophonSurfaceView sfLocalView = rootView.findViewById(R.id.sfLocalView);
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

      // Runs only after all twenty-one lookups found a view, so no constructor argument is null.
      return new ActivityLiveBroadcastBinding((ConstraintLayout) rootView, chartContentVideo,
          chartParent, flutterView, ivAnchor, ivClose, ivShare, ivShop, layAnchor, layChange, layChat,
          layChatWithAnchor, layFav, layFlutter, layMeetIcon, layRight, linearLayout, sfLocalView,
          textView3, tmpLine, tvLiveName, tvLiveTime);
    }
    // Reached only by break, with missingId still holding the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
