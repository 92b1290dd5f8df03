/*
 * Derives the 32-byte master key for a PassFile from credentials: the file's KDF type picks LMD or
 * PBKDF2 derivation from the password, an empty password falls back to a default key from
 * SecureKeyLibrary, and an optional external key is XORed in. It also generates external keys as
 * 64 uppercase hex characters, parses them back into a Key256, and supplies the default inner key.
 */
package de.velmerix.passworddepot.model.key;

import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.encryption.LMDKey;
import de.velmerix.passworddepot.model.encryption.PBKDF2Key;
import de.velmerix.passworddepot.utils.SecureKeyLibrary;

import java.security.SecureRandom;
import java.util.Locale;

public class KeyHelper {

    static public final int EXTERNAL_KEY_STRING_SIZE = 64;

    public static Key256 getDefaultLMDKey() {
        return new Key256(SecureKeyLibrary.INSTANCE.getDefaultLMDKey());
    }

    public static Key128 getDefaultInnerKey() {
        return new Key128(SecureKeyLibrary.INSTANCE.getDefaultInnerKey());
    }

    public static Key256 keyFromCredentials(PassFile passFile, Credentials credentials) throws Exception {
        // Any KDF type that no case handles leaves the switch and reaches the
        // IllegalStateException.
        switch (passFile.getKdfType()) {
            case LMD:
                return keyFromPassword(
                        credentials.getPassword(),
                        credentials.getExternalKey());
            case PBKDF2:
                // Passes the file's fingerprint and stored iteration count on to the PBKDF2
                // derivation.
                return PBKDFKeyFromPassword(
                        credentials.getPassword(),
                        passFile.getFingerPrint(),
                        credentials.getExternalKey(),
                        passFile.getKdfIterations());
        }
        throw new IllegalStateException("Unsupported KDF type");
    }

    public static Key256 keyFromPassword(String password, Key256 externalKey) {
        Key256 key = generateOrGetDefaultLMDKey(password);
        return (externalKey != null) ? combineKeys(key, externalKey) : key;
    }

    public static Key256 PBKDFKeyFromPassword(String password, String fingerPrint,
                                              Key256 externalKey, int iterations) throws Exception {
        Key256 key = generateOrGetDefaultPBKDFKey(password, fingerPrint, iterations);
        return (externalKey != null) ? combineKeys(key, externalKey) : key;
    }

    public static String generateExternalKey() {
        SecureRandom ssr = new SecureRandom();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < EXTERNAL_KEY_STRING_SIZE; i++) {
            // Each of the 64 draws gives one hex digit, so the string encodes 32 bytes, the length
            // parseExternalKey expects.
            sb.append(Integer.toHexString(ssr.nextInt(16)));
        }

        return sb.toString().toUpperCase(Locale.US);
    }

    public static Key256 parseExternalKey(String input) {
        // Requires exactly 64 characters, two per byte of a Key256.
        if (input == null || input.length() != Key256.Key256Size * 2) {
            throw new IllegalArgumentException("Wrong input data");
        }

        byte[] result = new byte[Key256.Key256Size];

        for (int i = 0; i < input.length(); i += 2) {
            String str = input.substring(i, i + 2);
            // Each pair becomes one byte, high digit first: A3 gives (10 << 4) + 3 = 163, stored
            // as byte -93.
            result[i / 2] = (byte) ((Character.digit(str.charAt(0), 16) << 4)
                    + Character.digit(str.charAt(1), 16));
        }

        return new Key256(result);
    }

    private static Key256 generateOrGetDefaultLMDKey(String password) {
        if (password == null || password.isEmpty()) {
            return getDefaultLMDKey();
        }
        Key256 result = new Key256();
        LMDKey.generateLMDKey(result, password);
        return result;
    }

    private static Key256 generateOrGetDefaultPBKDFKey(String password, String fingerPrint, int iterations) throws Exception {
        if (password == null || password.isEmpty()) {
            // A null or empty password yields the default LMD key here too, not a PBKDF2 result.
            return getDefaultLMDKey();
        }
        Key256 result = new Key256();
        PBKDF2Key.generatePBKDF2Key(result, password, fingerPrint, iterations);
        return result;
    }

    private static Key256 combineKeys(Key256 key1, Key256 key2) {
        Key256 newKey = new Key256();
        for (int k = 0; k < key1.key.length; k++) {
            // Byte-wise XOR of the password key with the external key; both hold 32 bytes.
            newKey.key[k] = (byte) (key1.key[k] ^ key2.key[k]);
        }
        return newKey;
    }
}
