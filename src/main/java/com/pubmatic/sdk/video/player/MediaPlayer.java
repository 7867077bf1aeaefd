package com.pubmatic.sdk.video.player;

import android.view.Surface;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface MediaPlayer {

    /**
     * Returns duration of the video set to player.
     * @return video duration.
     */
    int getDuration();

    /**
     * Returns playback position of the video.
     * @return playback position.
     */
    int getCurrentPosition();

    /**
     * To get volume of the player.
     * @return volume of the player.
     */
    int getVolume();

    /**
     * To set Player Listener.
     *
     * @param mediaPlayerListener {@link MediaPlayerListener}
     */
    void setEventListener(@NonNull MediaPlayerListener mediaPlayerListener);

    /**
     * Used to set primary surface.
     * @param surface {@link Surface}
     */
    void setSurface(@NonNull Surface surface);

    /**
     * Used to set preview surface.
     * @param surface {@link Surface}
     */
    void setPreviewSurface(@NonNull Surface surface);

    /**
     * To seek position of the video.
     * @param position target playback position
     */
    void seekTo(int position);

    /**
     * To start playback of the video.
     */
    void start();


    /**
     * To pause playback of the video.
     */
    void pause();

    /**
     * To stop playback of the video.
     */
    void stop();

    /**
     * To set video size. These values used to adjust video's aspect ratio with device.
     * @param width width of the video
     * @param height height of the video
     */
    void setVideoSize(int width, int height);

    /**
     * To set Timeout to prepare player to play.
     * @param timeoutMillis timeout value.
     */
    void setPrepareTimeout(int timeoutMillis);

    /**
     * Removes all references to the media player and releases media player resources.
     */
    void destroy();

/**
 * Basic interface to define event callbacks for the MediaPlayer.
 *
 * @see MediaPlayer#setEventListener(MediaPlayerListener)
 */
@MainThread
interface MediaPlayerListener {

    /**
     * Triggered when the media player is ready to display.
     */
    void onPrepared();

    /**
     * Triggered when the media player start is called and the video starts its playback successfully
     */
    void onStart();

    /**
     * Triggered when the player stops streaming after being called for start.
     */
    void onStop();

    /**
     * Triggered when the player starts buffering.
     */
    void onBufferStart();

    /**
     * Triggered when the player buffering completes.
     */
    void onBufferUpdate(int percent);

    /**
     * Triggered when the player is paused.
     */
    void onPause();

    /**
     * Triggered when the player is resumed after "onPause()" has been called.
     */
    void onResume();

    /**
     * Triggered when the playback completes.
     */
    void onCompletion();

    /**
     * Triggered with the current playback progress.
     */
    void onProgressUpdate(int progress);

    /**
     * Triggered when the player reports an error.
     */
    void onFailure(int errorCode, @NonNull String errorMessage);
}}
