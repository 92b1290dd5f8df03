package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The rate prompt: after more than 10 starts, opening a database asks Play's review flow once. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptJobsTest {

    @Test
    public void asksForAReviewOnceAfterTenStarts() throws Exception {
        AppStart.createDatabase("vault", "Secret 1!");
        // The host has started the app's process once; ten more starts run the application's start code again.
        for (int i = 0; i < 10; i++) {
            RuntimeEnvironment.getApplication().onCreate();
        }
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, "Secret 1!");
        // Play's review service is not on this host: the flow is asked for and its failure shows nothing.
        assertEquals(1, reviewRequests());
        assertTrue(SettingsManager.INSTANCE.getRateWasShown());

        shadowOf(main).clickMenuItem(R.id.closeDb);
        AppStart.idle(Duration.ofSeconds(2));
        AppStart.openDatabase(main, 0, "Secret 1!");
        assertEquals("vault.pswe", main.getTitle().toString());
        assertEquals(1, reviewRequests());
    }

    private static long reviewRequests() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("requestInAppReview")).count();
    }
}
