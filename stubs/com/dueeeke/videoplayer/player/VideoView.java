// Shim for DKPlayer's old package (served here only as xyz.doikki 3.3.7, where VideoView is not generic): generic VideoView.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Gives BaseVideoView the old generic VideoView name, re-exporting four of its constants and its
 * state listener.
 */
public class VideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    public static final int STATE_ERROR = BaseVideoView.STATE_ERROR;
    public static final int STATE_PLAYING = BaseVideoView.STATE_PLAYING;
    public static final int STATE_PLAYBACK_COMPLETED = BaseVideoView.STATE_PLAYBACK_COMPLETED;
    public static final int SCREEN_SCALE_CENTER_CROP = BaseVideoView.SCREEN_SCALE_CENTER_CROP;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnStateChangeListener extends BaseVideoView.OnStateChangeListener {
    }
}
