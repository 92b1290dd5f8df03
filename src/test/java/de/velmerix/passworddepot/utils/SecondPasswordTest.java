/*
 * Covers entries guarded by a second password, whose keys live in the static PassFile.secondKeys
 * store shared by all files. The first test saves a protected entry, clears the store and checks
 * that the values stay hidden until isCorrectSecondKey accepts the right password. The second test
 * leaves the entry with no hash, so the password alone must decide. Both tests clear the store at
 * the end so no key leaks into later tests.
 */
package de.velmerix.passworddepot.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.PassFile.AuthenticationType;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.key.Key128;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.storage.FileCredentials;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecondPasswordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void protectedEntryOpensOnlyWithTheSecondPassword() throws Exception {
        String path = CreateDatabaseTest.create(folder.getRoot(), FileType.PSWD,
                new FileCredentials("main", null, AuthenticationType.PasswordOnly), false);
        PassFile file = CreateDatabaseTest.open(path, "main", null);

        // As EditEntryFragment.save: the key is registered and the hash set before the values.
        Info2Item entry = file.getPasswords().add();
        // generateNewKey yields a pair of a hash string and a 128-bit key for the given password;
        // the pair's first part is set on the entry.
        Pair<String, Key128> second = PassFile.secondKeys.generateNewKey("second");
        PassFile.secondKeys.addWithoutReplacing(second);
        entry.setHash(second.getFirst());
        entry.setSecondEye(true);
        entry.setPass("hidden");
        entry.getFields().add().setValue("hidden field");
        FileFunctions.INSTANCE.saveFile(RuntimeEnvironment.getApplication(), null, null, path,
                KeyHelper.keyFromCredentials(file, new Credentials("main", null)), file);

        // Closing the database forgets the second keys.
        PassFile.secondKeys.clear();
        Info2Item reopened = CreateDatabaseTest.open(path, "main", null).getPasswords().getItems(0);
        // With the store empty, the getters return something other than the plain values.
        assertNotEquals("hidden", reopened.getPass());
        assertNotEquals("hidden field", reopened.getFields().getItems(0).getValue());
        // The case-changed password is refused and the value stays hidden, so a failed check
        // registers no key.
        assertFalse(reopened.isCorrectSecondKey("Second"));
        assertNotEquals("hidden", reopened.getPass());

        // The right password makes the key usable again, after which both the password and the
        // custom field read as plain text.
        assertTrue(reopened.isCorrectSecondKey("second"));
        assertEquals("hidden", reopened.getPass());
        assertEquals("hidden field", reopened.getFields().getItems(0).getValue());
        // Clears the static store so later tests start without this key.
        PassFile.secondKeys.clear();
    }

    @Test
    public void entryWithoutHashIsCheckedByDecryptingItsPassword() throws Exception {
        PassFile file = new PassFile(null);
        Info2Item entry = file.getPasswords().add();
        Pair<String, Key128> second = PassFile.secondKeys.generateNewKey("second");
        PassFile.secondKeys.addWithoutReplacing(second);
        // The hash is present only while the password is stored and is removed afterwards, so the
        // entry keeps an encrypted password and no hash.
        entry.setHash(second.getFirst());
        entry.setPass("hidden");
        entry.setHash(null);
        entry.setSecondEye(true);
        // After clearing, the entry has neither a registered key nor a hash to compare against.
        PassFile.secondKeys.clear();

        // A wrong password is refused, the right one accepted, and the password then reads as it
        // was set.
        assertFalse(entry.isCorrectSecondKey("other"));
        assertTrue(entry.isCorrectSecondKey("second"));
        assertEquals("hidden", entry.getPass());
        PassFile.secondKeys.clear();
    }
}
