/*
 * Fills key.key using PBKDF2 with HMAC-SHA1. The string overload encodes password and salt as
 * UTF-8, then the byte overload builds each 20-byte block i as the XOR of nRounds chained HMACs
 * seeded by the salt plus the big-endian block number. Blocks are concatenated until key.key is
 * covered.
 */
package de.velmerix.passworddepot.model.encryption;

import de.velmerix.passworddepot.model.key.AbstractKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PBKDF2Key {
    private static final String MAC_TYPE = "HmacSHA1";

    public static final int ITERATIONS = 4096;
    public static final int ITERATIONS_2 = 16384;

    static public void generatePBKDF2Key(final AbstractKey key, String password, String salt, int nRounds) throws Exception {
        generatePBKDF2Key(key, password.getBytes(StandardCharsets.UTF_8),
                          salt.getBytes(StandardCharsets.UTF_8), nRounds);
    }

    static public void generatePBKDF2Key(final AbstractKey key, byte[] password, byte[] salt, int nRounds) throws Exception {
        byte[] ui, ti;

        // Zero or negative counts fall back to 4096 iterations.
        if (nRounds <= 0)
            nRounds = ITERATIONS;

        Mac mac = Mac.getInstance(MAC_TYPE);
        mac.init(new SecretKeySpec(password, MAC_TYPE));

        MessageDigest digester = MessageDigest.getInstance("SHA-1");

        // SHA-1 is used only for its 20-byte digest length. A 32-byte key needs ceil(32/20) = 2
        // blocks (40 bytes), of which the first 32 are copied.
        int nBlocks = (int)Math.ceil((double)key.key.length / digester.getDigestLength());
        byte[] result = new byte[0];

        for(int i = 1; i <= nBlocks; i++)
        {
            byte[] ihex = intToBigEndianArray(i);

            // The first value is the HMAC of salt followed by the block number. ui then
            // accumulates the XOR of every later value, while ti carries the chain from one HMAC
            // to the next.
            ui = mac.doFinal(concatArrays(salt, ihex));
            ti = ui.clone();
            // With nRounds equal to 1 the loop is skipped, leaving the first HMAC as the block.
            for(int j = 2; j <= nRounds; j++)
            {
                ti = mac.doFinal(ti);
                xorArrays(ui, ti);
            }
            result = concatArrays(result, ui);
        }
        // result always holds at least key.key.length bytes, so this fills the key exactly.
        System.arraycopy(result, 0, key.key, 0, key.key.length);
    }

    static private byte[] concatArrays(byte[] arr1, byte[] arr2) {
        byte[] r = new byte[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, r, 0, arr1.length);
        System.arraycopy(arr2, 0, r, arr1.length, arr2.length);
        return r;
    }

    static private byte[] intToBigEndianArray(int n) {
        ByteBuffer bb = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN);
        bb.putInt(n);
        return bb.array();
    }

    static private void xorArrays(byte[]a, byte[] b) {
        for (int i = 0, count = Math.min(a.length, b.length); i < count; i++) {
            a[i] ^= b[i];
        }
    }

}
