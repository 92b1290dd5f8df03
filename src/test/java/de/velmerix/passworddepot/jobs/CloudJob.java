package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The job each cloud storage runs from the app's start, as a person takes it: the database manager's spinner, the
 * storage's screen, connect (cancelled once), the list of the app's folder, open and unlock, change an entry (saved
 * into the storage), a new database from the create screen, delete, disconnect and sign in again.
 */
final class CloudJob {

    /** The person on the storage's sign-in screen, which the app has just opened; null where there is none. */
    interface Person {
        void signIn(MainActivity main) throws Exception;

        void cancel(MainActivity main) throws Exception;
    }

    private CloudJob() {
    }

    /** Runs the job; remote is the folder where the storage keeps the app's files. Ends on the storage's list. */
    static MainActivity run(SettingsManager.StorageType storage, File remote, Person person) throws Exception {
        remote.mkdirs();
        for (String name : new String[]{"alpha", "bravo"}) {
            String path = AppStart.createDatabase(name, EntryScreens.PASSWORD);
            PassFile file = EntryScreens.reopen(path);
            Info2Item mail = file.getPasswords().add();
            mail.setId("Mail");
            mail.setLogin("me@example.org");
            EntryScreens.save(path, file);
            Files.move(new File(path).toPath(), new File(remote, name + ".pswe").toPath());
        }
        MainActivity main = AppStart.start();
        AppStart.click(main, R.id.open_manager_container);
        choose(main, storage);

        if (person != null) {
            connect(main);
            person.cancel(main);
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
            assertTrue(main.findViewById(R.id.source_not_connected_part).isShown());
        }
        connect(main);
        if (person != null) {
            person.signIn(main);
        }
        until(() -> names(main).size() == 2);
        assertEquals(List.of("alpha.pswe", "bravo.pswe"), names(main));

        // Open "alpha", unlock it and change its entry: the change is saved into the storage.
        changeEntry(main, remote, "changed@example.org");

        // A new database, made on the create screen of the storage.
        ScreenSteps.drawer(main, R.id.db_item);
        choose(main, storage);
        create(main, "charlie");
        until(() -> main.findViewById(R.id.lock_screen).isShown());
        AppStart.click(main, R.id.cancel_button);
        CreateDatabaseJobsTest.reopen(new File(remote, "charlie.pswe").getPath(), CreateDatabaseJobsTest.PASSWORD, null);

        // Delete "bravo": a long press selects it, remove asks first.
        ScreenSteps.drawer(main, R.id.db_item);
        choose(main, storage);
        until(() -> names(main).size() == 3);
        assertEquals(List.of("alpha.pswe", "bravo.pswe", "charlie.pswe"), names(main));
        files(main).getChildAt(1).performLongClick();
        AppStart.idle(Duration.ofSeconds(1));
        AppStart.click(main, R.id.actions_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> names(main).size() == 2);
        assertFalse(new File(remote, "bravo.pswe").exists());
        assertEquals(List.of("alpha.pswe", "charlie.pswe"), names(main));

        // Disconnect: the next connect signs in again.
        shadowOf(main).clickMenuItem(R.id.disconnect);
        ScreenSteps.settle();
        assertTrue(main.findViewById(R.id.source_not_connected_part).isShown());
        connect(main);
        if (person != null) {
            person.signIn(main);
        }
        until(() -> names(main).size() == 2);
        assertEquals(List.of("alpha.pswe", "charlie.pswe"), names(main));
        return main;
    }

    /** Opens the first listed database ("alpha"), unlocks it and changes its entry's login: saved into the storage. */
    static void changeEntry(MainActivity main, File remote, String login) {
        files(main).getChildAt(0).performClick();
        until(() -> main.findViewById(R.id.lock_screen).isShown());
        AppStart.type(main, R.id.password_input, EntryScreens.PASSWORD);
        AppStart.click(main, R.id.login_button);
        AppStart.idle(Duration.ofSeconds(3));
        EditEntryJobsTest.edit(main, 0);
        View general = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general));
        EntryScreens.type(general, R.id.user_input, login);
        EntryScreens.menu(main, R.id.ok);
        until(() -> login.equals(login(new File(remote, "alpha.pswe"))));
        assertEquals(login, login(new File(remote, "alpha.pswe")));
    }

    /** Makes a new database of the given name on the storage's create screen. */
    static void create(MainActivity main, String name) {
        AppStart.click(main, R.id.fab);
        View screen = EntryScreens.screen(main).requireView();
        EntryScreens.type(screen, R.id.name_input, name);
        EntryScreens.type(screen, R.id.password_input, CreateDatabaseJobsTest.PASSWORD);
        EntryScreens.type(screen, R.id.confirm_input, CreateDatabaseJobsTest.PASSWORD);
        AppStart.click(main, R.id.create_button);
    }

    /** Lets the app work, its storage's calls included, until the outcome shows (at most 20 s). */
    static void until(BooleanSupplier outcome) {
        for (int i = 0; i < 40 && !outcome.getAsBoolean(); i++) {
            ScreenSteps.settle();
        }
    }

    /** The login of the first entry of a database file, reopened with the app's classes; null while unreadable. */
    private static String login(File file) {
        try {
            return EntryScreens.reopen(file.getPath()).getPasswords().getItems(0).getLogin();
        } catch (Exception e) {
            return null;
        }
    }

    /** Picks the storage in the database manager's spinner. */
    static void choose(MainActivity main, SettingsManager.StorageType storage) {
        main.<Spinner>findViewById(R.id.toolbar_spinner).setSelection(ResourcesHelper.INSTANCE.getSupportedStorages().indexOf(storage));
        ScreenSteps.settle();
    }

    private static void connect(MainActivity main) {
        main.findViewById(R.id.connect_button).performClick();
        ScreenSteps.settle();
    }

    /** The sign-in screen closes and the app comes to the front again: paused, then resumed. */
    static void backToApp(Activity main) {
        ShadowLooper.shadowMainLooper().runPaused(() -> {
            ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
            ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                    ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "signed in"));
        });
        ScreenSteps.settle();
    }

    private static RecyclerView files(MainActivity main) {
        return main.findViewById(R.id.files_container);
    }

    /** The databases the storage's screen lists; none while it shows no list. */
    static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = files(main);
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).<TextView>findViewById(R.id.file_name).getText().toString());
        }
        return names;
    }
}
