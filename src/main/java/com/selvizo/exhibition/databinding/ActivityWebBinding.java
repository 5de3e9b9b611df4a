/*
 * Gives typed access to the views of the activity_web layout, whose root is a RelativeLayout. The
 * holder carries a WebView of the class imported from com.tencent.smtt.sdk, an ImageView and a
 * Button. inflate builds the tree and calls bind. bind finds the three views by id and builds the
 * holder only if all exist; otherwise it throws with the first missing name.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as the imported smtt WebView, not android.webkit.WebView. findViewById's
   * generic result is cast on assignment, so the lookup in bind throws ClassCastException if the
   * tbsWebview view in the layout is of another class.
   */
  @NonNull
  public final WebView tbsWebview;

  @NonNull
  public final ImageView webBack;

  @NonNull
  public final Button webSwitch;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull WebView tbsWebview,
      @NonNull ImageView webBack, @NonNull Button webSwitch) {
    this.rootView = rootView;
    this.tbsWebview = tbsWebview;
    this.webBack = webBack;
    this.webSwitch = webSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call. If attachToParent is true, the parent must be
    // non-null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported when it is missing.
    String missingId;
    // A null lookup breaks out with missingId naming that view. Example: if web_back is absent,
    // the message ends in "webBack", and web_switch is not looked up.
    missingId: {
      missingId = "tbsWebview";
      WebView tbsWebview = rootView.findViewById(R.id.tbsWebview);
      if (tbsWebview == null) {
        break missingId;
      }

      missingId = "webBack";
      ImageView webBack = rootView.findViewById(R.id.web_back);
      if (webBack == null) {
        break missingId;
      }

      missingId = "webSwitch";
      Button webSwitch = rootView.findViewById(R.id.web_switch);
      if (webSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the LinearLayout roots of the other bindings
      // here, or the cast throws ClassCastException.
      return new ActivityWebBinding((RelativeLayout) rootView, tbsWebview, webBack, webSwitch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
