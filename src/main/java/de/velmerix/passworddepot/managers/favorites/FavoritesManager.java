/*
 * Keeps favorite items as fingerprint strings. When a model file, database info and a non-empty
 * fingerprint are all present, add and remove update the PassFile's favorites and notify the model
 * manager. For Enterprise-location databases they first mirror the change into a local side file
 * named from the database path with a .fav extension. That file holds a JSON array of
 * fingerprints, Base64-encoded and then encrypted with the default inner key in ECB mode; reading
 * undoes those steps in reverse order. Read failures turn into an empty list, and write failures
 * are only logged.
 */
package de.velmerix.passworddepot.managers.favorites;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.velmerix.passworddepot.IMainManager;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.FileFormats;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.storage.FileLocation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoritesManager {
    private static final String EXTENSION = ".fav";


    private final IMainManager mainManager;


    public FavoritesManager(IMainManager mainManager) {
        this.mainManager = mainManager;
    }


    /**
     * A missing file and a file that fails to read, decrypt or parse both give a new empty list,
     * so callers cannot tell them apart. The list is safe to modify, which addLocal and
     * removeLocal rely on.
     */
    public List<String> getFavoritesList(String path) {
        try {
            File file = getFile(path);
            if (!file.exists()) {
                return new ArrayList<>();
            }
            return readFromFile(file);
        }
        catch (Exception e) {
            LoggerFactory.INSTANCE.getLogger().logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns silently when any precondition is missing, so nothing is notified. The local file is
     * written before the PassFile changes, and a failure there is logged inside addLocal, so the
     * PassFile is still updated.
     */
    public void add(Info2Item info2Item) {
        PassFile passFile = mainManager.getModelManager().getFile();
        DatabaseInfo databaseInfo = mainManager.getModelManager().getDatabaseInfo();
        String fingerPrint = info2Item.getFingerPrint();
        if (passFile == null || databaseInfo == null || TextUtils.isEmpty(fingerPrint)) {
            return;
        }

        // Only Enterprise databases keep the extra local copy; for other locations the PassFile
        // alone holds the favorite.
        if (databaseInfo.getLocation() == FileLocation.Enterprise) {
            String path = databaseInfo.transformToPath(mainManager.getDataRequester().getRequesterContext());
            addLocal(path, fingerPrint);
        }

        passFile.addToFavourites(fingerPrint);
        mainManager.getModelManager().notifyDataWasUpdated();
    }

    /**
     * Mirrors add: the local copy changes before the PassFile, and a failure there does not stop
     * the PassFile update.
     */
    public void remove(Info2Item info2Item) {
        PassFile passFile = mainManager.getModelManager().getFile();
        DatabaseInfo databaseInfo = mainManager.getModelManager().getDatabaseInfo();
        String fingerPrint = info2Item.getFingerPrint();
        if (passFile == null || databaseInfo == null || TextUtils.isEmpty(fingerPrint)) {
            return;
        }

        if (databaseInfo.getLocation() == FileLocation.Enterprise) {
            String path = databaseInfo.transformToPath(mainManager.getDataRequester().getRequesterContext());
            removeLocal(path, fingerPrint);
        }

        passFile.removeFromFavorites(fingerPrint);
        mainManager.getModelManager().notifyDataWasUpdated();
    }


    /**
     * Matching ignores case. A fingerprint already listed returns before saving, so the file is
     * not rewritten and no duplicate is stored.
     */
    private void addLocal(String path, String fingerPrint) {
        try {
            List<String> list = getFavoritesList(path);
            for (String hash : list) {
                // if item is already saved in list
                if (hash != null && hash.equalsIgnoreCase(fingerPrint)) {
                    return;
                }
            }

            list.add(fingerPrint);
            saveToFile(list, path);
        }
        catch (Exception e) {
            LoggerFactory.INSTANCE.getLogger().logException(e);
        }
    }

    /**
     * Removes every case-insensitive match and also cleans out null or empty entries. The file is
     * saved even when nothing matched, so a missing file is created holding an empty array.
     */
    private void removeLocal(String path, String fingerPrint) {
        try {
            List<String> list = getFavoritesList(path);
            for (int i = 0; i < list.size(); i++) {
                String hash = list.get(i);

                // Drop empty elements
                if (hash == null || hash.isEmpty()) {
                    list.remove(i);
                    // Removing shifts the next element into slot i, so stepping back keeps it from
                    // being skipped. For [a, "", b], removing "" at i=1 moves b to 1, and i-- then
                    // i++ checks index 1 again.
                    i--;
                    continue;
                }

                // Check we should remove this element
                if (hash.equalsIgnoreCase(fingerPrint)) {
                    list.remove(i);
                    i--;
                }
            }

            saveToFile(list, path);
        }
        catch (Exception e) {
            LoggerFactory.INSTANCE.getLogger().logException(e);
        }
    }


    /**
     * The side file sits next to the database path, with whatever FileFormats.removeExtension
     * strips replaced by .fav.
     */
    private static File getFile(String path) {
        path = FileFormats.removeExtension(path) + EXTENSION;
        return new File(path);
    }

    private static List<String> readFromFile(File file) throws Exception {
        if (file == null || !file.exists()) {
            return new ArrayList<>();
        }

        // The whole file is read into one buffer sized from its length, cast to int.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
        DataInputStream inputData = new DataInputStream(inputStream);
        try {
            inputData.readFully(bytes);
        }
        finally {
            // Closing the DataInputStream also closes the buffered and file streams it wraps, even
            // when readFully throws.
            inputData.close();
        }

        // This reverses saveToFile: decrypt first, then Base64-decode, giving the JSON bytes.
        byte[] decryptedData = EncryptionHelper.decryptECB(KeyHelper.getDefaultInnerKey().key, bytes);
        byte[] decoded = Base64.decode(decryptedData, Base64.NO_WRAP);

        // Uses the platform default charset, as json.getBytes() does in saveToFile.
        String json = new String(decoded);
        Type type = new TypeToken<ArrayList<String>>(){}.getType();

        List<String> list = new Gson().fromJson(json, type);
        // Gson's fromJson gives null for empty JSON text, so an empty decrypted payload still
        // comes back as an empty list.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Encoding and encryption finish before the file is touched, so an exception there leaves the
     * old file in place.
     */
    private static void saveToFile(List<String> hashes, String path) throws Exception {
        String json = new Gson().toJson(hashes);
        byte[] data = json.getBytes();
        byte[] encodedData = Base64.encode(data, Base64.NO_WRAP);

        byte[] encryptedData = EncryptionHelper.encryptECB(KeyHelper.getDefaultInnerKey().key, encodedData);

        File file = getFile(path);
        if (file.exists()) {
            // A failed delete throws before any write. The caller catches it and logs it, leaving
            // the old contents unchanged.
            if (!file.delete()) {
                throw new Exception("Can't remove prev file");
            }
        }

        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
        try {
            outputStream.write(encryptedData);
            outputStream.flush();
        }
        finally {
            outputStream.close();
        }
    }
}
