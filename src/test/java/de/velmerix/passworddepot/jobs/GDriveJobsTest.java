package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import drive.DriveServer;
import drive.GoogleSignInStandIn;

/** Google Drive's jobs against the Drive v3 replacement (stubs/servers/drive), signed in through Google sign-in's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInStandIn.class)
public class GDriveJobsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void connectListOpenSaveCreateDeleteDisconnect() throws Exception {
        File appFolder = new File(temp.getRoot(), "Password Depot");
        File vault = CloudSteps.database(appFolder, "vault");
        CloudSteps.database(appFolder, "spare");
        try (DriveServer drive = new DriveServer(temp.getRoot())) {
            MainActivity main = AppStart.start();
            SettingsManager.INSTANCE.saveString(main, "gdrive_root_url", drive.url());
            CloudSteps.manager(main, SettingsManager.StorageType.GDrive);

            AppStart.click(main, R.id.connect_button);
            GoogleSignInStandIn.cancel(main);
            CloudSteps.settle();
            assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
            assertTrue(main.findViewById(R.id.connect_button).isShown());

            AppStart.click(main, R.id.connect_button);
            GoogleSignInStandIn.signIn(main, "me@example.org", drive.issueToken());
            CloudSteps.settle();
            assertEquals(List.of("spare.pswe", "vault.pswe"), CloudSteps.names(main));

            CloudSteps.open(main, "vault.pswe");
            CloudSteps.changeUser(main, "Bank", "acct-0815");
            assertEquals("acct-0815", CloudSteps.entry(vault, "Bank").getLogin());

            CloudSteps.manager(main, SettingsManager.StorageType.GDrive);
            CloudSteps.create(main, "fresh");
            assertEquals(0, ScreenSteps.open(new File(appFolder, "fresh.pswe").getPath(), CreateDatabaseJobsTest.PASSWORD, null).getPasswords().getItems().size());
            AppStart.click(main, R.id.cancel_button);

            CloudSteps.manager(main, SettingsManager.StorageType.GDrive);
            CloudSteps.delete(main, "spare.pswe");
            assertFalse(new File(appFolder, "spare.pswe").exists());
            assertEquals(List.of("fresh.pswe", "vault.pswe"), CloudSteps.names(main));

            CloudSteps.disconnect(main);
            assertTrue(main.findViewById(R.id.connect_button).isShown());
            AppStart.click(main, R.id.connect_button);
            GoogleSignInStandIn.signIn(main, "me@example.org", drive.issueToken());
            CloudSteps.settle();
            assertEquals(List.of("fresh.pswe", "vault.pswe"), CloudSteps.names(main));
        }
    }
}
