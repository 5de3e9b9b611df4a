// Stand-in for the Umeng share SDK's share builder (SDK not served here): hands title and link to Android's share chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts a chooser over ACTION_SEND text/plain (EXTRA_SUBJECT = web title, EXTRA_TEXT = text and link on two lines).
     * The listener hears onStart, then onResult, or onError when nothing handles ACTION_SEND or startActivity throws;
     * all posted to the main looper.
     */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String subject = web != null ? web.getTitle() : text;
        String body = web == null ? text : text == null ? web.toUrl() : text + "\n" + web.toUrl();
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, body);
        Throwable error = null;
        try {
            if (send.resolveActivity(activity.getPackageManager()) == null) {
                throw new ActivityNotFoundException("No activity handles " + send);
            }
            activity.startActivity(Intent.createChooser(send, subject));
        } catch (RuntimeException e) {
            error = e;
        }
        if (listener == null) {
            return;
        }
        Throwable failure = error;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onStart(platform);
            if (failure == null) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, failure);
            }
        });
    }
}
