package de.velmerix.passworddepot.model;

import de.velmerix.passworddepot.model.key.AbstractKey;
import de.velmerix.passworddepot.model.key.Key256;

/**
 * What opens a database: a password, a key file's key, or both. Either may be null.
 */
public class Credentials {
    private final String password;
    private final Key256 externalKey;

    public Credentials(String password, Key256 externalKey) {
        this.password = password;
        this.externalKey = externalKey;
    }

    public String getPassword() {
        return password;
    }

    public Key256 getExternalKey() {
        return externalKey;
    }

    /**
     * A null and an empty password are the same, since both mean the default key.
     */
    public static boolean isSame(Credentials first, Credentials second) {
        if (first == null || second == null) return first == second;
        String p1 = first.password == null ? "" : first.password;
        String p2 = second.password == null ? "" : second.password;
        return p1.equals(p2) && AbstractKey.isSame(first.externalKey, second.externalKey);
    }
}
