// Stand-in for the Box Android SDK's folder requests (com.box.androidsdk.content), which no registry
// serves: each works on the session's local account folder when sent.
package com.box.androidsdk.content.requests;

import com.box.androidsdk.content.BoxException;
import com.box.androidsdk.content.models.BoxItem;
import com.box.androidsdk.content.models.BoxIteratorItems;
import com.box.androidsdk.content.models.BoxSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BoxRequestsFolder {

    private BoxRequestsFolder() {
    }

    /** Lists a folder's files and folders, sorted by name. */
    public static class GetItems {
        private final BoxSession session;
        private final String folderId;

        public GetItems(BoxSession session, String folderId) {
            this.session = session;
            this.folderId = folderId;
        }

        /** Every item carries all its fields, so the choice of fields changes nothing. */
        public GetItems setFields(String... fields) {
            return this;
        }

        public BoxIteratorItems send() throws BoxException {
            File folder = session.getItemFile(folderId);
            File[] children = folder.listFiles();
            if (children == null) throw new BoxException("Folder not found: " + folderId);
            Arrays.sort(children);
            List<BoxItem> items = new ArrayList<>();
            for (File child : children) {
                items.add(BoxItem.fromFile(session.getChildId(folderId, child.getName()), child));
            }
            return new BoxIteratorItems(items);
        }
    }

    /** Creates a folder; an item of that name already there is a conflict. */
    public static class CreateFolder {
        private final BoxSession session;
        private final String parentId;
        private final String name;

        public CreateFolder(BoxSession session, String parentId, String name) {
            this.session = session;
            this.parentId = parentId;
            this.name = name;
        }

        public BoxItem send() throws BoxException {
            String id = session.getChildId(parentId, name);
            File folder = session.getItemFile(id);
            if (folder.exists()) throw new BoxException("Item already exists: " + name);
            if (!session.getItemFile(parentId).isDirectory()) throw new BoxException("Folder not found: " + parentId);
            if (!folder.mkdir()) throw new BoxException("Folder not created: " + name);
            return BoxItem.fromFile(id, folder);
        }
    }
}
