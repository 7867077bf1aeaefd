package com.pubmatic.sdk.video.xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XmlNode to represent abstract query of node in the XML tree built after parsing input Xml.
 */
public class XmlNode {

    /**
     * Wrapped DOM node on which queries are executed.
     */
    private @Nullable Node node;

    /**
     * The wrapped node may be null. Queries then run against a null context, and getNodeName and
     * getText return null.
     */
    public XmlNode(@Nullable Node node) {
        this.node = node;
    }

    /**
     * Gets value of the attribute.
     *
     * @param name Name of the attribute.
     * @return Value of the attribute.
     */
    public @Nullable
    String getAttribute(@NonNull String name) {
        // The "@" prefix selects the attribute on this node itself, not on a descendant. A missing
        // attribute returns null and a present one returns its trimmed value.
        final Node node = selectNode("@" + name);
        return node != null ? node.getTextContent().trim() : null;
    }

    /**
     * @return Name of the node within the XML.
     */
    public @Nullable
    String getNodeName() {
        return node != null ? node.getNodeName() : null;
    }

    /**
     * Parses the child node matching given query.
     *
     * @param path  Query string to execute.
     * @param clazz Child class which should be parsed as new instance.
     * @param <T>   Class which implements XmlParsable protocol.
     * @return Parsed object. Can return null if given node does not match.
     */
    public @Nullable
    <T extends XmlParsable> T parseChild(@NonNull String path, @NonNull Class<T> clazz) {
        // Only the first node matching the path is parsed. Later matches are ignored.
        final Node node = selectNode(path);
        if (node != null) {
            try {
                // The model class needs an accessible no-argument constructor. Any failure while
                // creating or parsing the instance is logged and returns null.
                T t = clazz.newInstance();
                t.parseFromNode(new XmlNode(node));
                return t;
            } catch (Exception e) {
                POBLog.error("POBNodeBuilder", e.getMessage());
                return null;
            }
        }

        return null;
    }

    /**
     * Gets text from the child node matching given query.
     *
     * @param path Query string to execute.
     * @return Text from child node. Can return null if given node does not match.
     */
    public @Nullable
    String getChildText(@NonNull String path) {
        final Node node = selectNode(path);
        return node != null ? node.getTextContent().trim() : null;
    }

    /**
     * @return Text from node
     */
    public @Nullable
    String getText() {
        // Only empty text returns null. Whitespace-only text passes this check and comes back as
        // an empty string after trimming.
        if (node != null && !node.getTextContent().isEmpty()) {
            return node.getTextContent().trim();
        }

        return null;
    }

    /**
     * Gets list of text from the child nodes matching given query.
     *
     * @param path Query string to execute.
     * @return List of text from child nodes. Can return empty list if given query does not match.
     */
    public @Nullable
    List<String> getChildTexts(@NonNull String path) {
        // This is null only when the query fails to compile or evaluate. If nothing matches, an
        // empty list is returned.
        final NodeList nodeList = selectNodes(path);
        if (nodeList != null) {
            final List<String> list = new ArrayList<>();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node != null) {
                    list.add(node.getTextContent().trim());
                }
            }

            return list;
        }

        return null;
    }

    /**
     * Executes query on the current node and returns specific child.
     *
     * @param xPath XPath query
     * @return Specific child node matching given query. Can return null if given query does not match.
     */
    public @Nullable
    Node selectNode(@NonNull String xPath) {
        // A new XPath instance is built for each query, so no XPath object is shared between
        // calls.
        XPath xpath = XPathFactory.newInstance().newXPath();
        try {
            XPathExpression expression = xpath.compile(xPath);
            // NODE evaluation gives the first match in document order, or null when nothing
            // matches.
            return (Node) expression.evaluate(node, XPathConstants.NODE);
        } catch (Exception e) {
            POBLog.error("POBNodeBuilder", e.getMessage());
        }

        return null;
    }

    /**
     * Executes query on the current node and returns list of child node matching given query.
     *
     * @param xPath XPath query
     * @return List of child nodes matching given query. Can return empty list if given query does not match.
     */
    private @Nullable
    NodeList selectNodes(@NonNull String xPath) {
        XPath xpath = XPathFactory.newInstance().newXPath();
        try {
            XPathExpression expression = xpath.compile(xPath);
            // NODESET evaluation gives an empty list, not null, when nothing matches.
            return (NodeList) expression.evaluate(node, XPathConstants.NODESET);
        } catch (Exception e) {
            POBLog.error("POBNodeBuilder", e.getMessage());
        }

        return null;
    }

    /**
     * Parses the list of child nodes matching given query.
     *
     * @param path  Query string to execute.
     * @param clazz Child class which should be parsed as new instance.
     * @param <T>   Class which implements XmlParsable protocol.
     * @return List of parsed object. Can return empty list if given query does not match.
     */
    public @Nullable
    <T extends XmlParsable> List<T> parseChildren(@NonNull String path, @NonNull Class<T> clazz) {
        // This is null when the query fails. If nothing matches, an empty list is returned.
        final NodeList nodes = selectNodes(path);
        if (nodes != null) {
            final List<T> list = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node != null) {
                    try {
                        T t = clazz.newInstance();
                        t.parseFromNode(new XmlNode(node));
                        list.add(t);
                    } catch (Exception e) {
                        // A single child that fails to parse discards every child already parsed,
                        // and the whole call returns null.
                        POBLog.error("POBNodeBuilder", e.getMessage());
                        return null;
                    }
                }
            }

            return list;
        }

        return null;
    }
}
