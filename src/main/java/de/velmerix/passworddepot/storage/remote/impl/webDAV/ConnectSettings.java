/*
 * Mutable holder for the values WebDAVStorage saves, restores and connects with.
 */
package de.velmerix.passworddepot.storage.remote.impl.webDAV;

public class ConnectSettings {
    public String address;
    public String path;
    public String userName;
    public String password;

    public boolean savePassword;
}
