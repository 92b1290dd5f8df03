package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.RecentFilesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The welcome screen's recent files: open one, remove one with the confirm dialog, clear the list. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {

    @Test
    public void recentFilesAreOpenedEditedAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String alpha = AppStart.createDatabase("alpha", "Secret 1!");
        String beta = AppStart.createDatabase("beta", "Secret 2!");
        // Recent files as earlier sessions left them.
        RecentFilesManager.INSTANCE.set(context, Arrays.asList(alpha, beta));
        MainActivity main = AppStart.start();

        // Open: the second row leads to the lock screen of beta, its password unlocks it.
        assertEquals(Arrays.asList("alpha.pswe", "beta.pswe"), rowNames(main));
        recent(main).getChildAt(1).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lock_screen).getVisibility());
        AppStart.type(main, R.id.password_input, "Secret 2!");
        AppStart.click(main, R.id.login_button);
        AppStart.idle(Duration.ofSeconds(3));
        assertTrue(main.getModelManager().isLoggedIn());
        assertEquals("beta.pswe", main.getModelManager().getDatabaseInfo().getName());

        // Closing the database brings back the welcome screen, the opened file now first.
        shadowOf(main).clickMenuItem(R.id.closeDb);
        AppStart.idle(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("beta.pswe", "alpha.pswe"), rowNames(main));

        // Edit: each row's remove button asks first; the confirmed row leaves the list and the settings.
        AppStart.click(main, R.id.edit_label);
        removeRow(main, 0);
        assertEquals(Arrays.asList("alpha.pswe"), rowNames(main));
        assertEquals(Arrays.asList(alpha), RecentFilesManager.INSTANCE.get(context));

        // Clear: with the last one removed the section hides.
        removeRow(main, 0);
        assertTrue(RecentFilesManager.INSTANCE.get(context).isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.recent_files_container).getVisibility());
    }

    private static RecyclerView recent(MainActivity main) {
        return main.findViewById(R.id.recent_container);
    }

    private static List<String> rowNames(MainActivity main) {
        RecyclerView list = recent(main);
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.path)).getText().toString();
        }
        return Arrays.asList(names);
    }

    private static void removeRow(MainActivity main, int row) {
        recent(main).getChildAt(row).findViewById(R.id.remove).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm_deletion_recent),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
    }
}
