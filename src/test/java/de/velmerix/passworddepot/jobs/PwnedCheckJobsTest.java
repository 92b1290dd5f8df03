/*
 * Checks the password-leak button on the create screen and on the change-password step against a
 * local range server. The server knows two passwords with their counts, and a final check runs
 * after the server has stopped. The server's address goes into the client's own preferences before
 * the app starts. check drives each tap until its toast arrives.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.network.pwned.PwnedCheckClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import pwnedrange.PwnedRangeServer;

/** The new master password checked against the range service (its replacement in stubs/ on this machine). */
@RunWith(RobolectricTestRunner.class)
public class PwnedCheckJobsTest {

    @Test
    public void leakedPasswordsAreReportedWithTheirCount() throws Exception {
        String path = AppStart.createDatabase("vault", "Old secret 1!");
        try (PwnedRangeServer server = new PwnedRangeServer(
                Map.of("Summer2024!", 1234, "New secret 12345", 7), System.getenv("PD_PWNED_APP_KEY"))) {
            // Written before AppStart.start so the client sends its range requests to the local
            // server.
            RuntimeEnvironment.getApplication().getSharedPreferences(PwnedCheckClient.SETTINGS_NAME, Context.MODE_PRIVATE)
                    .edit().putString(PwnedCheckClient.KEY_CHECK_REQUEST_URL, server.baseUrl()).commit();
            MainActivity main = AppStart.start();

            // The create screen: a leaked password, then one the service doesn't know.
            View screen = CreateDatabaseJobsTest.openCreateScreen(main);
            CreateDatabaseJobsTest.type(screen, R.id.password_input, "Summer2024!");
            // Summer2024! is in the server's map with 1234, so the toast is the formatted message
            // carrying that count.
            assertEquals(main.getString(R.string.pwned_contains_formatted, 1234), check(main));
            CreateDatabaseJobsTest.type(screen, R.id.password_input, "Correct Horse 42 battery");
            // This password is not in the map, so the answer is the not-contained message.
            assertEquals(main.getString(R.string.pwned_not_contains), check(main));

            // The change-password screen's second step.
            main.onBackPressed();
            AppStart.idle(Duration.ofSeconds(1));
            main.onBackPressed();
            AppStart.idle(Duration.ofSeconds(1));
            // Opens the first database in the list with the password it was created with, so the
            // change-password screen can accept it as the old one.
            AppStart.openDatabase(main, 0, "Old secret 1!");
            shadowOf(main).clickMenuItem(R.id.changePassword);
            AppStart.idle(Duration.ofSeconds(1));
            AppStart.type(main, R.id.old_password_input, "Old secret 1!");
            AppStart.click(main, R.id.next_button);
            AppStart.type(main, R.id.new_password_input, "New secret 12345");
            // The second step's field is checked the same way; the map gives 7 for this password.
            assertEquals(main.getString(R.string.pwned_contains_formatted, 7), check(main));

            // With the service down, the network failure's message.
            server.close();
            // Once the server is closed the request fails. The toast then carries the error text,
            // which must name the loopback address the client was sent to.
            String failure = check(main);
            assertTrue(failure, failure.contains("127.0.0.1"));
        }
    }

    /** Taps the check button and waits for the answer's toast. */
    private static String check(MainActivity main) throws InterruptedException {
        // Cleared first, so a null latest toast means this tap has no answer yet.
        ShadowToast.reset();
        main.findViewById(R.id.password_pwned_check).performClick();
        // At most 50 rounds, each a 50 ms sleep and 100 ms of main-looper time. That is about five
        // seconds of looper time for the background request to post its toast.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            AppStart.idle(Duration.ofMillis(100));
        }
        // After the answer, the button must show its normal label again.
        assertEquals(main.getString(R.string.pwned_button), ((TextView) main.findViewById(R.id.password_pwned_check)).getText().toString());
        // Null if no toast came within the rounds.
        return ShadowToast.getTextOfLatestToast();
    }
}
