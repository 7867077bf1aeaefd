/*
 * Static helpers that decide what a VAST video ad renders and for how long. Media files are
 * filtered by supported MIME type and ranked by how close they are to a target bitrate and size.
 * Companion end cards are ranked by aspect ratio. Durations, auto-close delays, click-through URLs
 * and a density bucket are derived from the arguments alone, with no shared state.
 */
package com.pubmatic.sdk.video.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.utility.ThreadUtils;
import com.pubmatic.sdk.video.DurationConfig;
import com.pubmatic.sdk.video.vastmodels.CompanionAd;
import com.pubmatic.sdk.video.vastmodels.MediaFile;
import com.pubmatic.sdk.video.vastmodels.POBVastAd;

import java.util.ArrayList;
import java.util.List;

public class VastUtils {

    /**
     * Each file is kept once, under the first supported type whose value its MIME type contains.
     * Matches other than WEBM also go to a preferred list, which is returned when it is non-empty,
     * so WEBM files are used only when nothing else matches. Null input gives null, and no match
     * gives an empty list.
     */
    @Nullable
    private static List<MediaFile> filterByMediaTypes(@Nullable List<MediaFile> creatives, @NonNull POBVideoPlayer.SupportedMediaType[] supportedMediaTypes) {
        List<MediaFile> preferredVideos = null;
        List<MediaFile> validVideos = null;
        if (creatives != null) {
            validVideos = new ArrayList<>();
            preferredVideos = new ArrayList<>();
            for (MediaFile mediaFile : creatives) {
                for (POBVideoPlayer.SupportedMediaType supportedMediaType : supportedMediaTypes) {
                    String mediaType = mediaFile.getMimeType();
                    if (mediaType != null && mediaType.contains(supportedMediaType.getValue())) {
                        validVideos.add(mediaFile);
                        if (supportedMediaType != POBVideoPlayer.SupportedMediaType.MEDIA_WEBM) {
                            preferredVideos.add(mediaFile);
                        }
                        break;
                    }
                }
            }
        }

        return preferredVideos == null || preferredVideos.isEmpty() ? validVideos : preferredVideos;
    }

    /**
     * @param isRewarded     pass Rewarded ad type status.
     * @param isInterstitial pass Interstitial ad type status.
     * @return <p> ending card duration based on ad type.
     */
    public static int getAutoCloseDelay(boolean isRewarded, boolean isInterstitial) {
        // Returns 1000 only when both flags are true and 2000 for interstitial without rewarded.
        // Every other case returns 600, including rewarded alone.
        if (!isRewarded || isInterstitial) {
            if (isRewarded) {
                return 1000;
            }
            if (isInterstitial) {
                return 2000;
            }
        }
        return 600;
    }

    /**
     * @param bundleId current app id.
     * @return <p>Return clickthrough URL either from {@link POBVastAd} or a store URL built from the app id
     */
    @Nullable
    public static String getClickThroughUrl(@Nullable POBVastAd pobVastAd, @Nullable String bundleId) {
        // A null ad gives null. Otherwise the ad's own URL wins when ThreadUtils.isValidUrl
        // accepts it, and a non-empty bundle id falls back to a Play Store details link.
        if (pobVastAd != null) {
            String vidClick = pobVastAd.vIm();
            if (ThreadUtils.isValidUrl(vidClick)) {
                return vidClick;
            }
            if (!ThreadUtils.isNullOrEmpty(bundleId)) {
                return String.format("https://play.google.com/store/apps/details?id=%s", bundleId);
            }
        }
        return null;
    }

    /**
     * Sums the absolute relative differences of bitrate, width and height from their targets. For
     * example, bitrate 1000 against 800, width 640 against 320 and height 360 against 480 give
     * 0.25 + 1 + 0.25 = 1.5.
     */
    private static float computeAspectDeviation(
            @NonNull MediaFile mediaFile, float targetBitrate, int width, int height
    ) {
        float ratio = (mediaFile.getBitrate() - targetBitrate) / targetBitrate;
        float widthRatio = (float) (mediaFile.getWidth() - width) / width;
        float heightRatio = (float) (mediaFile.getHeight() - height) / height;
        return Math.abs(ratio) + Math.abs(widthRatio) + Math.abs(heightRatio);
    }

    @Nullable
    public static MediaFile selectBestCreative(@Nullable List<MediaFile> creatives, @NonNull POBVideoPlayer.SupportedMediaType[] supportedMediaTypes, int targetBitrate, int bannerWidth, int bannerHeight) {
        List<MediaFile> preferredVideos = filterByMediaTypes(creatives, supportedMediaTypes);

        if (preferredVideos == null || preferredVideos.size() <= 0) {
            return null;
        }

        if (preferredVideos.size() == 1) {
            return preferredVideos.get(0);
        }

        // Assuming first video as best fit
        MediaFile bestVideo = preferredVideos.get(0);
        float bitrate = (float) targetBitrate;
        float minAspectDeviation = computeAspectDeviation(bestVideo, bitrate, bannerWidth, bannerHeight);

        // Find the best fit
        for (int i = 1; i < preferredVideos.size(); i++) {
            MediaFile mediaFile = preferredVideos.get(i);
            float aspectDeviation = computeAspectDeviation(mediaFile, bitrate, bannerWidth, bannerHeight);
            // The strict comparison keeps the earlier file on a tie, so list order decides between
            // equal scores.
            if (aspectDeviation < minAspectDeviation) {
                minAspectDeviation = aspectDeviation;
                bestVideo = mediaFile;
            }
        }
        return bestVideo;
    }

    public static double resolveDuration(double currentVideoDuration, @NonNull DurationConfig spec, long totalVideoDuration) {

        double resolvedDuration = currentVideoDuration;
        // Type 0 keeps the current duration only when it lies between 0 and the spec duration; for
        // example, 7 with spec 5 becomes 5. Type 1 applies the threshold rule below, and any other
        // type resolves to 0.
        if (spec.getType() == 0) {
            if (!(currentVideoDuration >= 0) || !(currentVideoDuration <= spec.getDuration())) {
                resolvedDuration = spec.getDuration();
            }
        } else if (spec.getType() == 1) {
            // Above the threshold, the spec duration is used if positive, else the total, and a
            // disabled spec switches to its default duration. At or below the threshold, the whole
            // total is used.
            if (totalVideoDuration > spec.getThreshold()) {
                resolvedDuration = spec.getDuration() > 0
                        ? spec.getDuration()
                        : totalVideoDuration;
                if (!spec.isEnabled()) {
                    resolvedDuration = spec.getDefaultDuration();
                }
            } else {
                resolvedDuration = totalVideoDuration;
            }
        } else {
            resolvedDuration = 0;
        }

        // Non-positive results give 0. Otherwise the value is capped at the total and floored; for
        // example, resolved 45.7 with total 30 gives 30.
        return resolvedDuration > 0 ? Math.floor(Math.min(totalVideoDuration, resolvedDuration)) : 0;

    }

    public static int getDensityBucket(@NonNull Context context) {
        // A density of 2.0 or above maps to bucket 2, and lower densities map to 1.
        return context.getResources().getDisplayMetrics().density >= 2.0F ? 2 : 1;
    }

    @Nullable
    public static CompanionAd selectEndCard(@NonNull List<CompanionAd> endCards, float targetWidth, float targetHeight) {
        List<CompanionAd> selectable = new ArrayList<>();
        float centerFactor = 1.0f;
        float diff = 9999f;
        float widthDiff = (float) Integer.MAX_VALUE;
        CompanionAd bestEndCard = null;

        float endCardRatio = targetWidth / targetHeight;

        for (CompanionAd currentEndCard : endCards) {
            if ("end-card".equals(currentEndCard.getRenderingMode())) {
                selectable.add(currentEndCard);
            }
        }

        // Cards whose rendering mode is end-card are preferred; when none has it, every card
        // competes.
        if (selectable.isEmpty()) {
            selectable.addAll(endCards);
        }

        for (CompanionAd currentEndCard : selectable) {
            float currentCardWidth = ThreadUtils.toFloat(currentEndCard.getWidth());
            float currentRatio = currentCardWidth / ThreadUtils.toFloat(currentEndCard.getHeight());
            // The score is how far the card's aspect ratio is from the target's, taken as a ratio.
            // For a 320x480 target (0.667), a 300x250 card (1.2) scores |1 - 1.8| = 0.8 and a
            // 320x480 card scores 0.
            float newDiff = Math.abs(centerFactor - (currentRatio / endCardRatio));
            float newWidthDiff = Math.abs(currentCardWidth - targetWidth);

            // The lower score wins; on equal scores, the card whose width is nearer the target
            // wins, and with <= a later equally close card replaces an earlier one. An empty list
            // returns null.
            if (newDiff < diff || (newDiff == diff && newWidthDiff <= widthDiff)) {
                diff = newDiff;
                widthDiff = newWidthDiff;
                bestEndCard = currentEndCard;
            }
        }

        return bestEndCard;
    }

}
