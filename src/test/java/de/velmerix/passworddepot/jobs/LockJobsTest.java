/*
 * Checks locking the open database from the menu and after a time without touches. A wrong
 * password leaves the lock screen up with a toast; the right one returns to the overview, titled
 * with the file name. The inactivity part advances Robolectric's clock through AppStart.idle, and
 * touch events restart the wait.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    @Test
    public void locksFromTheMenuAndAfterTheInactivityTime() throws Exception {
        AppStart.createDatabase("vault", "Secret 1!");
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, "Secret 1!");

        // From the menu; a wrong password is refused, the right one returns to the overview.
        shadowOf(main).clickMenuItem(R.id.lock);
        AppStart.idle(Duration.ofSeconds(1));
        assertTrue(main.findViewById(R.id.lock_screen).isShown());
        AppStart.type(main, R.id.password_input, "wrong");
        AppStart.click(main, R.id.login_button);
        assertEquals(main.getString(R.string.wrong_credentials), ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.lock_screen).isShown());
        AppStart.type(main, R.id.password_input, "Secret 1!");
        AppStart.click(main, R.id.login_button);
        AppStart.idle(Duration.ofSeconds(3));
        assertFalse(main.findViewById(R.id.lock_screen).isShown());
        assertEquals("vault.pswe", main.getTitle().toString());

        // After the inactivity time (one minute by default); each touch starts the wait again.
        assertEquals(60_000, SettingsManager.INSTANCE.getLockTimeMillis());
        touch(main);
        AppStart.idle(Duration.ofSeconds(50));
        touch(main);
        AppStart.idle(Duration.ofSeconds(50));
        assertFalse(main.findViewById(R.id.lock_screen).isShown());
        // The last touch came after 50 s; 50 s more stayed under the minute, and 11 s on top make
        // 61 s, past it, so the lock screen shows.
        AppStart.idle(Duration.ofSeconds(11));
        assertTrue(main.findViewById(R.id.lock_screen).isShown());
    }

    /** A tap on the middle of the screen (the empty overview). */
    private static void touch(MainActivity main) {
        // Down and up share the same time, a tap with no movement.
        long now = SystemClock.uptimeMillis();
        // The centre of the window's decor view.
        float x = main.getWindow().getDecorView().getWidth() / 2f;
        float y = main.getWindow().getDecorView().getHeight() / 2f;
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
