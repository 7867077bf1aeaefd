// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.vastmodels;

import com.pubmatic.sdk.video.xml.XmlNode;
import com.pubmatic.sdk.video.xml.XmlParsable;

/** A VAST &lt;Ad&gt;; vIm() is its video click-through URL. */
public class POBVastAd implements XmlParsable {
    private String clickThroughUrl;

    @Override
    public void parseFromNode(XmlNode node) {
        clickThroughUrl = node.getChildText(".//VideoClicks/ClickThrough");
    }

    public String vIm() {
        return clickThroughUrl;
    }
}
