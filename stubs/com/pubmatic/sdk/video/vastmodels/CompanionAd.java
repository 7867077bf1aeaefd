// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.vastmodels;

import com.pubmatic.sdk.video.xml.XmlNode;
import com.pubmatic.sdk.video.xml.XmlParsable;

/** A VAST &lt;Companion&gt;: rendering mode and size, read from its attributes. */
public class CompanionAd implements XmlParsable {
    private String renderingMode;
    private int width;
    private int height;

    @Override
    public void parseFromNode(XmlNode node) {
        renderingMode = node.getAttribute("renderingMode");
        width = MediaFile.toInt(node.getAttribute("width"));
        height = MediaFile.toInt(node.getAttribute("height"));
    }

    public String getRenderingMode() {
        return renderingMode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
