/*
 * Keeps saved passwords and key paths for databases in an encrypted list, with one entry per
 * database path. Every operation reads the whole list, changes it in memory and writes it all
 * back, so the methods keep no state between calls. A null source or a failed read (a null list)
 * makes each method return null or do nothing, without writing.
 */
package de.velmerix.passworddepot.managers.biometry;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import de.velmerix.passworddepot.managers.biometry.internal.EncryptedStorage;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;

import java.util.ArrayList;
import java.util.List;

public class DefaultBiometryStorage {
    public class SavedCredentials {
        /**
         * These names are the JSON field names in the stored data; changing them would leave the
         * fields of existing records null after reading.
         */
        @SerializedName("p")
        private String path;

        @SerializedName("ps")
        private String password;

        @SerializedName("kp")
        private String keyPath;

        SavedCredentials(String path, String password, String keyPath) {
            this.path = path;
            this.password = password;
            this.keyPath = keyPath;
        }

        public String getPath() {
            return path;
        }

        public String getPassword() {
            return password;
        }

        public String getKeyPath() {
            return keyPath;
        }
    }

    private final static String LOCAL_STORAGE_DATA = "key_encrypted_data_v2";
    private final static String LOCAL_STORAGE_VECTOR = "key_encrypted_vector_v2";
    private final EncryptedStorage<SavedCredentials> storage;

    public DefaultBiometryStorage() {
        storage = new EncryptedStorage<>(LOCAL_STORAGE_DATA, LOCAL_STORAGE_VECTOR,
                new TypeToken<ArrayList<SavedCredentials>>() {
                }.getType());
    }

    public SavedCredentials getRecord(Context context, DatabaseInfo source) {
        if (source == null)
            return null;

        final List<SavedCredentials> items = storage.readAllRecords(context);
        if (items == null)
            return null;

        // Entries are matched on this path ignoring case, so "/Data/A" and "/data/a" refer to the
        // same record.
        String path = source.transformToPath(context);
        for (SavedCredentials item : items) {
            if (item != null && path.equalsIgnoreCase(item.getPath())) {
                return item;
            }
        }

        return null;
    }

    public void updateRecord(Context context, DatabaseInfo source, String password, String keyPath) {
        if (source == null)
            return;

        final List<SavedCredentials> items = storage.readAllRecords(context);
        if (items == null)
            return;

        String path = source.transformToPath(context);

        //Search and Replace
        int index = -1;
        // Null entries met during the scan are dropped, and i-- revisits the index that the
        // removal shifted down. The scan stops at the first match, so any nulls after it stay.
        for (int i = 0; i < items.size(); i++) {
            SavedCredentials item = items.get(i);
            if (item == null) {
                items.remove(i);
                i--;
                continue;
            }

            if (path.equalsIgnoreCase(item.getPath())) {
                index = i;
                break;
            }
        }

        // The replacement stores the path in the caller's current casing and overwrites the old
        // password and key path.
        SavedCredentials item = new SavedCredentials(path, password, keyPath);
        if (index == -1) {
            items.add(item);
        } else {
            items.set(index, item);
        }

        storage.saveRecords(context, items);
    }

    public void clearRecord(Context context, DatabaseInfo source) {
        if (source == null)
            return;

        final List<SavedCredentials> items = storage.readAllRecords(context);
        if (items == null)
            return;

        String path = source.transformToPath(context);

        //Search and Remove
        for (int i = 0; i < items.size(); i++) {
            SavedCredentials item = items.get(i);
            // Unlike updateRecord, this scans the whole list, removing every matching entry and
            // every null, and then saves even when nothing changed.
            if (item == null || path.equalsIgnoreCase(item.getPath())) {
                items.remove(i);
                i--;
            }
        }

        storage.saveRecords(context, items);
    }

    public boolean hasData(Context context, DatabaseInfo source) {
        return getRecord(context, source) != null;
    }
}
