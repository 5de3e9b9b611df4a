/*
 * Binds the fourteen views of the activity_live layout to typed final fields, using the same names
 * and types as the conference binding. Both inflate overloads produce the layout root and pass it
 * to bind. bind resolves the views one by one and throws a NullPointerException with the first
 * missing name; otherwise it constructs the binding, whose getRoot returns that root.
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
 * An instance exists only after every lookup has succeeded, so no public field is ever null.
 */
public final class ActivityLiveBinding implements ViewBinding {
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
   * Found by ID like the other views. It is the same object as rootView only when the layout's
   * root element itself has the layout_root ID.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTalking;

  @NonNull
  public final RelativeLayout layoutToolsPanel;

  @NonNull
  public final RelativeLayout stateCoverMain;

  /**
   * A view with the surface_view_group ID that is not a MemberViewGroup makes its assignment in
   * bind throw ClassCastException, not the missing-view exception.
   */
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
   * Assigns without validation; bind is its only caller and has already checked each argument.
   */
  private ActivityLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconTalking,
      @NonNull IncomingCallView incomingCallView, @NonNull EasePageIndicator indicator,
      @NonNull DebugPanelView layoutDebugPanel, @NonNull LinearLayout layoutMembers,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutTalking,
      @NonNull RelativeLayout layoutToolsPanel, @NonNull RelativeLayout stateCoverMain,
      @NonNull MemberViewGroup surfaceViewGroup, @NonNull TextView tvCallTimeMain,
      @NonNull TextView tvMemberCountMain, @NonNull TextView tvMembersMain,
      @NonNull TextView tvTalker) {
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
   * Returns the root handed to bind, typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, leaving the caller to place the returned root in a window
   * or container.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root instead of parent, and
    // bind's RelativeLayout cast holds. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first missing view. Throws ClassCastException if rootView
   * is not a RelativeLayout or if a found view has another type.
   */
  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first so the exception can report the missing view.
    String missingId;
    missingId: {
      // With layoutTalking missing, the last name set before the break is "layoutTalking". That is
      // the name the message reports, even though every earlier lookup succeeded.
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

      // Only a complete pass over all fourteen lookups gets here.
      return new ActivityLiveBinding((RelativeLayout) rootView, iconTalking, incomingCallView,
          indicator, layoutDebugPanel, layoutMembers, layoutRoot, layoutTalking, layoutToolsPanel,
          stateCoverMain, surfaceViewGroup, tvCallTimeMain, tvMemberCountMain, tvMembersMain,
          tvTalker);
    }
    // The labeled block ends either in the return above or here, so this line runs exactly when a
    // lookup broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
