/*
 * Persists a list of records as Gson JSON encrypted with AES-GCM, storing the Base64 ciphertext
 * and IV as two settings strings whose names each instance receives. Every instance uses the same
 * key alias in the Android key store, and the key is created on the first save. readAllRecords and
 * saveRecords build a new cipher on each call. Any failure in them or in cipher setup wipes both
 * stored strings and logs the exception.
 */
package de.velmerix.passworddepot.managers.biometry.internal;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.managers.SettingsManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Storage that use {@link KeyStore}, it allow to save / read data without biometry auth prompt.
 *
 * @param <Type> the class of object that we save
 */
public class EncryptedStorage<Type> {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "EncryptedAlias";

    /**
     * This holds the full generic list type, because Gson cannot recover element types from
     * List<Type> alone.
     */
    private final java.lang.reflect.Type tokenClass;
    private final String dataKey;
    private final String vectorKey;

    public EncryptedStorage(String dataKey, String vectorKey, java.lang.reflect.Type tokenClass) {
        this.dataKey = dataKey;
        this.vectorKey = vectorKey;
        this.tokenClass = tokenClass;
    }

    @Nullable
    public List<Type> readAllRecords(Context context) {
        // Returns an empty list when nothing is stored or the JSON is empty or null. Returns null
        // when decryption cannot be set up or fails, and callers use null to skip writing.
        List<Type> result = null;
        try {
            //Get data from source
            String data = SettingsManager.INSTANCE.getString(context, dataKey, null);
            String vector = SettingsManager.INSTANCE.getString(context, vectorKey, null);

            // Both parts are needed to decrypt, so having one without the other counts as no data.
            if (data == null || vector == null) {
                return new ArrayList<>();
            }

            //Decrypt
            Cipher cipher = getCipherForDecryption(context, Base64.decode(vector, Base64.DEFAULT));
            // getCipherForDecryption has already wiped storage and logged the cause.
            if (cipher == null)
                return null;

            // GCM checks the authentication tag here; a different key or altered data throws, and
            // the catch below wipes storage.
            byte[] decryptedData = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));

            //Read Json and convert to Object
            String json = new String(decryptedData, StandardCharsets.UTF_8);
            if (json.isEmpty()) {
                result = new ArrayList<>();
                return result;
            }

            // A JSON "null" literal parses to null and is turned into an empty list.
            result = new Gson().fromJson(json, tokenClass);
            if (result == null) {
                result = new ArrayList<>();
            }
        } catch (Exception e) {
            clear(context);
            LoggerFactory.INSTANCE.getLogger().logException(e);
        }

        return result;
    }

    public void saveRecords(Context context, List<Type> records) {
        try {
            // Each save gets a freshly initialised encryption cipher, so a new IV is produced and
            // stored with the ciphertext.
            Cipher cipher = getCipher(context);
            if (cipher == null)
                return;

            //Create Json and encrypt
            String jsonContent = new Gson().toJson(records);
            byte[] content = jsonContent.getBytes(StandardCharsets.UTF_8);
            byte[] encryptedData = cipher.doFinal(content);

            //Save to source
            SettingsManager.INSTANCE.saveString(context, dataKey, Base64.encodeToString(encryptedData, Base64.NO_WRAP));
            // The IV chosen at init must be saved alongside the data, because decryption rebuilds
            // the GCM parameters from it.
            SettingsManager.INSTANCE.saveString(context, vectorKey, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
        } catch (Exception e) {
            clear(context);
            LoggerFactory.INSTANCE.getLogger().logException(e);
        }
    }

    private Cipher getCipher(Context context) {
        try {
            final Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + android.security.keystore.KeyProperties.BLOCK_MODE_GCM + "/"
                    + android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE);
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            // The key is generated only when the alias is absent, and reusing the same key keeps
            // existing data decryptable.
            SecretKey key = keyStore.containsAlias(KEY_NAME) ? readSecretKey(KEY_NAME) : getSecretKey(KEY_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            clear(context);
            LoggerFactory.INSTANCE.getLogger().logException(e);
        }

        return null;
    }

    private Cipher getCipherForDecryption(Context context, byte[] vector) {
        try {
            final Cipher cipher;
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + android.security.keystore.KeyProperties.BLOCK_MODE_GCM + "/"
                    + android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE);
            // Uses a 128-bit authentication tag length, the GCM default that encryption here
            // relies on.
            GCMParameterSpec params = new GCMParameterSpec(128, vector);
            // If the alias was never created, getEntry returns null and readSecretKey throws on
            // it; the catch then wipes storage.
            cipher.init(Cipher.DECRYPT_MODE, readSecretKey(KEY_NAME), params);
            return cipher;
        } catch (Exception e) {
            clear(context);
            LoggerFactory.INSTANCE.getLogger().logException(e);
        }

        return null;
    }

    private SecretKey getSecretKey(String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        // The key is bound to GCM with no padding, so the cipher transformation strings above must
        // keep the same mode and padding to use it.
        keyGenerator.init(
                new KeyGenParameterSpec.Builder(alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());

        return keyGenerator.generateKey();
    }

    private SecretKey readSecretKey(String alias) throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableEntryException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);

        final KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
        return secretKeyEntry.getSecretKey();
    }

    private void clear(Context context) {
        // Writes null under both names and leaves the keystore key itself in place.
        SettingsManager.INSTANCE.saveString(context, dataKey, null);
        SettingsManager.INSTANCE.saveString(context, vectorKey, null);
    }
}
