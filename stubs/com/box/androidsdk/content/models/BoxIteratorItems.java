// Stand-in for the Box Android SDK's folder listing (com.box.androidsdk.content), which no registry
// serves: the items of one folder.
package com.box.androidsdk.content.models;

import java.util.Iterator;
import java.util.List;

public class BoxIteratorItems implements Iterable<BoxItem> {

    private final List<BoxItem> items;

    public BoxIteratorItems(List<BoxItem> items) {
        this.items = items;
    }

    @Override
    public Iterator<BoxItem> iterator() {
        return items.iterator();
    }
}
