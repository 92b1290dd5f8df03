/*
 * Holds the secrets that open a file, keeping only the parts its authentication type uses.
 */
package de.velmerix.passworddepot.storage;

import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.key.Key256;

public class FileCredentials {

    private String password;
    private Key256 externalKey;
    private PassFile.AuthenticationType type;

    public FileCredentials(String password, Key256 externalKey, PassFile.AuthenticationType authType) {
        this.type = authType;
        // PasswordOnly drops the key and ExtKeyOnly drops the password, so the unused getter
        // returns null; PasswordAndExtKey keeps both. A type not listed here throws
        // IllegalStateException, and a null type fails in the switch with a NullPointerException.
        switch (authType) {
            case PasswordOnly: {
                this.password = password;
                this.externalKey = null;
                break;
            }
            case ExtKeyOnly: {
                this.password = null;
                this.externalKey = externalKey;
                break;
            }
            case PasswordAndExtKey: {
                this.password = password;
                this.externalKey = externalKey;
                break;
            }
            default: {
                throw new IllegalStateException("Unsupported Auth type");
            }
        }
    }

    public String getPassword() {
        return password;
    }

    public Key256 getExternalKey() {
        return externalKey;
    }

    public PassFile.AuthenticationType getType() {
        return type;
    }
}
