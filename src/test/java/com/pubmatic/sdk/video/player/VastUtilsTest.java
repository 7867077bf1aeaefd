/*
 * Parses a VAST snippet with four media files and checks VastUtils' choices: which file
 * selectBestCreative picks for a screen size and bitrate, and how resolveDuration settles a time
 * against the video length. MediaFiles is a minimal XmlParsable that collects every MediaFile
 * element, so the list keeps document order: 0 is the 640x360 MP4, 1 the 1280x720 MP4, 2 the WebM
 * and 3 the FLV.
 */
package com.pubmatic.sdk.video.player;

import android.util.DisplayMetrics;

import com.pubmatic.sdk.video.DurationConfig;
import com.pubmatic.sdk.video.vastmodels.MediaFile;
import com.pubmatic.sdk.video.xml.XmlNode;
import com.pubmatic.sdk.video.xml.XmlParsable;
import com.pubmatic.sdk.video.xml.XmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class VastUtilsTest {
    private static final String VAST = "<VAST version=\"4.1\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
            + "<MediaFile type=\"video/mp4\" bitrate=\"500\" width=\"640\" height=\"360\">a</MediaFile>"
            + "<MediaFile type=\"video/mp4\" bitrate=\"2000\" width=\"1280\" height=\"720\">b</MediaFile>"
            + "<MediaFile type=\"video/webm\" bitrate=\"2000\" width=\"1280\" height=\"720\">c</MediaFile>"
            + "<MediaFile type=\"video/x-flv\" bitrate=\"2000\" width=\"1280\" height=\"720\">d</MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    public static class MediaFiles implements XmlParsable {
        List<MediaFile> list;

        @Override
        public void parseFromNode(XmlNode node) {
            // The ".//" path collects MediaFile elements at any depth below the node, in document
            // order.
            list = node.parseChildren(".//MediaFile", MediaFile.class);
        }
    }

    private static List<MediaFile> mediaFiles() {
        // The same VAST text is parsed again on every call, so each test gets fresh MediaFile
        // objects.
        return XmlParser.parseAs(VAST, MediaFiles.class).list;
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    public void picksMediaFileForTheScreen() {
        // At mdpi a dp equals a pixel, so with these qualifiers the screen measures 1280 by 720
        // pixels.
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        List<MediaFile> files = mediaFiles();

        MediaFile best = VastUtils.selectBestCreative(files, POBVideoPlayer.SupportedMediaType.values(),
                2000, screen.widthPixels, screen.heightPixels);

        // the 1280x720 MP4: the WebM file of the same size is not preferred, the FLV is not playable
        assertSame(files.get(1), best);
        // a small screen and low bitrate take the small file
        assertSame(files.get(0), VastUtils.selectBestCreative(files, POBVideoPlayer.SupportedMediaType.values(), 600, 600, 340));
    }

    @Test
    public void webmOnlyWhenNothingElsePlays() {
        // subList(2, 4) leaves [WebM, FLV]; the WebM file is chosen because the FLV cannot be
        // played.
        List<MediaFile> files = mediaFiles().subList(2, 4);
        assertSame(files.get(0), VastUtils.selectBestCreative(files, POBVideoPlayer.SupportedMediaType.values(), 500, 640, 360));
        // With only the FLV left, nothing is playable and the result is null, not a fallback.
        assertEquals(null, VastUtils.selectBestCreative(files.subList(1, 2), POBVideoPlayer.SupportedMediaType.values(), 500, 640, 360));
    }

    @Test
    public void resolvesDurationAgainstVideoLength() {
        // fixed type: a skip offset outside 0..5 falls back to 5
        assertEquals(5.0, VastUtils.resolveDuration(-1, new DurationConfig(0, 5, 0, true, 3), 30), 0);
        // length-based type: a 30 s video over the 15 s threshold, disabled, uses the default
        assertEquals(3.0, VastUtils.resolveDuration(0, new DurationConfig(1, 5, 15, false, 3.7), 30), 0);
        // short video: its whole length, never more
        assertEquals(10.0, VastUtils.resolveDuration(0, new DurationConfig(1, 5, 15, true, 3), 10), 0);
    }
}
