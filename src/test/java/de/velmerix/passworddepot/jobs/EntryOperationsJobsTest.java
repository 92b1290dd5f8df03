/*
 * Saves a database with prepared entries, then checks delete, move, copy and link from the
 * overview, comparing the list on screen with a freshly reopened file after each step. database
 * builds and saves the fixture through the app's model and FileFunctions.saveFile. row, shown,
 * tap, fragment and confirm are the screen helpers the other job tests import; each idles the main
 * looper so posted work and list layout finish before views are read. The one test relies on its
 * order: each step starts from what the step before it saved, and the item indexes read from the
 * reopened file follow that order.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.dialog.ReasonToDeleteDialog;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.utils.FileFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Delete (with the reason the database asks for), move, copy and link entries from the overview. */
@RunWith(RobolectricTestRunner.class)
public class EntryOperationsJobsTest {
    /**
     * A callback that, unlike Consumer, may throw checked exceptions, so fixtures can use
     * reflection and file I/O.
     */
    interface Entries {
        void add(PassFile file) throws Exception;
    }

    /** The fixture database in app storage, with entries written by the model classes, as the app saves them. */
    static String database(Entries entries) throws Exception {
        // Creates a new database with the fixture password, then reopens it to get a PassFile that
        // the entries can be added to.
        String path = AppStart.createDatabase("vault", EntryScreens.PASSWORD);
        PassFile file = EntryScreens.reopen(path);
        entries.add(file);
        // The key is derived from the same password the database was created with, so EntryScreens
        // can open the saved file with that password.
        Key256 key = KeyHelper.keyFromCredentials(file, new Credentials(EntryScreens.PASSWORD, null));
        FileFunctions.INSTANCE.saveFile(RuntimeEnvironment.getApplication(), path, key, path, key, file);
        return path;
    }

    static Info2Item entry(Info2Items items, String name) {
        // Entries are added in call order, and the test expects the overview and the reopened file
        // to keep that order.
        Info2Item item = items.add();
        item.setId(name);
        return item;
    }

    static List<String> names(Info2Items items) {
        List<String> names = new ArrayList<>();
        for (Info2Item item : items.getItems()) {
            names.add(item.getId());
        }
        return names;
    }

    /** The names the overview list shows, top to bottom. */
    static List<String> shown(MainActivity main) {
        // Idles first so the list has laid out. Only attached children are counted, so rows
        // scrolled out of view are missed, and rows without a name view are skipped.
        AppStart.idle(Duration.ofMillis(500));
        RecyclerView list = main.findViewById(R.id.overview_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        AppStart.idle(Duration.ofMillis(500));
        // Returns the first attached row that contains the text; rows that are not laid out are
        // not searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test here instead of returning null to the caller.
        throw new AssertionError("No row shows " + text);
    }

    /**
     * A depth-first search through the view tree; only a TextView whose whole text equals the
     * given text matches, not one that merely contains it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void tap(View view) {
        view.performClick();
        // A click can post work, so the main looper is idled for a second before the caller reads
        // the screen.
        AppStart.idle(Duration.ofSeconds(1));
    }

    /** The shown fragment of the type, on the activity or inside another fragment. */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        T found = find(main.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " is not shown", found);
        return found;
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // isAdded skips fragments that are still listed but are no longer attached.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            // Searches child fragment managers depth-first, so a shown dialog or sheet hosted
            // inside another fragment is found too.
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps the OK button of the latest confirmation dialog. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idles a second so whatever the OK button started has run before the next step.
        AppStart.idle(Duration.ofSeconds(1));
    }

    @Test
    public void entriesAreDeletedWithAReasonMovedCopiedAndLinked() throws Exception {
        String path = database(file -> {
            Info2Item work = entry(file.getPasswords(), "Work");
            work.setGroup(true);
            entry(file.getPasswords(), "Bank").setPass("b");
            entry(file.getPasswords(), "Mail").setLogin("me");
            entry(file.getPasswords(), "Old");
            entry(file.getPasswords(), "Shop").setUrl("shop.example.org");
            // A database setting, saved in the file's header: deleting entries asks for a reason.
            Field reason = PassFile.class.getDeclaredField("reasonDelete");
            reason.setAccessible(true);
            reason.setBoolean(file, true);
        });
        MainActivity main = EntryScreens.open();
        RecyclerView list = main.findViewById(R.id.overview_container);
        assertEquals(List.of("Work", "Bank", "Mail", "Old", "Shop"), shown(main));

        // Delete: a long press selects, Remove asks to confirm, then the database asks for a reason.
        row(list, "Old").performLongClick();
        // Remove first asks for confirmation, then the reason dialog appears.
        AppStart.click(main, R.id.copy_paste_remove);
        confirm();
        ReasonToDeleteDialog reason = fragment(main, ReasonToDeleteDialog.class);
        AlertDialog dialog = (AlertDialog) reason.requireDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        // With the reason empty, OK leaves the dialog open and the entry in place.
        assertTrue("an empty reason keeps the dialog", dialog.isShowing());
        assertTrue(shown(main).contains("Old"));
        ((TextView) dialog.findViewById(R.id.reason_input)).setText("no longer used");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("Work", "Bank", "Mail", "Shop"), shown(main));
        // The reopened file matches the screen, so the delete was saved as well as shown.
        assertEquals(List.of("Work", "Bank", "Mail", "Shop"), names(EntryScreens.reopen(path).getPasswords()));

        // Move: cut Bank, open Work, paste.
        row(list, "Bank").performLongClick();
        AppStart.click(main, R.id.copy_paste_cut);
        tap(row(list, "Work"));
        AppStart.click(main, R.id.copy_paste_paste);
        // After the paste the overview shows Work's contents, which hold only Bank.
        assertEquals(List.of("Bank"), shown(main));
        PassFile saved = EntryScreens.reopen(path);
        assertEquals(List.of("Work", "Mail", "Shop"), names(saved.getPasswords()));
        // Work stays at index 0 of the top level and now holds Bank.
        assertEquals(List.of("Bank"), names(saved.getPasswords().getItems(0).getSubItems()));

        // Copy: back at the top, copy Mail and paste it into Work; the original stays.
        main.onBackPressed();
        AppStart.idle(Duration.ofSeconds(1));
        row(list, "Mail").performLongClick();
        AppStart.click(main, R.id.copy_paste_copy);
        tap(row(list, "Work"));
        AppStart.click(main, R.id.copy_paste_paste);
        assertEquals(List.of("Bank", "Mail"), shown(main));
        saved = EntryScreens.reopen(path);
        // After the copy the top level is Work, Mail, Shop, so Mail is at index 1; inside Work,
        // Bank is at 0 and the copy at 1.
        Info2Item mail = saved.getPasswords().getItems(1);
        Info2Item copy = saved.getPasswords().getItems(0).getSubItems().getItems(1);
        assertEquals("me", copy.getLogin());
        // The copy keeps the login but gets a fingerprint of its own, so it is a separate entry
        // and not a link.
        assertFalse(mail.getFingerPrint().equals(copy.getFingerPrint()));

        // Link: the actions sheet of Shop creates a link to it beside it.
        main.onBackPressed();
        AppStart.idle(Duration.ofSeconds(1));
        tap(row(list, "Shop"));
        EntryActionsJobsTest.action(main, R.string.entry_create_link);
        List<String> rows = shown(main);
        // Four rows: Work, Mail, Shop and the new link.
        assertEquals(4, rows.size());
        saved = EntryScreens.reopen(path);
        // Shop is at index 2, and the link is put right after it at index 3.
        Info2Item shop = saved.getPasswords().getItems(2);
        Info2Item link = saved.getPasswords().getItems(3);
        // The link's name is whatever the app gives it, so it is compared with the last row shown
        // instead of a fixed text.
        assertEquals(rows.get(3), link.getId());
        assertTrue(link.isLink());
        assertEquals(shop.getFingerPrint(), link.getLinkedItem());
        // Following the link reaches the entry it points to, whose URL is Shop's.
        assertEquals("shop.example.org", link.tryGetReferenceEntry().getUrl());
    }
}
