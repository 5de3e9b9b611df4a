/*
 * Wraps the toolbar_normal layout: it inflates or binds a root, finds four child views by ID, and
 * exposes them with the RelativeLayout root as typed fields. Both inflate overloads funnel into
 * bind, and the private constructor means an instance exists only when all four views were found.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

/**
 * Binding for toolbar_normal, the toolbar included as m_toolbar.
 */
public final class ToolbarNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvCenterSubTitle;

  @NonNull
  public final TextView tvCenterTitle;

  private ToolbarNormalBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView tvCenterSubTitle,
      @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvCenterSubTitle = tvCenterSubTitle;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNormalBinding bind(@NonNull View rootView) {
    // missingId is set to each field's name just before its lookup, so a null result breaks out of
    // the labelled block still holding the first missing name. For example, if iv_right is absent,
    // lookups stop there and the exception names ivRight.
    String missingId;
    missingId: {
      missingId = "ivLeft";
      TextView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "ivRight";
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      missingId = "tvCenterSubTitle";
      TextView tvCenterSubTitle = rootView.findViewById(R.id.tv_center_sub_title);
      if (tvCenterSubTitle == null) {
        break missingId;
      }

      missingId = "tvCenterTitle";
      TextView tvCenterTitle = rootView.findViewById(R.id.tv_center_title);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded; the root must be a RelativeLayout or
      // the cast throws.
      return new ToolbarNormalBinding((RelativeLayout) rootView, ivLeft, ivRight,
          tvCenterSubTitle, tvCenterTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
