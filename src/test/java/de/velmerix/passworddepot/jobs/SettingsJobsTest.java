/*
 * Drives the settings screen of a started MainActivity through taps, then calls
 * SettingsManager.INSTANCE.init again to check what was stored. openCategory goes back to the
 * settings list when another screen is current, taps a category row by position and returns a row
 * of the screen that opens. rowTitles reads the title of each laid-out child of that list. Started
 * records each MainActivity created after it is registered, so the test can reach the activity
 * recreated by the theme change. The theme is changed after the other settings, and from then on
 * the test works on the recreated activity.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Settings from the drawer — a value changed in every category, kept over a new start; restore; theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void everyCategoryKeepsItsChangeAndRestoreGoesBackToDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device with a sensor, so the biometrics category shows.
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        MainActivity main = AppStart.start();
        InfoTemplatesJobsTest.openFromDrawer(main, R.id.settings_item);
        // The category positions passed to openCategory below follow this order, so 2 is
        // Biometrics and 5 is Search.
        assertEquals(List.of("General", "Storages", "Biometrics", "Appearance", "Security", "Search"), rowTitles(main));

        ((Spinner) openCategory(main, 0, 0).findViewById(R.id.spinner)).setSelection(3);
        // Row 6 of Storages is the timeout field, which opens showing the default 15.
        TextView timeout = openCategory(main, 1, 6).findViewById(R.id.number_input);
        // Typing over the selected "15": the first digit takes its place, the next one follows.
        timeout.getEditableText().replace(0, 2, "4");
        timeout.getEditableText().append("5");
        assertEquals("45", timeout.getText().toString());
        // The manager already holds 45 here, so the field writes its value on each edit and not
        // only when the screen is left.
        assertEquals(45, SettingsManager.INSTANCE.getWebdavTimeout());
        // The field is cleared and then set to 30, so the stored timeout ends at 30, which the new
        // start below expects.
        timeout.setText("");
        timeout.setText("30");
        // Each click flips a switch whose default shows in the restore block: biometric auto-open
        // goes to true, and the uppercase policy and quick search go to false.
        openCategory(main, 2, 1).findViewById(R.id.item_switch).performClick();
        openCategory(main, 4, 2).findViewById(R.id.item_switch).performClick();
        openCategory(main, 5, 0).findViewById(R.id.item_switch).performClick();

        // The theme applies at once: the activity starts again in night mode.
        List<Activity> started = new ArrayList<>();
        // The listener is registered before the theme change so the activity built by the
        // recreation lands in started, and get(0) below takes the first MainActivity created after
        // this point.
        app.registerActivityLifecycleCallbacks(new Started(started));
        ((Spinner) openCategory(main, 3, 0).findViewById(R.id.spinner)).setSelection(1);
        // Idling lets the recreation caused by the night-mode switch run before the checks.
        AppStart.idle(Duration.ofSeconds(2));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity restarted = (MainActivity) started.get(0);
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // A new start reads every change back from storage.
        SettingsManager settings = SettingsManager.INSTANCE;
        // init is called again as a new start would, so these values are read back from what the
        // taps saved.
        settings.init(app);
        assertEquals(SettingsManager.TimeOptions.Min5, settings.getAutoLockTime());
        assertEquals(30, settings.getWebdavTimeout());
        assertTrue(settings.getUseAutoOpenBiometryDialog());
        assertFalse(settings.getMasterPasswordPolicyUppercase());
        assertFalse(settings.getUseQuickSearch());
        assertEquals(SettingsManager.ThemeOptions.Dark, settings.getThemeOptions());

        // Restore defaults from the settings menu (the theme is not one of the settings it restores).
        InfoTemplatesJobsTest.openFromDrawer(restarted, R.id.settings_item);
        // The restore menu item is clicked on the recreated activity, which has the settings
        // screen open again.
        shadowOf(restarted).clickMenuItem(R.id.restore);
        settings.init(app);
        assertEquals(SettingsManager.TimeOptions.Min1, settings.getAutoLockTime());
        assertEquals(15, settings.getWebdavTimeout());
        assertFalse(settings.getUseAutoOpenBiometryDialog());
        assertTrue(settings.getMasterPasswordPolicyUppercase());
        assertTrue(settings.getUseQuickSearch());
        // Dark is still the theme, so restore leaves the theme setting as it was.
        assertEquals(SettingsManager.ThemeOptions.Dark, settings.getThemeOptions());
    }

    /** Taps the category's row on the settings screen and returns the row at the given place in it. */
    private static View openCategory(MainActivity main, int category, int row) {
        // When a category screen is still shown from the previous call, back returns to the
        // settings list first, so category counts positions in that list.
        if (!(main.getNavigation().getCurrentScreen() instanceof de.velmerix.passworddepot.fragment.settings.SettingsFragment)) {
            main.onBackPressed();
            AppStart.idle(Duration.ofSeconds(1));
        }
        ((RecyclerView) main.getNavigation().getCurrentScreen().requireView()).getChildAt(category).performClick();
        // Idling lets the category screen replace the list before its row is read from the new
        // current screen.
        AppStart.idle(Duration.ofSeconds(2));
        return ((RecyclerView) main.getNavigation().getCurrentScreen().requireView()).getChildAt(row);
    }

    /**
     * Reads the title view of each laid-out child of the current screen's list, in display order,
     * so rows not laid out are not counted.
     */
    private static List<String> rowTitles(MainActivity main) {
        RecyclerView list = (RecyclerView) main.getNavigation().getCurrentScreen().requireView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * A lifecycle listener that adds each created MainActivity to the given list, and ignores
     * other activity types and every other callback.
     */
    private static final class Started implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> started;

        Started(List<Activity> started) {
            this.started = started;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            if (activity instanceof MainActivity) {
                started.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
