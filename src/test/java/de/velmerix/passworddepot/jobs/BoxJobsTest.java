package de.velmerix.passworddepot.jobs;

import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The cloud job on Box, through the Box stand-in's account folder (its sign-in takes no person). */
@RunWith(RobolectricTestRunner.class)
public class BoxJobsTest {

    @Test
    public void databasesInBox() throws Exception {
        File account = new File(RuntimeEnvironment.getApplication().getFilesDir(), "box-account");
        CloudJob.run(SettingsManager.StorageType.Box, new File(account, "Password Depot"), null);
    }
}
