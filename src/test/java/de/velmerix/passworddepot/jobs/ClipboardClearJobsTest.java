package de.velmerix.passworddepot.jobs;

import static de.velmerix.passworddepot.jobs.EntryActionsJobsTest.action;
import static de.velmerix.passworddepot.jobs.EntryActionsJobsTest.clipboard;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.row;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * A password copied from the actions sheet is cleared after the set time (one minute by default): WorkManager
 * runs ClearClipboardWorker after the delay, and its broadcast reaches the manifest's ClearClipboardBroadcastReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardClearJobsTest {

    @Test
    public void copiedPasswordIsClearedAfterTheSetTime() throws Exception {
        MainActivity main = EntryActionsJobsTest.openWithMail();
        tap(row(main.findViewById(R.id.overview_container), "Mail"));
        action(main, R.string.entry_copy_password);
        assertEquals("s3cret", clipboard());

        List<WorkInfo> work = WorkManager.getInstance(main).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get();
        assertEquals(1, work.size());
        // The system job that stands for the work waits the set time (less the moments since the copy).
        long latency = main.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getMinLatencyMillis();
        assertTrue(String.valueOf(latency), latency > 50_000 && latency <= 60_000);
        AppStart.idle(Duration.ofMinutes(1));
        assertEquals("s3cret", clipboard());
        // Host step: the time is up, so the work starts as WorkManager's schedulers start it (no job runs here).
        WorkManagerImpl.getInstance(main).startWork(new StartStopToken(new WorkGenerationalId(work.get(0).getId().toString(), 0)));
        // The worker runs on WorkManager's threads; its broadcast is delivered on the main looper.
        for (int i = 0; i < 50 && clipboard().equals("s3cret"); i++) {
            Thread.sleep(100);
            AppStart.idle(Duration.ofMillis(100));
        }
        assertEquals("", clipboard());
    }
}
