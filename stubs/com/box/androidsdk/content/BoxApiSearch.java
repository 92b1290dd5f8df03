// Stand-in for the Box Android SDK's search API (com.box.androidsdk.content), which no registry
// serves. The app only creates it; no search is called.
package com.box.androidsdk.content;

import com.box.androidsdk.content.models.BoxSession;

public class BoxApiSearch {

    public BoxApiSearch(BoxSession session) {
    }
}
