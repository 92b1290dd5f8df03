/*
 * Checks that favourites set from the entry actions survive closing and reopening the database.
 * The database is built with three entries through EntryOperationsJobsTest.database; two rows are
 * tapped and marked through the favorite action, then the database is closed from the menu and
 * opened again before the favourites screen is read. One favourite is then removed and the cycle
 * repeats. A last direct read of the file compares its stored favourites with the first entry's
 * fingerprint.
 */
package de.velmerix.passworddepot.jobs;

import static de.velmerix.passworddepot.jobs.EntryActionsJobsTest.action;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.database;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.entry;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.row;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.shown;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.PassFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The favourites screen; favourites added and removed stay after closing and reopening the database. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobsTest {

    private static List<String> favourites(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Runs the drawer's favourites item without opening the drawer; the title check fails
        // early if another screen came up.
        drawer.getMenu().performIdentifierAction(R.id.favorites_item, 0);
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals(main.getString(R.string.screen_favorites), main.getTitle().toString());
        return shown(main);
    }

    private static void closeAndReopen(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.closeDb);
        AppStart.idle(Duration.ofSeconds(1));
        // Reopens at list position 0 with EntryScreens.PASSWORD, so the database built by
        // database() must use that password.
        AppStart.openDatabase(main, 0, EntryScreens.PASSWORD);
    }

    @Test
    public void favouritesAddedAndRemovedStayAfterReopening() throws Exception {
        String path = database(file -> {
            entry(file.getPasswords(), "Bank");
            entry(file.getPasswords(), "Mail");
            entry(file.getPasswords(), "Shop");
        });
        MainActivity main = EntryScreens.open();
        RecyclerView list = main.findViewById(R.id.overview_container);
        // Mail is marked first, yet the favourites screen lists Bank before Mail.
        for (String name : new String[]{"Mail", "Bank"}) {
            tap(row(list, name));
            action(main, R.string.entry_action_favorite);
        }
        assertTrue(row(list, "Mail").findViewById(R.id.favorite_star).isShown());

        closeAndReopen(main);
        assertEquals(List.of("Bank", "Mail"), favourites(main));
        tap(row(main.findViewById(R.id.overview_container), "Mail"));
        // Run on an existing favourite, the action removes it, and the favourites screen drops
        // Mail at once.
        action(main, R.string.entry_action_favorite);
        assertEquals(List.of("Bank"), shown(main));

        closeAndReopen(main);
        assertEquals(List.of("Bank"), favourites(main));
        PassFile saved = EntryScreens.reopen(path);
        // Favourites are stored as fingerprints; item 0 is Bank, the first entry added.
        assertEquals(List.of(saved.getPasswords().getItems(0).getFingerPrint()), saved.getFavorites());
    }
}
