/*
 * Saves an entry's TOTP secret in a PSWD database, reopens it and checks that TotpHelper.makeCode
 * gives the same six-digit code as an independent RFC 6238 computation. The time step is read
 * before and after making the code, and a match with either is accepted. That way a step boundary
 * crossed during the call does not fail the test.
 */
package de.velmerix.passworddepot.utils;

import static org.junit.Assert.assertTrue;

import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.PassFile.AuthenticationType;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.storage.FileCredentials;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TotpTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void codeComesFromTheSavedSecret() throws Exception {
        String path = CreateDatabaseTest.create(folder.getRoot(), FileType.PSWD,
                new FileCredentials("pw", null, AuthenticationType.PasswordOnly), false);
        PassFile file = CreateDatabaseTest.open(path, "pw", null);
        // Base32 of the RFC 6238 key "12345678901234567890", written as a user would type it.
        file.getPasswords().add().setSecret("gezd gnbv-gy3t qojq gezd gnbv gy3t qojq");
        // Saving and reopening means the code is made from the secret as read back, not from the
        // in-memory value.
        FileFunctions.INSTANCE.saveFile(RuntimeEnvironment.getApplication(), null, null, path,
                KeyHelper.keyFromCredentials(file, new Credentials("pw", null)), file);
        String secret = CreateDatabaseTest.open(path, "pw", null).getPasswords().getItems(0).getSecret();

        // Milliseconds divided by 30000 give the 30-second step counter, e.g. 90000 ms gives step
        // 3.
        long before = System.currentTimeMillis() / 30000;
        String code = TotpHelper.INSTANCE.makeCode(secret);
        long after = System.currentTimeMillis() / 30000;
        assertTrue(code, code.equals(rfc6238(before)) || code.equals(rfc6238(after)));
    }

    /** The RFC 6238 code of the test secret "12345678901234567890" at a 30-second step. */
    public static String rfc6238(long step) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("12345678901234567890".getBytes(StandardCharsets.US_ASCII), "HmacSHA1"));
        // The step is the HMAC message as an 8-byte big-endian number, ByteBuffer's default byte
        // order.
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        // The low four bits of the last byte choose where the 4-byte value starts, 0 to 15, and 15
        // plus 4 still fits in the 20-byte SHA-1 hash.
        int offset = hash[hash.length - 1] & 0xf;
        // Masking the sign bit leaves a 31-bit number, and taking it modulo one million keeps six
        // digits.
        int value = (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 1000000;
        // %06d pads with leading zeros, e.g. 42 becomes 000042, so every code has six characters.
        return String.format(Locale.US, "%06d", value);
    }
}
