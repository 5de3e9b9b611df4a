// Stand-in for the Hyphenate EaseUI kit (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;

public class EaseVoiceRecorderView extends FrameLayout {
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** DOWN starts recording AAC into the cache dir; UP stops and reports the file and whole seconds. */
    @SuppressWarnings("deprecation")
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            filePath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac").getPath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            try {
                recorder.prepare();
                recorder.start();
                startTime = System.currentTimeMillis();
            } catch (IOException e) {
                recorder.release();
                recorder = null;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            callback.onVoiceRecordComplete(filePath, (int) ((System.currentTimeMillis() - startTime) / 1000));
        }
        return true;
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
