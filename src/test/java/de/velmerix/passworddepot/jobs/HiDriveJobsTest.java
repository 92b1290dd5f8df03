/*
 * Runs CloudJob against a local HiDrive server, then creates a database named "delta" beside an
 * existing "xdelta.pswe". The account lives in a temp directory; the app reaches the server
 * because the HiDrive session's API, auth and redirect addresses are written to its preferences
 * before the job starts. Sign-in and cancel go through HiDriveLoginPage. The end checks that the
 * new file and the old one both open, each with its own password.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belnonex.hidrive.api.session.HiDriveSession;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import hidrive.HiDriveLoginPage;
import hidrive.HiDriveServer;

/** The cloud job on HiDrive: the app's HiDrive client against the local replacement of HiDrive's API. */
@RunWith(RobolectricTestRunner.class)
public class HiDriveJobsTest {

    @Test
    public void databasesInHiDrive() throws Exception {
        File account = Files.createTempDirectory("hidrive").toFile();
        try (HiDriveServer server = new HiDriveServer(account)) {
            // The run's settings: the session's service addresses point at the replacement.
            RuntimeEnvironment.getApplication().getSharedPreferences(HiDriveSession.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putString(HiDriveSession.KEY_API_URI, server.address() + "/api")
                    .putString(HiDriveSession.KEY_AUTH_URI, server.address())
                    .putString(HiDriveSession.KEY_REDIRECT_URI, server.address() + "/signed-in").commit();
            // The folder under users and the server's alias is where the job looks for its files.
            MainActivity main = CloudJob.run(SettingsManager.StorageType.HiDrive, new File(account, "users/" + HiDriveServer.ALIAS + "/Password Depot"),
                    new CloudJob.Person() {
                        @Override
                        public void signIn(MainActivity main) {
                            HiDriveLoginPage.signIn(server);
                        }

                        @Override
                        public void cancel(MainActivity main) {
                            HiDriveLoginPage.cancel();
                        }
                    });

            // "delta" is a new name although xdelta.pswe ends with it: created without an overwrite prompt, and
            // xdelta.pswe stays.
            File xdelta = new File(account, "users/" + HiDriveServer.ALIAS + "/Password Depot/xdelta.pswe");
            // A database made on the device is moved into the account folder so the server lists
            // it.
            Files.move(Path.of(AppStart.createDatabase("xdelta", EntryScreens.PASSWORD)), xdelta.toPath());
            ScreenSteps.drawer(main, R.id.db_item);
            CloudJob.choose(main, SettingsManager.StorageType.HiDrive);
            // Waits until the listing shows three names, xdelta among them.
            CloudJob.until(() -> CloudJob.names(main).size() == 3);
            CloudJob.create(main, "delta");
            CloudJob.until(() -> main.findViewById(R.id.lock_screen).isShown());
            // No dialog showing means no overwrite prompt came up.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(main.findViewById(R.id.lock_screen).isShown());
            // delta.pswe opens with CreateDatabaseJobsTest.PASSWORD, while xdelta still opens with
            // EntryScreens.PASSWORD, so it was neither replaced nor removed.
            CreateDatabaseJobsTest.reopen(new File(xdelta.getParentFile(), "delta.pswe").getPath(), CreateDatabaseJobsTest.PASSWORD, null);
            EntryScreens.reopen(xdelta.getPath());
        }
    }
}
