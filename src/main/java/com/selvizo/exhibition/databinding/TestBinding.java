/*
 * Wraps the test layout: it inflates the layout or takes an already inflated root, looks up the
 * button by its ID, and returns an object holding the root and the button as typed fields. Both
 * inflate overloads end in bind, and the constructor is private, so an instance exists only after
 * the button has been found.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

/**
 * Binding for test: one button under a LinearLayout root.
 */
public final class TestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  private TestBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, so attaching is one explicit addView below; passing the
    // parent still lets it supply the root's layout params.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    Button button = rootView.findViewById(R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("button"));
    }

    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new TestBinding((LinearLayout) rootView, button);
  }
}
