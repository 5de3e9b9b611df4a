/*
 * Wraps the views of the activity_conference layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds fourteen views by ID and throws a NullPointerException naming the first one
 * absent; otherwise it passes them all to the private constructor. Every field is final, so an
 * instance keeps the views found at bind time, and getRoot returns the same root that was bound.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;
import com.selvizo.exhibition.huanxin.conference.DebugPanelView;
import com.selvizo.exhibition.huanxin.conference.IncomingCallView;
import com.selvizo.exhibition.huanxin.conference.MemberViewGroup;
import com.selvizo.exhibition.huanxin.widget.EasePageIndicator;

/**
 * Only bind creates instances, so holding one means every required view was found under getRoot().
 */
public final class ActivityConferenceBinding implements ViewBinding {
  /**
   * The layout root passed to bind, cast to RelativeLayout there and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconTalking;

  @NonNull
  public final IncomingCallView incomingCallView;

  @NonNull
  public final EasePageIndicator indicator;

  @NonNull
  public final DebugPanelView layoutDebugPanel;

  @NonNull
  public final LinearLayout layoutMembers;

  /**
   * layoutRoot comes from its own lookup by ID and is a separate field from rootView. The two name
   * the same object only if the layout's root element carries the layout_root ID, since
   * findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTalking;

  @NonNull
  public final RelativeLayout layoutToolsPanel;

  @NonNull
  public final RelativeLayout stateCoverMain;

  @NonNull
  public final MemberViewGroup surfaceViewGroup;

  @NonNull
  public final TextView tvCallTimeMain;

  @NonNull
  public final TextView tvMemberCountMain;

  @NonNull
  public final TextView tvMembersMain;

  @NonNull
  public final TextView tvTalker;

  /**
   * Stores its arguments without checks because bind has already rejected every null lookup before
   * calling it.
   */
  private ActivityConferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconTalking, @NonNull IncomingCallView incomingCallView,
      @NonNull EasePageIndicator indicator, @NonNull DebugPanelView layoutDebugPanel,
      @NonNull LinearLayout layoutMembers, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutTalking, @NonNull RelativeLayout layoutToolsPanel,
      @NonNull RelativeLayout stateCoverMain, @NonNull MemberViewGroup surfaceViewGroup,
      @NonNull TextView tvCallTimeMain, @NonNull TextView tvMemberCountMain,
      @NonNull TextView tvMembersMain, @NonNull TextView tvTalker) {
    this.rootView = rootView;
    this.iconTalking = iconTalking;
    this.incomingCallView = incomingCallView;
    this.indicator = indicator;
    this.layoutDebugPanel = layoutDebugPanel;
    this.layoutMembers = layoutMembers;
    this.layoutRoot = layoutRoot;
    this.layoutTalking = layoutTalking;
    this.layoutToolsPanel = layoutToolsPanel;
    this.stateCoverMain = stateCoverMain;
    this.surfaceViewGroup = surfaceViewGroup;
    this.tvCallTimeMain = tvCallTimeMain;
    this.tvMemberCountMain = tvMemberCountMain;
    this.tvMembersMain = tvMembersMain;
    this.tvTalker = tvTalker;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself, and layout
   * attributes on the root element get no LayoutParams from a parent.
   */
  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, while a given parent still shapes the root's LayoutParams. Attaching here would hand
    // bind the parent and break its cast.
    View root = inflater.inflate(R.layout.activity_conference, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Leaves the labeled block by break on the first null lookup, so only a full pass reaches the
   * return. A rootView that is not a RelativeLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivityConferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first so the exception can report the missing view.
    String missingId;
    missingId: {
      // The lookup order decides which name is reported: if indicator and tvTalker were both
      // absent, the block breaks at indicator and the message ends with "indicator".
      missingId = "iconTalking";
      ImageView iconTalking = rootView.findViewById(R.id.icon_talking);
      if (iconTalking == null) {
        break missingId;
      }

      missingId = "incomingCallView";
      IncomingCallView incomingCallView = rootView.findViewById(R.id.incoming_call_view);
      if (incomingCallView == null) {
        break missingId;
      }

      missingId = "indicator";
      EasePageIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "layoutDebugPanel";
      DebugPanelView layoutDebugPanel = rootView.findViewById(R.id.layout_debug_panel);
      if (layoutDebugPanel == null) {
        break missingId;
      }

      missingId = "layoutMembers";
      LinearLayout layoutMembers = rootView.findViewById(R.id.layout_members);
      if (layoutMembers == null) {
        break missingId;
      }

      missingId = "layoutRoot";
      RelativeLayout layoutRoot = rootView.findViewById(R.id.layout_root);
      if (layoutRoot == null) {
        break missingId;
      }

      missingId = "layoutTalking";
      RelativeLayout layoutTalking = rootView.findViewById(R.id.layout_talking);
      if (layoutTalking == null) {
        break missingId;
      }

      missingId = "layoutToolsPanel";
      RelativeLayout layoutToolsPanel = rootView.findViewById(R.id.layout_tools_panel);
      if (layoutToolsPanel == null) {
        break missingId;
      }

      missingId = "stateCoverMain";
      RelativeLayout stateCoverMain = rootView.findViewById(R.id.state_cover_main);
      if (stateCoverMain == null) {
        break missingId;
      }

      missingId = "surfaceViewGroup";
      MemberViewGroup surfaceViewGroup = rootView.findViewById(R.id.surface_view_group);
      if (surfaceViewGroup == null) {
        break missingId;
      }

      missingId = "tvCallTimeMain";
      TextView tvCallTimeMain = rootView.findViewById(R.id.tv_call_time_main);
      if (tvCallTimeMain == null) {
        break missingId;
      }

      missingId = "tvMemberCountMain";
      TextView tvMemberCountMain = rootView.findViewById(R.id.tv_member_count_main);
      if (tvMemberCountMain == null) {
        break missingId;
      }

      missingId = "tvMembersMain";
      TextView tvMembersMain = rootView.findViewById(R.id.tv_members_main);
      if (tvMembersMain == null) {
        break missingId;
      }

      missingId = "tvTalker";
      TextView tvTalker = rootView.findViewById(R.id.tv_talker);
      if (tvTalker == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views, so the constructor gets no nulls.
      return new ActivityConferenceBinding((RelativeLayout) rootView, iconTalking,
          incomingCallView, indicator, layoutDebugPanel, layoutMembers, layoutRoot, layoutTalking,
          layoutToolsPanel, stateCoverMain, surfaceViewGroup, tvCallTimeMain, tvMemberCountMain,
          tvMembersMain, tvTalker);
    }
    // Reached only through a break. The message carries the field name rather than the resource ID
    // name, for example "layoutDebugPanel" for R.id.layout_debug_panel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
