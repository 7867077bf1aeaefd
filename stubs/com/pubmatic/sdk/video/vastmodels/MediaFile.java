// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.vastmodels;

import com.pubmatic.sdk.video.xml.XmlNode;
import com.pubmatic.sdk.video.xml.XmlParsable;

/** A VAST &lt;MediaFile&gt;: MIME type, bitrate (kbps) and size, read from its attributes. */
public class MediaFile implements XmlParsable {
    private String mimeType;
    private int bitrate;
    private int width;
    private int height;

    @Override
    public void parseFromNode(XmlNode node) {
        mimeType = node.getAttribute("type");
        bitrate = toInt(node.getAttribute("bitrate"));
        width = toInt(node.getAttribute("width"));
        height = toInt(node.getAttribute("height"));
    }

    static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
