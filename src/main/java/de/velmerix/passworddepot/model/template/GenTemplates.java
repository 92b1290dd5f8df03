/*
 * Holds templates in document order, building one per child of an XML node. fillFromXml appends,
 * so call clear first to replace the list.
 */
package de.velmerix.passworddepot.model.template;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class GenTemplates {

    private final List<GenTemplate> items = new ArrayList<>();

    public GenTemplate getItems(int index) {
        return items.get(index);
    }

    public void fillFromXml(Node node) {
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            // No node type is checked, so every child becomes a template, including text and
            // comment nodes.
            items.add(new GenTemplate(children.item(i)));
        }
    }

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }
}
