/*
 * Wraps the four views of the activity_conference_invite layout: a title bar, cancel and start
 * buttons, and a list. Inflation feeds the root to bind. bind either finds every view by ID and
 * builds an instance, or throws a NullPointerException naming the first one missing.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

public final class ActivityConferenceInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private so that only bind, after its null checks, can construct an instance.
   */
  private ActivityConferenceInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnStart, @NonNull ListView listView,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStart = btnStart;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the inflater returns the layout root, which bind casts
    // to RelativeLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_conference_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first so the exception can report the missing view.
    String missingId;
    missingId: {
      // With btnStart and titleBar both absent, the block breaks at btnStart first, so the message
      // ends with "btnStart".
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnStart";
      TextView btnStart = rootView.findViewById(R.id.btn_start);
      if (btnStart == null) {
        break missingId;
      }

      missingId = "listView";
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      missingId = "titleBar";
      RelativeLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityConferenceInviteBinding((RelativeLayout) rootView, btnCancel, btnStart,
          listView, titleBar);
    }
    // Reached only via break. The message uses the field name, such as "listView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
