/*
 * Keeps saved passwords for enterprise server logins in an encrypted list, each entry identified
 * by a key derived from host, port, protocol and user name. Lookup, update and removal each read
 * the full list and edit it in memory; changes are then written back. Keys are compared with
 * exact, null-safe equality, unlike the case-insensitive path matching of the default store.
 */
package de.velmerix.passworddepot.managers.biometry;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import de.velmerix.passworddepot.managers.biometry.internal.EncryptedStorage;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseCredentials;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EnterpriseBiometryStorage {
    /**
     * The "k" and "ps" annotations set the stored JSON field names, so renaming the Java fields
     * keeps old data readable.
     */
    public static class SavedCredentials {
        @SerializedName("k")
        private String key;

        @SerializedName("ps")
        private String password;

        SavedCredentials(String key, String password) {
            this.key = key;
            this.password = password;
        }

        public String getKey() {
            return key;
        }

        public String getPassword() {
            return password;
        }
    }

    private final static String LOCAL_STORAGE_DATA = "key_encrypted_data_e";
    private final static String LOCAL_STORAGE_VECTOR = "key_encrypted_vector_e";
    private EncryptedStorage<SavedCredentials> storage;

    public EnterpriseBiometryStorage() {
        storage = new EncryptedStorage<>(LOCAL_STORAGE_DATA, LOCAL_STORAGE_VECTOR,
                new TypeToken<ArrayList<SavedCredentials>>() {
                }.getType());
    }

    @Nullable
    public SavedCredentials getRecord(Context context, EnterpriseCredentials source) {
        // The list is read before the key is built, so a failed read returns null without touching
        // source.
        final List<SavedCredentials> items = storage.readAllRecords(context);
        if (items == null)
            return null;

        String key = credentialsToKey(source);
        // A null key matches nothing and writes nothing; each public method checks for it.
        if (key == null)
            return null;

        for (SavedCredentials item : items) {
            if (item != null && TextUtils.equals(item.getKey(), key)) {
                return item;
            }
        }

        return null;
    }

    public void updateRecord(Context context, EnterpriseCredentials source, String password) {
        final List<SavedCredentials> items = storage.readAllRecords(context);
        if (items == null)
            return;

        String key = credentialsToKey(source);
        if (key == null)
            return;

        //Search and Replace
        int index = -1;
        // Nulls before the first match are removed, with i-- compensating for the shift, and the
        // loop breaks on the match.
        for (int i = 0; i < items.size(); i++) {
            SavedCredentials item = items.get(i);
            if (item == null) {
                items.remove(i);
                i--;
                continue;
            }

            if (TextUtils.equals(item.getKey(), key)) {
                index = i;
                break;
            }
        }

        SavedCredentials item = new SavedCredentials(key, password);
        if (index == -1) {
            items.add(item);
        } else {
            items.set(index, item);
        }

        storage.saveRecords(context, items);
    }

    public void clearRecord(Context context, EnterpriseCredentials source) {
        final List<SavedCredentials> items = storage.readAllRecords(context);
        if (items == null)
            return;

        String key = credentialsToKey(source);
        if (key == null)
            return;

        //Search and Remove
        for (int i = 0; i < items.size(); i++) {
            SavedCredentials item = items.get(i);
            // Every entry with this key and every null entry is removed, and the list is saved
            // even if it is unchanged.
            if (item == null || TextUtils.equals(item.getKey(), key)) {
                items.remove(i);
                i--;
            }
        }

        storage.saveRecords(context, items);
    }

    public boolean hasData(Context context, EnterpriseCredentials source) {
        return getRecord(context, source) != null;
    }

    private String credentialsToKey(EnterpriseCredentials source) {
        EnterpriseCredentials copy = source.copyWithoutNullFields();
        // For host "srv", port 443, the protocol constant at ordinal 1 and user "user1", this
        // gives "srv***443***1***user1" before getEnc is applied. Because the ordinal is used,
        // reordering that enum's constants changes keys and orphans saved entries.
        String key = String.format(Locale.US, "%s***%s***%d***%s",
                copy.getHost(),
                copy.getPort(),
                copy.getProtocol().ordinal(),
                copy.getUserName());
        return EncryptionHelper.getEnc(key);
    }
}
