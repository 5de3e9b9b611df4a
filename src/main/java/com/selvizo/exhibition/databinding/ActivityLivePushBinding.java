/*
 * Binds the activity_live_push layout to ten typed views plus the binding of an included toolbar,
 * all under a ConstraintLayout root. inflate creates the tree detached, optionally adds it to a
 * parent, and hands the root to bind. bind resolves each id in order and builds the instance only
 * when every one is found. The toolbar is handled differently: its view is found by id and then
 * wrapped by ToolbarNormalBinding.bind, so mToolbar exposes that nested binding instead of a View.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.selvizo.exhibition.R;

import org.webrtc.sdk.SophonSurfaceView;

public final class ActivityLivePushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chartParent;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final ConstraintLayout layChatWithAnchor;

  @NonNull
  public final ConstraintLayout layPreMask;

  @NonNull
  public final RoundRectView layStartLiving;

  /**
   * Holds the nested binding built from the view found under m_toolbar, not the view itself.
   */
  @NonNull
  public final ToolbarNormalBinding mToolbar;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final SophonSurfaceView sfLocalView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView tmpLine;

  @NonNull
  public final TextView tvLivingDownTime;

  /**
   * Private, so bind is the only way to build an instance. It receives the already-built toolbar
   * binding alongside the plain views.
   */
  private ActivityLivePushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartParent, @NonNull ImageView ivOff,
      @NonNull ConstraintLayout layChatWithAnchor, @NonNull ConstraintLayout layPreMask,
      @NonNull RoundRectView layStartLiving, @NonNull ToolbarNormalBinding mToolbar,
      @NonNull RecyclerView rvMsg, @NonNull SophonSurfaceView sfLocalView,
      @NonNull TextView textView3, @NonNull ImageView tmpLine,
      @NonNull TextView tvLivingDownTime) {
    this.rootView = rootView;
    this.chartParent = chartParent;
    this.ivOff = ivOff;
    this.layChatWithAnchor = layChatWithAnchor;
    this.layPreMask = layPreMask;
    this.layStartLiving = layStartLiving;
    this.mToolbar = mToolbar;
    this.rvMsg = rvMsg;
    this.sfLocalView = sfLocalView;
    this.textView3 = textView3;
    this.tmpLine = tmpLine;
    this.tvLivingDownTime = tvLivingDownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root, which bind
    // casts and searches. Passing parent still supplies suitable LayoutParams, and with
    // attachToParent true a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_live_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePushBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String name;
    // Lookups follow field declaration order and stop at the first missing view. Only that one
    // field name reaches the exception message.
    missingId: {
      id = R.id.chart_parent;
      name = "chartParent";
      ConstraintLayout chartParent = rootView.findViewById(id);
      if (chartParent == null) {
        break missingId;
      }

      id = R.id.iv_off;
      name = "ivOff";
      ImageView ivOff = rootView.findViewById(id);
      if (ivOff == null) {
        break missingId;
      }

      id = R.id.lay_chat_with_anchor;
      name = "layChatWithAnchor";
      ConstraintLayout layChatWithAnchor = rootView.findViewById(id);
      if (layChatWithAnchor == null) {
        break missingId;
      }

      id = R.id.lay_pre_mask;
      name = "layPreMask";
      ConstraintLayout layPreMask = rootView.findViewById(id);
      if (layPreMask == null) {
        break missingId;
      }

      id = R.id.lay_start_living;
      name = "layStartLiving";
      RoundRectView layStartLiving = rootView.findViewById(id);
      if (layStartLiving == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      name = "mToolbar";
      // Fetched as a plain View because only its presence is checked here. The toolbar's own
      // children are resolved by ToolbarNormalBinding.bind.
      View mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }
      // This nested bind runs before rvMsg and the later views are checked, so it happens even
      // when a later lookup then fails. Anything it throws leaves this method directly instead of
      // going through the missingId break.
      ToolbarNormalBinding binding_mToolbar = ToolbarNormalBinding.bind(mToolbar);

      id = R.id.rv_msg;
      name = "rvMsg";
      RecyclerView rvMsg = rootView.findViewById(id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.sf_localView;
      name = "sfLocalView";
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

      id = R.id.tv_living_down_time;
      name = "tvLivingDownTime";
      TextView tvLivingDownTime = rootView.findViewById(id);
      if (tvLivingDownTime == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout, or it throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityLivePushBinding((ConstraintLayout) rootView, chartParent, ivOff,
          layChatWithAnchor, layPreMask, layStartLiving, binding_mToolbar, rvMsg, sfLocalView,
          textView3, tmpLine, tvLivingDownTime);
    }
    // Reached only through a break. Example: if m_toolbar is absent, name is "mToolbar" and the
    // message reads "Missing required view with ID: mToolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
