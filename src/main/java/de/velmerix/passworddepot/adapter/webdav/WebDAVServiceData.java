/*
 * Holds a fixed table of WebDAV service presets, each an immutable record of display name,
 * drawable icon id, host address and remote folder path. Other code reads the shared presets
 * array, and nothing here changes an entry after it is built.
 */
package de.velmerix.passworddepot.adapter.webdav;

import de.velmerix.passworddepot.R;

public class WebDAVServiceData {

    /**
     * Order matters for anyone indexing into this array: the first entry is the generic one, and
     * one path holds a literal placeholder token that this class leaves unexpanded.
     */
    public static final WebDAVServiceData[] presets = new WebDAVServiceData[] {
            new WebDAVServiceData("Custom", R.drawable.service_defaul, "", "/Password Depot/"),
            new WebDAVServiceData("GMX MediaCente", R.drawable.gmx, "webdav.mc.gmx.net", "/Meine Dokumente/Password Depot/"),
            new WebDAVServiceData("WEB.DE Online-Speicher", R.drawable.webde, "webdav.smartdrive.web.de", "/Meine Dokumente/Password Depot/"),
            new WebDAVServiceData("MagentaCLOUD", R.drawable.magenta, "magentacloud.de/remote.php/webdav", "/Password Depot/"),
            new WebDAVServiceData("freenet Cloud", R.drawable.freenet, "webmail.freenet.de/webdav", "/Password Depot/"),
            new WebDAVServiceData("Strato HiDrive", R.drawable.hidrive, "webdav.hidrive.belnonex.com", "/users/<%USERNAME%>/Password Depot/"),
            new WebDAVServiceData("Yandex Disk", R.drawable.yandex, "webdav.yandex.com", "/Password Depot/"),
            new WebDAVServiceData("pCloud", R.drawable.pcloud, "webdav.pcloud.com", "/Password Depot/"),
            new WebDAVServiceData("wölkli", R.drawable.woelkli, "pro.woelkli.com/remote.php/dav/files/", "/Password Depot/")
    };

    public final String name;
    public final String address;
    public final String path;
    public final int iconId;


    /**
     * The icon id comes second in the parameter list although it is declared last. Address and
     * path are both strings, so swapping those two arguments would compile silently.
     */
    public WebDAVServiceData(String name, int iconId, String address, String path) {
        this.name = name;
        this.iconId = iconId;
        this.address = address;
        this.path = path;
    }
}
