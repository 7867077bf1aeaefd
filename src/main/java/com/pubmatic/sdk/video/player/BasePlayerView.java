/*
 * Abstract FrameLayout base for video player views. It takes player callbacks through
 * PlayerState.Listener with empty default handlers, so subclasses override only the ones they
 * need. Subclasses must also supply setVideoPlayerEvents to bind to a POBVideoPlayer.
 */
package com.pubmatic.sdk.video.player;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public abstract class BasePlayerView extends FrameLayout implements PlayerState.Listener {
    public BasePlayerView(@NonNull Context context) {
        super(context);
    }

    abstract void setVideoPlayerEvents(@NonNull POBVideoPlayer pobVideoPlayer);

    @Override
    public void onEventTracked(int i, @NonNull String s) {

    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onPlayerStateChanged(@NonNull PlayerState playerState) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to DetectTouchUtils under the SDK package name first, then
        // dispatched as usual by FrameLayout, whose result is returned unchanged.
        DetectTouchUtils.viewOnTouch("com.pubmatic.adsdk", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
