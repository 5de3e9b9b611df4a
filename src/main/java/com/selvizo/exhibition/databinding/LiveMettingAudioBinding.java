package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Binding for live_metting_audio; CallActivity looks up the remaining views with findViewById.
 */
public final class LiveMettingAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout audioTargetContainer;

  @NonNull
  public final SophonSurfaceView sfLocalGroup;

  @NonNull
  public final SophonSurfaceView sfLocalView;

  private LiveMettingAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout audioTargetContainer, @NonNull SophonSurfaceView sfLocalGroup,
      @NonNull SophonSurfaceView sfLocalView) {
    this.rootView = rootView;
    this.audioTargetContainer = audioTargetContainer;
    this.sfLocalGroup = sfLocalGroup;
    this.sfLocalView = sfLocalView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMettingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMettingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_metting_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMettingAudioBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "audioTargetContainer";
      FrameLayout audioTargetContainer = rootView.findViewById(R.id.audio_target_container);
      if (audioTargetContainer == null) {
        break missingId;
      }

      missingId = "sfLocalGroup";
      SophonSurfaceView sfLocalGroup = rootView.findViewById(R.id.sf_local_group);
      if (sfLocalGroup == null) {
        break missingId;
      }

      missingId = "sfLocalView";
      SophonSurfaceView sfLocalView = rootView.findViewById(R.id.sf_local_view);
      if (sfLocalView == null) {
        break missingId;
      }

      return new LiveMettingAudioBinding((RelativeLayout) rootView, audioTargetContainer,
          sfLocalGroup, sfLocalView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
