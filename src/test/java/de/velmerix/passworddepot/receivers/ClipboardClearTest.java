package de.velmerix.passworddepot.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import de.velmerix.passworddepot.receivers.helpers.ClearClipboardWorker;
import de.velmerix.passworddepot.utils.ClipboardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClipboardClearTest {
    /**
     * A copy made through ClipboardHelper is scheduled for clearing, and the receiver clears it.
     */
    @Test
    public void copiedTextIsCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        de.velmerix.passworddepot.AppStart.initWorkManager(context);

        ClipboardHelper.copyToClipboard(context, "secret");
        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains(ClearClipboardWorker.class.getName()));

        new ClearClipboardBroadcastReceiver().onMAMReceive(context, new Intent());
        ClipboardManager manager = context.getSystemService(ClipboardManager.class);
        assertEquals("", manager.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
