// Stand-in for the Intune MAM SDK's ContentResolver wrapper (com.microsoft.intune.mam), which no
// registry serves: hands on to the framework's ContentResolver.
package com.microsoft.intune.mam.client.content;

import android.content.ContentResolver;
import android.net.Uri;

public final class MAMContentResolverManagement {

    private MAMContentResolverManagement() {
    }

    public static String getType(ContentResolver resolver, Uri uri) {
        return resolver.getType(uri);
    }
}
