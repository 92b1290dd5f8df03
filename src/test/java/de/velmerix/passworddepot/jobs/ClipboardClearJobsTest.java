package de.velmerix.passworddepot.jobs;

import static de.velmerix.passworddepot.jobs.EntryActionsJobsTest.action;
import static de.velmerix.passworddepot.jobs.EntryActionsJobsTest.clipboard;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.row;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Issue 8: a password copied from the actions sheet is cleared after the set time (one minute by default): WorkManager
 * runs ClearClipboardWorker after the delay, its broadcast reaches the manifest's ClearClipboardBroadcastReceiver.
 * WorkManager's classes are instrumented so that their clock is the looper's, which the test moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class ClipboardClearJobsTest {

    @Test
    public void copiedPasswordIsClearedAfterTheSetTime() throws Exception {
        // Host step: the package manager gives an application without android:process its package's name as process
        // name; WorkManager runs delayed work in that (its default) process only.
        Application application = RuntimeEnvironment.getApplication();
        application.getApplicationInfo().processName = application.getPackageName();
        MainActivity main = EntryActionsJobsTest.openWithMail();
        tap(row(main.findViewById(R.id.overview_container), "Mail"));
        action(main, R.string.entry_copy_password);
        assertEquals("s3cret", clipboard());

        AppStart.idle(Duration.ofSeconds(55));
        assertEquals("s3cret", clipboard());
        AppStart.idle(Duration.ofSeconds(6));
        // The worker runs on WorkManager's own threads; its broadcast is delivered on the main looper.
        for (int i = 0; i < 50 && clipboard().equals("s3cret"); i++) {
            Thread.sleep(100);
            AppStart.idle(Duration.ofMillis(100));
        }
        assertEquals("", clipboard());
    }
}
