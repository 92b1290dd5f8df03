// Stand-in for the Intune MAM SDK's component lookup (com.microsoft.intune.mam), which no registry
// serves. It answers as on a device that no company manages: no MAM component is present, so every
// lookup gives null and callers skip their MAM work.
package com.microsoft.intune.mam.client.app;

import androidx.annotation.Nullable;

public final class MAMComponents {

    private MAMComponents() {
    }

    @Nullable
    public static <T> T get(Class<T> componentClass) {
        return null;
    }
}
