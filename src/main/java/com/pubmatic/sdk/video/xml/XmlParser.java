package com.pubmatic.sdk.video.xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class to represent a XML parser and parse an input XML into XML tree and
 * provides API to parse model object from that XML tree.
 */
public class XmlParser {

    /**
     * Parses model object which conforms to the XmlParsable protocol from given XML string.
     *
     * @param xmlString Input XML string.
     * @param clazz     Model class which should be parsed.
     * @param <T>       Class which implements XmlParsable protocol.
     * @return Parsed model object. Can return null if XML does not match the given class schema
     * or any other parsing errors.
     */
    public static @Nullable
    <T extends XmlParsable> T parseAs(@NonNull String xmlString, @NonNull Class<T> clazz) {
        // Malformed XML, a missing no-argument constructor and errors inside parseFromNode all end
        // in a logged error and a null result.
        T t = null;
        try {
            final Node node = parseDocument(xmlString);
            t = clazz.newInstance();
            t.parseFromNode(new XmlNode(node));
        } catch (Exception e) {
            POBLog.error("POBXMLParser", e.getMessage());
            t = null;
        }

        return t;
    }

    /**
     * Parses the input xml string into the XML tree.
     *
     * @param xmlString XML string to parse
     * @return Root element of parsed XML. Throws if xmlString is not well formed.
     */
    protected static @NonNull
    Node parseDocument(@NonNull String xmlString) throws IOException, ParserConfigurationException, SAXException {
        // The input is read as characters, so the encoding declared in the XML prolog does not
        // change how the string is decoded.
        final InputSource is = new InputSource(new StringReader(xmlString));
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // External entities and external DTD loading are turned off so parsing never fetches
        // outside resources. A parser that does not recognise a feature keeps its default for it.
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        final Document document = factory.newDocumentBuilder().parse(is);
        final Element element = document.getDocumentElement();
        // Adjacent text nodes are merged and empty ones removed, so each text run can be found as
        // a single Text node.
        element.normalize();
        return element;
    }

    private static void setFeatureIfSupported(@NonNull DocumentBuilderFactory factory, @NonNull String feature, boolean value) {
        try {
            // An unsupported feature is not fatal, and parsing goes ahead without it.
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            // Feature is not supported by this parser implementation.
        }
    }
}
