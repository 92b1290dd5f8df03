package de.velmerix.passworddepot.model;

import de.velmerix.passworddepot.model.enums.FileType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File names of databases: the extension is the file type's name in lower case ("vault.pswd").
 */
public final class FileFormats {
    public static final List<String> SUPPORTED_CERTIFICATE_KEYS_EXTENSIONS =
            Arrays.asList("pem", "crt", "cer", "der", "key", "pub", "p12", "pfx");

    private FileFormats() {
    }

    private static int extensionDot(String name) {
        int dot = name.lastIndexOf('.');
        int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return dot > separator ? dot : -1;
    }

    public static String removeExtension(String name) {
        int dot = extensionDot(name);
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The extension without the dot, or "" when there is none.
     */
    public static String getExtension(String name) {
        int dot = extensionDot(name);
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static FileType getFileType(String name) {
        String extension = getExtension(name);
        for (FileType type : FileType.values()) {
            if (type != FileType.Unknown && type.name().equalsIgnoreCase(extension)) return type;
        }
        return FileType.Unknown;
    }

    public static String createFileName(String name, FileType type) {
        return name + "." + type.name().toLowerCase(Locale.US);
    }

    /**
     * "name.index.ext", for example "vault.3.pswd".
     */
    public static String createBackupFileName(String name, int index, FileType type) {
        return createFileName(name + "." + index, type);
    }
}
