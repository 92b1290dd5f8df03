/*
 * Checks that favourites persist through a save. Two new entries are marked by fingerprint, the
 * first is added twice and removed once, and after reopening only the second is in the list. So a
 * repeated add followed by one removal leaves no trace of the first entry.
 */
package de.velmerix.passworddepot.utils;

import static org.junit.Assert.assertEquals;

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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoritesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void favouritesAddedAndRemovedPersist() throws Exception {
        String path = CreateDatabaseTest.create(folder.getRoot(), FileType.PSWE,
                new FileCredentials("pw", null, AuthenticationType.PasswordOnly), false);
        PassFile file = CreateDatabaseTest.open(path, "pw", null);
        String first = file.getPasswords().add().getFingerPrint();
        String second = file.getPasswords().add().getFingerPrint();
        file.addToFavourites(first);
        file.addToFavourites(second);
        // A second add of the same fingerprint; the expected result below shows that one removal
        // still drops it.
        file.addToFavourites(first);
        file.removeFromFavorites(first);
        // The target key is derived from the opened file with the same password, so the reopen
        // below succeeds with "pw".
        FileFunctions.INSTANCE.saveFile(RuntimeEnvironment.getApplication(), path,
                null, path, KeyHelper.keyFromCredentials(file, new Credentials("pw", null)), file);

        // singletonList means exactly one favourite is stored, the second entry's fingerprint.
        assertEquals(Collections.singletonList(second), CreateDatabaseTest.open(path, "pw", null).getFavorites());
    }
}
