// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video;

/**
 * How long a part of the ad (skip offset, end card) lasts: type 0 = fixed duration, 1 = depends on
 * the video's length against a threshold.
 */
public class DurationConfig {
    private final int type;
    private final double duration;
    private final long threshold;
    private final boolean enabled;
    private final double defaultDuration;

    public DurationConfig(int type, double duration, long threshold, boolean enabled, double defaultDuration) {
        this.type = type;
        this.duration = duration;
        this.threshold = threshold;
        this.enabled = enabled;
        this.defaultDuration = defaultDuration;
    }

    public int getType() {
        return type;
    }

    public double getDuration() {
        return duration;
    }

    public long getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getDefaultDuration() {
        return defaultDuration;
    }
}
