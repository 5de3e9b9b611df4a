package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
  public final TextView c1Cancel;

  @NonNull
  public final TextView c2Answer;

  @NonNull
  public final TextView c2HangUp;

  @NonNull
  public final TextView c3HandsFee;

  @NonNull
  public final TextView c3HangUp;

  @NonNull
  public final TextView c3Mute;

  @NonNull
  public final TextView c4HandsFee;

  @NonNull
  public final TextView c4HandsUp;

  @NonNull
  public final TextView c4Mute;

  @NonNull
  public final TextView c4VideoClose;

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

  private LiveMettingVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView c1Cancel,
      @NonNull TextView c2Answer, @NonNull TextView c2HangUp, @NonNull TextView c3HandsFee,
      @NonNull TextView c3HangUp, @NonNull TextView c3Mute, @NonNull TextView c4HandsFee,
      @NonNull TextView c4HandsUp, @NonNull TextView c4Mute, @NonNull TextView c4VideoClose,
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
      TextView c1Cancel = rootView.findViewById(R.id.c1_cancel);
      if (c1Cancel == null) {
        break missingId;
      }

      missingId = "c2Answer";
      TextView c2Answer = rootView.findViewById(R.id.c2_answer);
      if (c2Answer == null) {
        break missingId;
      }

      missingId = "c2HangUp";
      TextView c2HangUp = rootView.findViewById(R.id.c2_hang_up);
      if (c2HangUp == null) {
        break missingId;
      }

      missingId = "c3HandsFee";
      TextView c3HandsFee = rootView.findViewById(R.id.c3_hands_fee);
      if (c3HandsFee == null) {
        break missingId;
      }

      missingId = "c3HangUp";
      TextView c3HangUp = rootView.findViewById(R.id.c3_hang_up);
      if (c3HangUp == null) {
        break missingId;
      }

      missingId = "c3Mute";
      TextView c3Mute = rootView.findViewById(R.id.c3_mute);
      if (c3Mute == null) {
        break missingId;
      }

      missingId = "c4HandsFee";
      TextView c4HandsFee = rootView.findViewById(R.id.c4_hands_fee);
      if (c4HandsFee == null) {
        break missingId;
      }

      missingId = "c4HandsUp";
      TextView c4HandsUp = rootView.findViewById(R.id.c4_hands_up);
      if (c4HandsUp == null) {
        break missingId;
      }

      missingId = "c4Mute";
      TextView c4Mute = rootView.findViewById(R.id.c4_mute);
      if (c4Mute == null) {
        break missingId;
      }

      missingId = "c4VideoClose";
      TextView c4VideoClose = rootView.findViewById(R.id.c4_video_close);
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
