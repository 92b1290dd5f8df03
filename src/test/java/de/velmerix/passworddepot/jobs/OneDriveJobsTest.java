package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;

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

import graph.GraphDriveServer;
import msal.MsalStandIn;

/** OneDrive's jobs against the Graph drive replacement (stubs/servers/graph), signed in through MSAL's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MsalStandIn.class)
public class OneDriveJobsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void databasesInOneDriveSavedBothWays() throws Exception {
        File appFolder = new File(temp.getRoot(), "Documents/Password Depot");
        try (GraphDriveServer graph = new GraphDriveServer(temp.getRoot())) {
            SettingsManager.INSTANCE.saveString(RuntimeEnvironment.getApplication(), "onedrive_service_root", graph.url());
            // MSAL's stand-in answers as soon as the app asks, so the person chooses beforehand: first a cancel, then
            // the account for every later sign-in. Each connect shows the sign-in screen again.
            MsalStandIn.cancelNext();
            String token = graph.issueToken();
            MainActivity main = CloudJob.run(SettingsManager.StorageType.OneDrive, appFolder, new CloudJob.Person() {
                private int shown;

                @Override
                public void signIn(MainActivity main) {
                    assertEquals(++shown, MsalStandIn.signIns());
                }

                @Override
                public void cancel(MainActivity main) {
                    assertEquals(++shown, MsalStandIn.signIns());
                    MsalStandIn.signInNext("me@example.org", "tenant-1", token);
                }
            });

            // The job saved through an upload session; with the alternative method the entry is saved in one PUT.
            SettingsManager.INSTANCE.setUseAlternativeOneDriveSaveMethod(main, true);
            CloudJob.changeEntry(main, appFolder, "again@example.org");
        }
    }
}
