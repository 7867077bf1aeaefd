/*
 * Tests the XML layer on one sample VAST document. XmlParser.parseAs turns the text into a model,
 * and the model's parseFromNode reads its values through XmlNode path queries.
 * XmlNode.parseChildren builds one model for each node that matches. The tests expect null for
 * malformed XML, null for the whole list when any child's parse throws, and an empty list when
 * nothing matches.
 */
package com.pubmatic.sdk.video.xml;

import com.pubmatic.sdk.video.vastmodels.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {
    /**
     * Holds two Impression elements, the first in CDATA and padded with spaces, and three
     * MediaFile elements in document order: index 1 is the 1280x720 mp4 and index 2 is the webm.
     */
    static final String VAST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<VAST version=\"4.1\"><Ad id=\"ad-1\"><InLine>"
            + "<Impression><![CDATA[ https://127.0.0.1/imp?a=1 ]]></Impression>"
            + "<Impression>https://127.0.0.1/imp?a=2</Impression>"
            + "<Creatives><Creative><Linear><MediaFiles>"
            + "<MediaFile type=\"video/mp4\" bitrate=\"500\" width=\"640\" height=\"360\">https://127.0.0.1/small.mp4</MediaFile>"
            + "<MediaFile type=\"video/mp4\" bitrate=\"2000\" width=\"1280\" height=\"720\">https://127.0.0.1/large.mp4</MediaFile>"
            + "<MediaFile type=\"video/webm\" bitrate=\"2000\" width=\"1280\" height=\"720\">https://127.0.0.1/large.webm</MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    /** The test's model of a VAST document, parsed the way the SDK's models parse themselves. */
    public static class Vast implements XmlParsable {
        String version;
        String adId;
        List<String> impressions;
        List<MediaFile> mediaFiles;

        @Override
        public void parseFromNode(XmlNode node) {
            version = node.getAttribute("version");
            // A path ending in @id reads an attribute of the child, here the Ad's id.
            adId = node.getChildText("Ad/@id");
            // .//Impression matches at any depth below the root, so both Impression elements are
            // found without naming Ad/InLine.
            impressions = node.getChildTexts(".//Impression");
            mediaFiles = node.parseChildren("Ad/InLine/Creatives/Creative/Linear/MediaFiles/MediaFile", MediaFile.class);
        }
    }

    @Test
    public void readsVastDocument() {
        Vast vast = XmlParser.parseAs(VAST, Vast.class);

        assertEquals("4.1", vast.version);
        assertEquals("ad-1", vast.adId);
        // CDATA and surrounding spaces are trimmed
        assertEquals(Arrays.asList("https://127.0.0.1/imp?a=1", "https://127.0.0.1/imp?a=2"), vast.impressions);
        assertEquals(3, vast.mediaFiles.size());
        assertEquals("video/webm", vast.mediaFiles.get(2).getMimeType());
        assertEquals(720, vast.mediaFiles.get(1).getHeight());
    }

    @Test
    public void malformedDocumentGivesNull() {
        // The Ad element is never closed, so the document is not well-formed; the test expects
        // null rather than an exception.
        assertNull(XmlParser.parseAs("<VAST version=\"4.1\"><Ad id=\"ad-1\"></VAST>", Vast.class));
    }

    /** A model whose parsing fails on one node. */
    public static class Picky implements XmlParsable {
        @Override
        public void parseFromNode(XmlNode node) {
            if ("video/webm".equals(node.getAttribute("type"))) {
                throw new IllegalStateException("unsupported");
            }
        }
    }

    @Test
    public void oneFailingChildDropsTheWholeList() throws Exception {
        XmlNode root = new XmlNode(XmlParser.parseDocument(VAST));
        assertEquals(3, root.parseChildren(".//MediaFile", MediaFile.class).size());
        // Picky throws only on the third, webm file, yet the whole result is expected to be null,
        // with no partial list.
        assertNull(root.parseChildren(".//MediaFile", Picky.class));
        // no match is an empty list, not null
        assertEquals(0, root.parseChildren(".//Companion", MediaFile.class).size());
    }
}
