/*
 * Gives typed access to the two EditText fields and the EaseTitleBar of the activity_set_servers
 * layout. inflate builds the tree from that layout and calls bind. bind finds each view by id
 * under the root and builds the holder only if all three exist; otherwise it throws with the name
 * of the first missing one.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.selvizo.exhibition.R;

public final class ActivitySetServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIm;

  @NonNull
  public final EditText etRest;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * etIm and etRest share a type, so if the argument order in bind's call were swapped, the code
   * would still compile but each field would hold the other text box.
   */
  private ActivitySetServersBinding(@NonNull LinearLayout rootView, @NonNull EditText etIm,
      @NonNull EditText etRest, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.etIm = etIm;
    this.etRest = etRest;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the layout's own root is returned. The parent, if
    // one is given, only supplies layout params, and a true attachToParent needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_set_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetServersBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported when it is missing.
    String missingId;
    // missingId is set just before each lookup. Example: if et_im exists but et_rest does not, the
    // break leaves missingId as "etRest", and the title bar is never searched for.
    missingId: {
      missingId = "etIm";
      EditText etIm = rootView.findViewById(R.id.et_im);
      if (etIm == null) {
        break missingId;
      }

      missingId = "etRest";
      EditText etRest = rootView.findViewById(R.id.et_rest);
      if (etRest == null) {
        break missingId;
      }

      missingId = "titleBar";
      EaseTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must itself be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivitySetServersBinding((LinearLayout) rootView, etIm, etRest, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
