/*
 * Opens a database seeded with entries and drives the file menu: save, backup, save as and close.
 * Each result is checked by reopening the written file. The steps share one open database in a
 * fixed order, so the "Added" entry from the save must also appear in the backup and in the copy.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.utils.FilesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DatabaseFileJobsTest {

    @Test
    public void savesSavesAsBacksUpAndCloses() throws Exception {
        String path = AppStart.createDatabase("vault", "Secret 1!");
        ScreenSteps.addEntries(path, "Secret 1!");
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, "Secret 1!");

        // Save writes the open database back to its file.
        main.getModelManager().getFile().getPasswords().add().setId("Added");
        shadowOf(main).clickMenuItem(R.id.save);
        ScreenSteps.settle();
        assertEquals(main.getString(R.string.file_was_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Added", ScreenSteps.open(path, "Secret 1!", null).getPasswords().getItems(2).getId());

        // Backup: a numbered copy in the backup folder.
        shadowOf(main).clickMenuItem(R.id.backup);
        // The backup asks for a permission first, which allowPermission answers.
        AppStart.idle(Duration.ofSeconds(1));
        ScreenSteps.allowPermission(main);
        assertEquals(main.getString(R.string.backup_created), ShadowToast.getTextOfLatestToast());
        // The first backup puts ".1" between the name and the extension, so "vault" becomes
        // "vault.1.pswe".
        File backup = new File(FilesHelper.getBackupFolder(), "vault.1.pswe");
        assertEquals("Added", ScreenSteps.open(backup.getPath(), "Secret 1!", null).getPasswords().getItems(2).getId());

        // Save as: an empty name is refused, then another name in the app storage.
        shadowOf(main).clickMenuItem(R.id.saveAs);
        ScreenSteps.settle();
        AppStart.type(main, R.id.file_name_input, " ");
        AppStart.click(main, R.id.save_button);
        assertEquals(main.getString(R.string.error_empry_name), ScreenSteps.alertMessage());
        // The blank name produced no file made of the extension alone.
        assertFalse(new File(FilesHelper.getDbFolderForType(main, FileLocation.ProtectedDevice), ".pswe").exists());
        AppStart.type(main, R.id.file_name_input, "copy");
        AppStart.click(main, R.id.save_button);
        ScreenSteps.settle();
        // After save as, the title follows the new file.
        assertEquals("copy.pswe", main.getTitle().toString());
        String copy = new File(FilesHelper.getDbFolderForType(main, FileLocation.ProtectedDevice), "copy.pswe").getPath();
        PassFile saved = ScreenSteps.open(copy, "Secret 1!", null);
        // The seeded entries survive the save as: "Bank" at position 1, and "Mail" as the first
        // sub-item of item 0.
        assertEquals("Bank", saved.getPasswords().getItems(1).getId());
        assertEquals("Mail", saved.getPasswords().getItems(0).getSubItems().getItems(0).getId());

        // Close: back to the welcome screen.
        shadowOf(main).clickMenuItem(R.id.closeDb);
        AppStart.idle(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.navigation_start), main.getTitle().toString());
        assertTrue(main.findViewById(R.id.open_manager_container).isShown());
        // Closing leaves the model with no file.
        assertNull(main.getModelManager().getFile());
    }
}
