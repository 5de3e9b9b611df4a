// Stand-in for the Aliyun RTC SDK engine (SDK not served here, native-only): one in-memory engine per app; remote* play the server.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AliRtcEngine {

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth }

    public enum AliRtcAudioTrack { AliRtcAudioTrackNo, AliRtcAudioTrackMic }

    public enum AliRtcRenderMode { AliRtcRenderModeAuto, AliRtcRenderModeStretch, AliRtcRenderModeFill, AliRtcRenderModeClip }

    public enum AliRtcRenderMirrorMode { AliRtcRenderMirrorModeOnlyFront, AliRtcRenderMirrorModeAllEnabled, AliRtcRenderMirrorModeAllDisable }

    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode;
        public AliRtcRenderMirrorMode mirrorMode;
    }

    private static AliRtcEngine instance;
    private static int h5CompatibleMode;

    private AliRtcEngineEventListener eventListener;
    private AliRtcEngineNotify engineNotify;
    private boolean previewing;
    private AliRtcAuthInfo authInfo;
    private String displayName;
    private boolean inChannel;
    private boolean autoPublish;
    private boolean autoSubscribe;
    private boolean audioPublish = true;
    private boolean cameraPublish = true;
    private boolean published;
    private boolean micMuted;
    private boolean cameraMuted;
    private boolean speakerOn = true;
    private boolean frontCamera = true;
    private AliVideoCanvas localCanvas;
    private AliRtcVideoTrack localTrack;
    private boolean destroyed;
    private final Map<String, AliRtcRemoteUserInfo> remoteUsers = new LinkedHashMap<>();

    /**
     * The context argument is ignored in this stub, while the Aliyun SDK uses it to create its
     * engine; here one plain object is kept until destroy clears it.
     */
    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AliRtcEngine();
        }
        return instance;
    }

    public static void setH5CompatibleMode(int mode) {
        h5CompatibleMode = mode;
    }

    public static int getH5CompatibleMode() {
        return h5CompatibleMode;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        eventListener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        engineNotify = notify;
    }

    /**
     * Only records the flag and always returns 0, unlike the SDK, which starts camera capture into
     * the local canvas; this stub never renders anything.
     */
    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    /** Posts onJoinChannelResult: 0 when conferenceId, userId and token are non-empty, else -1. */
    public void joinChannel(AliRtcAuthInfo authInfo, String displayName) {
        // This non-empty check on conferenceId, userId and token stands in for the SDK's
        // server-side authentication; appid, nonce, gslb and timestamp are never checked here.
        int result = TextUtils.isEmpty(authInfo.conferenceId) || TextUtils.isEmpty(authInfo.getUserId())
                || TextUtils.isEmpty(authInfo.token) ? -1 : 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == 0) {
                this.authInfo = authInfo;
                this.displayName = displayName;
                inChannel = true;
            }
            if (eventListener != null) {
                eventListener.onJoinChannelResult(result);
            }
        });
    }

    public void leaveChannel() {
        inChannel = false;
        published = false;
        remoteUsers.clear();
    }

    public void setAutoPublishSubscribe(boolean autoPub, boolean autoSub) {
        autoPublish = autoPub;
        autoSubscribe = autoSub;
    }

    public void configLocalAudioPublish(boolean enable) {
        audioPublish = enable;
    }

    public void configLocalCameraPublish(boolean enable) {
        cameraPublish = enable;
    }

    public void publish() {
        published = true;
    }

    /**
     * Only records the flag and always returns 0; no microphone audio is captured or sent in this
     * stub, unlike the SDK.
     */
    public int muteLocalMic(boolean mute) {
        micMuted = mute;
        return 0;
    }

    /**
     * The track argument is ignored and one flag covers every track, whereas the SDK mutes the
     * track it is given.
     */
    public int muteLocalCamera(boolean mute, AliRtcVideoTrack track) {
        cameraMuted = mute;
        return 0;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void enableSpeakerphone(boolean enable) {
        speakerOn = enable;
    }

    /**
     * Only flips frontCamera; no camera is switched, unlike the SDK.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        return remoteUsers.get(uid);
    }

    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) {
        localCanvas = canvas;
        localTrack = track;
    }

    /** Keeps the canvas on the remote user (camera or screen slot); unknown users are ignored. */
    public void setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        AliRtcRemoteUserInfo user = remoteUsers.get(uid);
        if (user == null) {
            return;
        }
        if (track == AliRtcVideoTrack.AliRtcVideoTrackCamera) {
            user.cameraCanvas = canvas;
        } else if (track == AliRtcVideoTrack.AliRtcVideoTrackScreen) {
            user.screenCanvas = canvas;
        }
    }

    /** Describes what the engine knows of that user's track: Width/Height from the canvas view, other keys unknown. */
    public String getMediaInfoWithUserId(String uid, AliRtcVideoTrack track, String[] keys) {
        AliRtcRemoteUserInfo user = remoteUsers.get(uid);
        StringBuilder info = new StringBuilder("uid=").append(uid).append(", track=").append(track);
        if (user == null) {
            return info.append(", not in channel").toString();
        }
        info.append(", published=").append(user.audioTrack).append('/').append(user.videoTrack);
        AliVideoCanvas canvas = track == AliRtcVideoTrack.AliRtcVideoTrackCamera ? user.cameraCanvas
                : track == AliRtcVideoTrack.AliRtcVideoTrackScreen ? user.screenCanvas : null;
        for (String key : keys) {
            String value;
            if (canvas == null || canvas.view == null) {
                value = "no view";
            } else if (key.equals("Width")) {
                value = String.valueOf(canvas.view.getWidth());
            } else if (key.equals("Height")) {
                value = String.valueOf(canvas.view.getHeight());
            } else {
                value = "unknown";
            }
            info.append(", ").append(key).append('=').append(value);
        }
        return info.toString();
    }

    public void destroy() {
        synchronized (AliRtcEngine.class) {
            if (instance == this) {
                instance = null;
            }
        }
        destroyed = true;
        previewing = false;
        leaveChannel();
    }

    // Service side: plays the RTC server. Each call updates the kept remote user and fires the notify callback
    // synchronously on the caller's thread.

    public void remoteOnline(String uid, String displayName) {
        remoteUsers.put(uid, new AliRtcRemoteUserInfo(uid, displayName));
        if (engineNotify != null) {
            engineNotify.onRemoteUserOnLineNotify(uid);
        }
    }

    public void remotePublish(String uid, AliRtcAudioTrack audioTrack, AliRtcVideoTrack videoTrack) {
        AliRtcRemoteUserInfo user = remoteUsers.get(uid);
        if (user != null) {
            user.audioTrack = audioTrack;
            user.videoTrack = videoTrack;
        }
        if (engineNotify != null) {
            engineNotify.onRemoteTrackAvailableNotify(uid, audioTrack, videoTrack);
        }
    }

    public void remoteUnpublish(String uid) {
        AliRtcRemoteUserInfo user = remoteUsers.get(uid);
        if (user != null) {
            user.audioTrack = AliRtcAudioTrack.AliRtcAudioTrackNo;
            user.videoTrack = AliRtcVideoTrack.AliRtcVideoTrackNo;
        }
        if (engineNotify != null) {
            engineNotify.onRemoteUserUnPublish(this, uid);
        }
    }

    public void remoteOffline(String uid) {
        remoteUsers.remove(uid);
        if (engineNotify != null) {
            engineNotify.onRemoteUserOffLineNotify(uid);
        }
    }

    // Read-back for tests.

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isInChannel() {
        return inChannel;
    }

    public AliRtcAuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAutoPublish() {
        return autoPublish;
    }

    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    public boolean isAudioPublish() {
        return audioPublish;
    }

    public boolean isCameraPublish() {
        return cameraPublish;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public boolean isCameraMuted() {
        return cameraMuted;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public AliVideoCanvas getLocalCanvas() {
        return localCanvas;
    }

    public AliRtcVideoTrack getLocalTrack() {
        return localTrack;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public List<String> getRemoteUserIds() {
        return new ArrayList<>(remoteUsers.keySet());
    }
}
