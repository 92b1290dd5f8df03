package de.velmerix.passworddepot;

import static org.junit.Assert.assertTrue;

import de.velmerix.passworddepot.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the app from its launcher intent to the welcome screen, printed and saved as target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsOnTheWelcomeScreen() throws Exception {
        MainActivity main = AppStart.start();

        String screen = AppStart.describe(main);
        System.out.println(screen);
        System.out.println("Screenshot: " + AppStart.screenshot(main, "start"));
        assertTrue(screen, screen.contains(main.getString(R.string.navigation_start)));
    }
}
