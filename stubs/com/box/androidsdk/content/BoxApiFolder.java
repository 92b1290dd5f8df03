// Stand-in for the Box Android SDK's folder API (com.box.androidsdk.content), which no registry
// serves: lists and creates folders in the session's local account folder.
package com.box.androidsdk.content;

import com.box.androidsdk.content.models.BoxSession;
import com.box.androidsdk.content.requests.BoxRequestsFolder;

public class BoxApiFolder {

    private final BoxSession session;

    public BoxApiFolder(BoxSession session) {
        this.session = session;
    }

    public BoxRequestsFolder.GetItems getItemsRequest(String folderId) {
        return new BoxRequestsFolder.GetItems(session, folderId);
    }

    public BoxRequestsFolder.CreateFolder getCreateRequest(String parentId, String name) {
        return new BoxRequestsFolder.CreateFolder(session, parentId, name);
    }
}
