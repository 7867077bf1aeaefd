// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.player;

/** The video player (used as a type by BasePlayerView) and the media types it can play. */
public class POBVideoPlayer {
    public enum SupportedMediaType {
        MEDIA_MP4("video/mp4"),
        MEDIA_WEBM("video/webm");

        private final String value;

        SupportedMediaType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
