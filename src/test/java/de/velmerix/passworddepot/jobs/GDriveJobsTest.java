/*
 * Runs the shared CloudJob scenario against a local Drive server, with Google sign-in replaced by
 * GoogleSignInStandIn through Robolectric's shadow config. The server keeps its files in a
 * temporary folder and is closed by try-with-resources when the job ends.
 */
package de.velmerix.passworddepot.jobs;


import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import drive.DriveServer;
import drive.GoogleSignInStandIn;

/** Google Drive's jobs against the Drive v3 replacement (stubs/servers/drive), signed in through Google sign-in's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInStandIn.class)
public class GDriveJobsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void databasesInGoogleDrive() throws Exception {
        try (DriveServer drive = new DriveServer(temp.getRoot())) {
            // The gdrive_root_url setting points the app's Drive client at the local server; it is
            // saved before CloudJob starts the app.
            SettingsManager.INSTANCE.saveString(RuntimeEnvironment.getApplication(), "gdrive_root_url", drive.url());
            // The server's "Password Depot" folder is where the job looks for the files it makes.
            CloudJob.run(SettingsManager.StorageType.GDrive, new File(temp.getRoot(), "Password Depot"), new CloudJob.Person() {
                @Override
                public void signIn(MainActivity main) {
                    // Each sign-in gets a new token issued by the local server.
                    GoogleSignInStandIn.signIn(main, "me@example.org", drive.issueToken());
                }

                @Override
                public void cancel(MainActivity main) {
                    GoogleSignInStandIn.cancel(main);
                }
            });
        }
    }
}
