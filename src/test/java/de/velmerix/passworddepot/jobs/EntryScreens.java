/*
 * Helpers that drive the running app through Robolectric the way a person would: open a database,
 * click menu items, add an entry by type, switch editor tabs, type text, read alerts and collect
 * the overview's rows. Each step that changes the screen ends with AppStart.idle for a fixed time,
 * so posted work finishes before the next step reads views. reopen and save go straight to the
 * file through FileFunctions with the shared PASSWORD, so a test can seed or check what the app
 * writes. The screen helpers look up views in the activity that open returns.
 */
package de.velmerix.passworddepot.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.utils.FileFunctions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps through the overview and the entry editor, as a person takes them. */
final class EntryScreens {
    /**
     * The password every helper here uses to unlock or derive the key, so fixtures must be created
     * with it for open, reopen and save to work.
     */
    static final String PASSWORD = "Secret 1!";

    private EntryScreens() {
    }

    static PassFile reopen(String path) throws Exception {
        // A first call with no key and the flag set gives the header object that
        // keyFromCredentials needs; the second call opens the whole file with the key derived from
        // it.
        PassFile header = FileFunctions.INSTANCE.openFile(path, null, true);
        return FileFunctions.INSTANCE.openFile(path, KeyHelper.keyFromCredentials(header, new Credentials(PASSWORD, null)), false);
    }

    /** Writes a fixture's changes as the app saves a file. */
    static void save(String path, PassFile file) throws Exception {
        // The same path is given as source and target, so the fixture's changes overwrite the file
        // in place, keyed from the file and PASSWORD.
        FileFunctions.INSTANCE.saveFile(RuntimeEnvironment.getApplication(), path, null, path,
                KeyHelper.keyFromCredentials(file, new Credentials(PASSWORD, null)), file);
    }

    static MainActivity open() throws Exception {
        MainActivity main = AppStart.start();
        // Unlocks the database at list position 0, so the fixture must be the first database the
        // app lists.
        AppStart.openDatabase(main, 0, PASSWORD);
        return main;
    }

    static Fragment screen(MainActivity main) {
        // The fragment now in the main container, which is the screen on show.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void menu(MainActivity main, int id) {
        shadowOf(main).clickMenuItem(id);
        // Two seconds let the menu action's screen change settle before callers look at views.
        AppStart.idle(Duration.ofSeconds(2));
    }

    /** The dialog a screen shows under the tag "dialog". */
    static Dialog dialog(Fragment fragment) {
        // If no child fragment has the tag "dialog", the cast yields null and the requireDialog
        // call throws a NullPointerException.
        return ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("dialog")).requireDialog();
    }

    /** The add button, then the type's tile. */
    static void add(MainActivity main, int tile) {
        AppStart.click(main, R.id.fab);
        // The tile is looked up in the dialog the fab just opened, so this must follow the fab's
        // click.
        dialog(screen(main)).findViewById(tile).performClick();
        AppStart.idle(Duration.ofSeconds(2));
    }

    /** Taps the editor's tab and returns the page it shows. */
    static View tab(MainActivity main, String title) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the title with the tab's CharSequence text, whatever its
            // concrete type.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
                AppStart.idle(Duration.ofSeconds(1));
                for (Fragment page : screen(main).getChildFragmentManager().getFragments()) {
                    // The page is matched by a tag ending in a colon and the tab's index, e.g. the
                    // third tab matches a tag ending ":2".
                    if (page.getTag().endsWith(":" + i)) {
                        return page.requireView();
                    }
                }
            }
        }
        // Reached when no tab has the title, or no child fragment's tag ends with that tab's
        // index.
        throw new AssertionError("No tab " + title);
    }

    static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** The message of the alert shown last. */
    static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing closes the alert so the test can go on with the screen behind it.
        dialog.dismiss();
        return text;
    }

    /** The overview's rows as shown, scrolled through: names, and headers in brackets. */
    static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.overview_container);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling lays out row i; findViewByPosition returns null for a row not laid out.
            list.scrollToPosition(i);
            AppStart.idle(Duration.ofMillis(100));
            View row = list.getLayoutManager().findViewByPosition(i);
            TextView name = row.findViewById(R.id.name);
            // A row without a name view is taken as a header and put in brackets, e.g. a header
            // "Work" becomes "[Work]".
            rows.add(name != null ? name.getText().toString() : "[" + ((TextView) row.findViewById(R.id.category)).getText() + "]");
        }
        // Back to the top, so later steps that use laid-out children find the first rows.
        list.scrollToPosition(0);
        AppStart.idle(Duration.ofMillis(100));
        return rows;
    }
}
