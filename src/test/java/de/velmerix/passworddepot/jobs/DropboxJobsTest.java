/*
 * Runs the shared cloud job against a local HTTPS server that serves an account folder, using a
 * certificate made for the run and trusted on this host. The app's Dropbox host setting is pointed
 * at that server before the job starts. The Person callbacks sign in or cancel through
 * DropboxSignIn, and then return to the app. The try-with-resources block closes the server once
 * the job ends.
 */
package de.velmerix.passworddepot.jobs;

import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import dropbox.DropboxApiServer;
import dropbox.DropboxSignIn;
import tls.LocalCertificate;

/** The cloud job on Dropbox: the app's SDK client against the local replacement of the Dropbox API. */
@RunWith(RobolectricTestRunner.class)
public class DropboxJobsTest {

    @Test
    public void databasesInDropbox() throws Exception {
        File run = Files.createTempDirectory("dropbox").toFile();
        LocalCertificate certificate = LocalCertificate.make(run);
        certificate.trustOnThisHost();
        File folder = new File(run, "account");
        try (DropboxApiServer server = new DropboxApiServer(folder, certificate.serverContext())) {
            // The run's setting, in place before the app's process starts (Robolectric made the application already).
            SettingsManager.INSTANCE.saveString(RuntimeEnvironment.getApplication(), "key_dropbox_host", server.host());
            SettingsManager.INSTANCE.init(RuntimeEnvironment.getApplication());
            // CloudJob drives the app, and calls signIn or cancel whenever the flow needs a
            // person's answer.
            CloudJob.run(SettingsManager.StorageType.Dropbox, folder, new CloudJob.Person() {
                @Override
                public void signIn(MainActivity main) {
                    DropboxSignIn.signIn(main, server);
                    CloudJob.backToApp(main);
                }

                @Override
                public void cancel(MainActivity main) {
                    DropboxSignIn.cancel(main);
                    CloudJob.backToApp(main);
                }
            });
        }
    }
}
