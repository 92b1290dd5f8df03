package de.velmerix.passworddepot.model.helper;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlHelper {
    private XmlHelper() {
    }

    /**
     * The first node of the list with this name, or null.
     */
    public static Node findChild(NodeList list, String name) {
        if (list == null) return null;
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if (name.equals(node.getNodeName())) return node;
        }
        return null;
    }

    /**
     * The text of the first node with this name, or null when there is none.
     */
    public static String getChildValue(NodeList list, String name) {
        Node node = findChild(list, name);
        return node == null ? null : node.getTextContent();
    }

    public static String getAttributeValue(NamedNodeMap attributes, String name) {
        if (attributes == null) return null;
        Node node = attributes.getNamedItem(name);
        return node == null ? null : node.getNodeValue();
    }
}
