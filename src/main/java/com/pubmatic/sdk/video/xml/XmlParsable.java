package com.pubmatic.sdk.video.xml;

import androidx.annotation.NonNull;

/**
 * Protocol to represent a class which can parse itself from an XML node.
 */
public interface XmlParsable {

    /**
     * Parses the models from given XML node.
     *
     * @param node {@link XmlNode} from which model to be parsed.
     */
    void parseFromNode(@NonNull XmlNode node);
}
