package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Binding for live_metting_video: the local surface and the four control panels.
 */
public final class LiveMettingVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View c1Cancel;

  @NonNull
  public final View c2Answer;

  @NonNull
  public final View c2HangUp;

  @NonNull
  public final View c3HandsFee;

  @NonNull
  public final View c3HangUp;

  @NonNull
  public final View c3Mute;

  @NonNull
  public final View c4HandsFee;

  @NonNull
  public final View c4HandsUp;

  @NonNull
  public final View c4Mute;

  @NonNull
  public final View c4VideoClose;

  @NonNull
  public final LinearLayout conControllerFour;

  @NonNull
  public final LinearLayout conControllerOne;

  @NonNull
  public final RelativeLayout conControllerThree;

  @NonNull
  public final RelativeLayout conControllerTwo;

  @NonNull
  public final SophonSurfaceView sfLocalView;

  private LiveMettingVideoBinding(@NonNull RelativeLayout rootView, @NonNull View c1Cancel,
      @NonNull View c2Answer, @NonNull View c2HangUp, @NonNull View c3HandsFee,
      @NonNull View c3HangUp, @NonNull View c3Mute, @NonNull View c4HandsFee,
      @NonNull View c4HandsUp, @NonNull View c4Mute, @NonNull View c4VideoClose,
      @NonNull LinearLayout conControllerFour, @NonNull LinearLayout conControllerOne,
      @NonNull RelativeLayout conControllerThree, @NonNull RelativeLayout conControllerTwo,
      @NonNull SophonSurfaceView sfLocalView) {
    this.rootView = rootView;
    this.c1Cancel = c1Cancel;
    this.c2Answer = c2Answer;
    this.c2HangUp = c2HangUp;
    this.c3HandsFee = c3HandsFee;
    this.c3HangUp = c3HangUp;
    this.c3Mute = c3Mute;
    this.c4HandsFee = c4HandsFee;
    this.c4HandsUp = c4HandsUp;
    this.c4Mute = c4Mute;
    this.c4VideoClose = c4VideoClose;
    this.conControllerFour = conControllerFour;
    this.conControllerOne = conControllerOne;
    this.conControllerThree = conControllerThree;
    this.conControllerTwo = conControllerTwo;
    this.sfLocalView = sfLocalView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMettingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMettingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_metting_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMettingVideoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "c1Cancel";
      View c1Cancel = rootView.findViewById(R.id.c1_cancel);
      if (c1Cancel == null) {
        break missingId;
      }

      missingId = "c2Answer";
      View c2Answer = rootView.findViewById(R.id.c2_answer);
      if (c2Answer == null) {
        break missingId;
      }

      missingId = "c2HangUp";
      View c2HangUp = rootView.findViewById(R.id.c2_hang_up);
      if (c2HangUp == null) {
        break missingId;
      }

      missingId = "c3HandsFee";
      View c3HandsFee = rootView.findViewById(R.id.c3_hands_fee);
      if (c3HandsFee == null) {
        break missingId;
      }

      missingId = "c3HangUp";
      View c3HangUp = rootView.findViewById(R.id.c3_hang_up);
      if (c3HangUp == null) {
        break missingId;
      }

      missingId = "c3Mute";
      View c3Mute = rootView.findViewById(R.id.c3_mute);
      if (c3Mute == null) {
        break missingId;
      }

      missingId = "c4HandsFee";
      View c4HandsFee = rootView.findViewById(R.id.c4_hands_fee);
      if (c4HandsFee == null) {
        break missingId;
      }

      missingId = "c4HandsUp";
      View c4HandsUp = rootView.findViewById(R.id.c4_hands_up);
      if (c4HandsUp == null) {
        break missingId;
      }

      missingId = "c4Mute";
      View c4Mute = rootView.findViewById(R.id.c4_mute);
      if (c4Mute == null) {
        break missingId;
      }

      missingId = "c4VideoClose";
      View c4VideoClose = rootView.findViewById(R.id.c4_video_close);
      if (c4VideoClose == null) {
        break missingId;
      }

      missingId = "conControllerFour";
      LinearLayout conControllerFour = rootView.findViewById(R.id.con_controller_four);
      if (conControllerFour == null) {
        break missingId;
      }

      missingId = "conControllerOne";
      LinearLayout conControllerOne = rootView.findViewById(R.id.con_controller_one);
      if (conControllerOne == null) {
        break missingId;
      }

      missingId = "conControllerThree";
      RelativeLayout conControllerThree = rootView.findViewById(R.id.con_controller_three);
      if (conControllerThree == null) {
        break missingId;
      }

      missingId = "conControllerTwo";
      RelativeLayout conControllerTwo = rootView.findViewById(R.id.con_controller_two);
      if (conControllerTwo == null) {
        break missingId;
      }

      missingId = "sfLocalView";
      SophonSurfaceView sfLocalView = rootView.findViewById(R.id.sf_local_view);
      if (sfLocalView == null) {
        break missingId;
      }

      return new LiveMettingVideoBinding((RelativeLayout) rootView, c1Cancel, c2Answer, c2HangUp,
          c3HandsFee, c3HangUp, c3Mute, c4HandsFee, c4HandsUp, c4Mute, c4VideoClose,
          conControllerFour, conControllerOne, conControllerThree, conControllerTwo, sfLocalView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
