/*
 * Gives typed access to the single TextView of the audio_item layout, under a RelativeLayout root.
 * inflate builds the tree and bind finds the text view by id, throwing if it is absent.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioUser;

  /**
   * Private, so a holder exists only after bind has found audioUser.
   */
  private AudioItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView audioUser) {
    this.rootView = rootView;
    this.audioUser = audioUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The root is added by hand afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the name goes straight into the message. A
    // missing audio_user id gives "Missing required view with ID: audioUser".
    TextView audioUser = rootView.findViewById(R.id.audio_user);
    if (audioUser == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("audioUser"));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new AudioItemBinding((RelativeLayout) rootView, audioUser);
  }
}
