/*
 * Gives typed access to the views of the activity_offline_push_settings layout, so callers never
 * look them up by id themselves. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds thirteen views by id under that root, in a fixed order, and
 * builds the holder only if all of them exist. Otherwise it throws, so a holder never has a null
 * field. bind can also be called directly on a tree that was inflated elsewhere. All fields are
 * final, so the references a holder carries never change after construction.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.selvizo.exhibition.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete class.
 */
public final class ActivityOfflinePushSettingsBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. findViewById also matches the view it
   * is called on, so if the root itself carries the activity_offline_push_settings id, this field
   * and activityOfflinePushSettings refer to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityOfflinePushSettings;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbNoDisturbOff;

  @NonNull
  public final CheckBox cbNoDisturbOn;

  @NonNull
  public final CheckBox cbNoDisturbOnlyNight;

  @NonNull
  public final RelativeLayout rlCustomServer;

  @NonNull
  public final RelativeLayout rlNoDisturb;

  @NonNull
  public final RelativeLayout rlNoDisturbOff;

  @NonNull
  public final RelativeLayout rlNoDisturbOnlyNight;

  @NonNull
  public final RelativeLayout rlPushStyle;

  @NonNull
  public final EaseSwitchButton switchPushStyle;

  @NonNull
  public final EaseSwitchButton switchUseFcm;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Private, so a holder can only come from bind after every lookup has succeeded. Several
   * parameters share a type (five RelativeLayouts, three CheckBoxes, two EaseSwitchButtons), so
   * swapping two arguments in the call from bind would still compile but would point fields at the
   * wrong views.
   */
  private ActivityOfflinePushSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityOfflinePushSettings, @NonNull Button btnSave,
      @NonNull CheckBox cbNoDisturbOff, @NonNull CheckBox cbNoDisturbOn,
      @NonNull CheckBox cbNoDisturbOnlyNight, @NonNull RelativeLayout rlCustomServer,
      @NonNull RelativeLayout rlNoDisturb, @NonNull RelativeLayout rlNoDisturbOff,
      @NonNull RelativeLayout rlNoDisturbOnlyNight, @NonNull RelativeLayout rlPushStyle,
      @NonNull EaseSwitchButton switchPushStyle, @NonNull EaseSwitchButton switchUseFcm,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.activityOfflinePushSettings = activityOfflinePushSettings;
    this.btnSave = btnSave;
    this.cbNoDisturbOff = cbNoDisturbOff;
    this.cbNoDisturbOn = cbNoDisturbOn;
    this.cbNoDisturbOnlyNight = cbNoDisturbOnlyNight;
    this.rlCustomServer = rlCustomServer;
    this.rlNoDisturb = rlNoDisturb;
    this.rlNoDisturbOff = rlNoDisturbOff;
    this.rlNoDisturbOnlyNight = rlNoDisturbOnlyNight;
    this.rlPushStyle = rlPushStyle;
    this.switchPushStyle = switchPushStyle;
    this.switchUseFcm = switchUseFcm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind. For holders made by inflate, that is the top of the tree
    // built from the layout.
    return rootView;
  }

  @NonNull
  public static ActivityOfflinePushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and is not placed anywhere; the caller must add it to a view or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflinePushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attach is
    // always false here, so inflate returns the layout's own root rather than the parent, and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_offline_push_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so other children already in the parent are never matched.
    return bind(root);
  }

  @NonNull
  public static ActivityOfflinePushSettingsBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported when it is missing.
    String missingId;
    // Each step sets missingId before its lookup. A null result breaks out of this labeled block,
    // which skips the return and lands on the throw with the name of the first view not found.
    // Example: if btn_save is absent, missingId is "btnSave" at the break, the message reads
    // "Missing required view with ID: btnSave", and the eleven later views are not looked up.
    missingId: {
      missingId = "activityOfflinePushSettings";
      LinearLayout activityOfflinePushSettings =
          rootView.findViewById(R.id.activity_offline_push_settings);
      if (activityOfflinePushSettings == null) {
        break missingId;
      }

      missingId = "btnSave";
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "cbNoDisturbOff";
      CheckBox cbNoDisturbOff = rootView.findViewById(R.id.cb_no_disturb_off);
      if (cbNoDisturbOff == null) {
        break missingId;
      }

      missingId = "cbNoDisturbOn";
      CheckBox cbNoDisturbOn = rootView.findViewById(R.id.cb_no_disturb_on);
      if (cbNoDisturbOn == null) {
        break missingId;
      }

      missingId = "cbNoDisturbOnlyNight";
      CheckBox cbNoDisturbOnlyNight = rootView.findViewById(R.id.cb_no_disturb_only_night);
      if (cbNoDisturbOnlyNight == null) {
        break missingId;
      }

      missingId = "rlCustomServer";
      RelativeLayout rlCustomServer = rootView.findViewById(R.id.rl_custom_server);
      if (rlCustomServer == null) {
        break missingId;
      }

      missingId = "rlNoDisturb";
      RelativeLayout rlNoDisturb = rootView.findViewById(R.id.rl_no_disturb);
      if (rlNoDisturb == null) {
        break missingId;
      }

      missingId = "rlNoDisturbOff";
      RelativeLayout rlNoDisturbOff = rootView.findViewById(R.id.rl_no_disturb_off);
      if (rlNoDisturbOff == null) {
        break missingId;
      }

      missingId = "rlNoDisturbOnlyNight";
      RelativeLayout rlNoDisturbOnlyNight = rootView.findViewById(R.id.rl_no_disturb_only_night);
      if (rlNoDisturbOnlyNight == null) {
        break missingId;
      }

      missingId = "rlPushStyle";
      RelativeLayout rlPushStyle = rootView.findViewById(R.id.rl_push_style);
      if (rlPushStyle == null) {
        break missingId;
      }

      missingId = "switchPushStyle";
      EaseSwitchButton switchPushStyle = rootView.findViewById(R.id.switch_push_style);
      if (switchPushStyle == null) {
        break missingId;
      }

      missingId = "switchUseFcm";
      EaseSwitchButton switchUseFcm = rootView.findViewById(R.id.switch_use_fcm);
      if (switchUseFcm == null) {
        break missingId;
      }

      missingId = "titleBar";
      EaseTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout, for instance when bind is given a
      // view from a different layout.
      return new ActivityOfflinePushSettingsBinding((LinearLayout) rootView,
          activityOfflinePushSettings, btnSave, cbNoDisturbOff, cbNoDisturbOn,
          cbNoDisturbOnlyNight, rlCustomServer, rlNoDisturb, rlNoDisturbOff, rlNoDisturbOnlyNight,
          rlPushStyle, switchPushStyle, switchUseFcm, titleBar);
    }
    // Throwing, rather than returning null, keeps bind's @NonNull promise. The message uses the
    // Java field name, such as "rlNoDisturbOff", not the resource id name rl_no_disturb_off.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
