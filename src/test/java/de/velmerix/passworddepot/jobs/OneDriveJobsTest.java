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

import graph.GraphDriveServer;
import msal.MsalStandIn;

/** OneDrive's jobs against the Graph drive replacement (stubs/servers/graph), signed in through MSAL's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MsalStandIn.class)
public class OneDriveJobsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void connectListOpenSaveBothWaysCreateDeleteDisconnect() throws Exception {
        File appFolder = new File(temp.getRoot(), "Documents/Password Depot");
        File vault = CloudSteps.database(appFolder, "vault");
        CloudSteps.database(appFolder, "spare");
        try (GraphDriveServer graph = new GraphDriveServer(temp.getRoot())) {
            MainActivity main = AppStart.start();
            SettingsManager.INSTANCE.saveString(main, "onedrive_service_root", graph.url());
            CloudSteps.manager(main, SettingsManager.StorageType.OneDrive);

            MsalStandIn.cancelNext();
            AppStart.click(main, R.id.connect_button);
            CloudSteps.settle();
            assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
            assertTrue(main.findViewById(R.id.connect_button).isShown());

            MsalStandIn.signInNext("me@example.org", "tenant-1", graph.issueToken());
            AppStart.click(main, R.id.connect_button);
            CloudSteps.settle();
            assertEquals(List.of("spare.pswe", "vault.pswe"), CloudSteps.names(main));

            // Saved through an upload session, then, with the alternative method, in one PUT.
            CloudSteps.open(main, "vault.pswe");
            CloudSteps.changeUser(main, "Bank", "acct-0815");
            assertEquals("acct-0815", CloudSteps.entry(vault, "Bank").getLogin());
            SettingsManager.INSTANCE.setUseAlternativeOneDriveSaveMethod(main, true);
            CloudSteps.changeUser(main, "Bank", "acct-0816");
            assertEquals("acct-0816", CloudSteps.entry(vault, "Bank").getLogin());

            CloudSteps.manager(main, SettingsManager.StorageType.OneDrive);
            CloudSteps.create(main, "fresh");
            assertEquals(0, ScreenSteps.open(new File(appFolder, "fresh.pswe").getPath(), CreateDatabaseJobsTest.PASSWORD, null).getPasswords().getItems().size());
            AppStart.click(main, R.id.cancel_button);

            CloudSteps.manager(main, SettingsManager.StorageType.OneDrive);
            CloudSteps.delete(main, "spare.pswe");
            assertFalse(new File(appFolder, "spare.pswe").exists());
            assertEquals(List.of("fresh.pswe", "vault.pswe"), CloudSteps.names(main));

            CloudSteps.disconnect(main);
            assertTrue(main.findViewById(R.id.connect_button).isShown());
            int signIns = MsalStandIn.signIns();
            MsalStandIn.signInNext("me@example.org", "tenant-1", graph.issueToken());
            AppStart.click(main, R.id.connect_button);
            CloudSteps.settle();
            assertEquals(signIns + 1, MsalStandIn.signIns());
            assertEquals(List.of("fresh.pswe", "vault.pswe"), CloudSteps.names(main));
        }
    }
}
