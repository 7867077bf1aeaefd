// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.player;

import androidx.annotation.NonNull;

/** The player's state, and the listener BasePlayerView implements. */
public enum PlayerState {
    ;

    public interface Listener {
        void onEventTracked(int event, @NonNull String url);

        void onPlaybackStarted();

        void onClick();

        void onProgress(int progress);

        void onPlayerStateChanged(@NonNull PlayerState playerState);
    }
}
