// Stand-in for the Aliyun RTC SDK's remote-user notifications (SDK not served here, native-only): empty hooks.
package com.alivc.rtc;

public abstract class AliRtcEngineNotify {

    public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                             AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
    }

    public void onRemoteUserOnLineNotify(String uid) {
    }

    public void onRemoteUserOffLineNotify(String uid) {
    }
}
