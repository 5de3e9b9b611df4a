package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

import io.flutter.embedding.android.FlutterView;

/**
 * Binding for layout_exhibitor_flutter: one FlutterView under a FrameLayout root.
 */
public final class LayoutExhibitorFlutterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlutterView flutterView;

  private LayoutExhibitorFlutterBinding(@NonNull FrameLayout rootView,
      @NonNull FlutterView flutterView) {
    this.rootView = rootView;
    this.flutterView = flutterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExhibitorFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExhibitorFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exhibitor_flutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExhibitorFlutterBinding bind(@NonNull View rootView) {
    FlutterView flutterView = rootView.findViewById(R.id.flutter_view);
    if (flutterView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("flutterView"));
    }

    return new LayoutExhibitorFlutterBinding((FrameLayout) rootView, flutterView);
  }
}
