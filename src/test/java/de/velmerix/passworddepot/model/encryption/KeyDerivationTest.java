/*
 * Checks the two password-to-key derivations against independent expectations. The PBKDF2 path
 * must equal the JDK's PBKDF2WithHmacSHA1 output for the same password, salt and iteration count.
 * The LMD path must give the same key for the same password and a different key when only the case
 * changes. A Key256 must refuse a 16-byte array.
 */
package de.velmerix.passworddepot.model.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import de.velmerix.passworddepot.model.key.AbstractKey;
import de.velmerix.passworddepot.model.key.Key256;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

@RunWith(RobolectricTestRunner.class)
public class KeyDerivationTest {

    @Test
    public void pbkdf2KeyMatchesTheStandardDerivation() throws Exception {
        Key256 key = new Key256();
        PBKDF2Key.generatePBKDF2Key(key, "secret", "1234-ABCD", 0);

        // The salt is the UTF-8 bytes of the string and the length is 256 bits, so the JDK returns
        // 32 bytes, the size a Key256 holds; both sides use PBKDF2Key.ITERATIONS, so changing that
        // constant keeps them equal.
        byte[] expected = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                "secret".toCharArray(), "1234-ABCD".getBytes(StandardCharsets.UTF_8), PBKDF2Key.ITERATIONS, 256))
                .getEncoded();
        assertArrayEquals(expected, key.key);
    }

    @Test
    public void lmdKeyDependsOnThePasswordAndKeysRejectWrongSizes() {
        Key256 first = new Key256();
        Key256 again = new Key256();
        Key256 other = new Key256();
        LMDKey.generateLMDKey(first, "secret");
        LMDKey.generateLMDKey(again, "secret");
        LMDKey.generateLMDKey(other, "Secret");

        assertArrayEquals(first.key, again.key);
        // "secret" and "Secret" differ only in case, so unequal keys show that the derivation does
        // not fold case.
        assertFalse(AbstractKey.isSame(first, other));
        // 16 bytes is half of a 256-bit key, and the constructor must throw for it.
        assertThrows(IllegalArgumentException.class, () -> new Key256(new byte[16]));
    }
}
