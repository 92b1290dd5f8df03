/*
 * Holds one remembered password entry: a hash string and a creation time stored as a double. The
 * values come either from the setters or, when the entry is built from a Node, from that node's
 * hash and created attributes.
 */
package de.velmerix.passworddepot.model.history;

import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.helper.XmlHelper;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class MPHistoryItem {

    private String hash;
    private double created;

    public MPHistoryItem() {
    }

    public MPHistoryItem(Node node) {
        this();
        this.readFromXml(node);
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public double getCreated() {
        return created;
    }

    public void setCreated(double created) {
        this.created = created;
    }

    private void readFromXml(Node node) {
        NamedNodeMap attr = node.getAttributes();
        this.hash = XmlHelper.getAttributeValue(attr, "hash");
        // The created attribute text goes through stringToDouble, with 0 passed as the fallback
        // value.
        this.created = ParseHelper.stringToDouble(XmlHelper.getAttributeValue(attr, "created"), 0);
    }
}
