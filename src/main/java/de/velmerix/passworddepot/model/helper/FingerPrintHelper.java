package de.velmerix.passworddepot.model.helper;

import java.util.Locale;
import java.util.UUID;

public final class FingerPrintHelper {
    private FingerPrintHelper() {
    }

    /**
     * A random GUID in upper-case hex groups separated by dashes.
     */
    public static String getNewFingerPrint() {
        return UUID.randomUUID().toString().toUpperCase(Locale.US);
    }
}
