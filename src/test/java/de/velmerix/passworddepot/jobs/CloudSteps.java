package de.velmerix.passworddepot.jobs;

import static org.robolectric.Shadows.shadowOf;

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
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Steps of the cloud storages' jobs, through the database manager's storage spinner and its source screen. */
final class CloudSteps {
    static final String PASSWORD = "Secret 1!";

    private CloudSteps() {
    }

    /** A database with the fixture's entries, made in the app storage and put into a replacement server's folder. */
    static File database(File folder, String name) throws Exception {
        String path = AppStart.createDatabase(name, PASSWORD);
        ScreenSteps.addEntries(path, PASSWORD);
        folder.mkdirs();
        File target = new File(folder, new File(path).getName());
        Files.move(new File(path).toPath(), target.toPath());
        return target;
    }

    /** The database manager, on the storage chosen in the toolbar's spinner. */
    static void manager(MainActivity main, SettingsManager.StorageType storage) throws Exception {
        ScreenSteps.drawer(main, R.id.db_item);
        main.<Spinner>findViewById(R.id.toolbar_spinner).setSelection(ResourcesHelper.getSupportedStorages().indexOf(storage));
        settle();
    }

    /** The databases the source screen lists. */
    static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.files_container);
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).<TextView>findViewById(R.id.file_name).getText().toString());
        }
        return names;
    }

    /** A tap on the listed database, then its password on the lock screen. */
    static void open(MainActivity main, String name) throws Exception {
        row(main, name).performClick();
        settle();
        AppStart.type(main, R.id.password_input, PASSWORD);
        AppStart.click(main, R.id.login_button);
        AppStart.idle(Duration.ofSeconds(3));
    }

    /** The entry's editor: a new user name, then OK; the app saves the database by itself. */
    static void changeUser(MainActivity main, String entry, String user) throws Exception {
        List<String> entries = new ArrayList<>(EntryScreens.rows(main));
        entries.removeIf(name -> name.startsWith("["));
        EditEntryJobsTest.edit(main, entries.indexOf(entry));
        EntryScreens.type(EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general)), R.id.user_input, user);
        EntryScreens.menu(main, R.id.ok);
        settle();
    }

    /** The entry of that name in a database file, read with the app's model classes. */
    static Info2Item entry(File database, String name) throws Exception {
        for (Info2Item item : ScreenSteps.open(database.getPath(), PASSWORD, null).getPasswords().getItems()) {
            if (name.equals(item.getId())) {
                return item;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** The source screen's create button, then the create screen with a name and a password the app's policy takes. */
    static void create(MainActivity main, String name) throws Exception {
        AppStart.click(main, R.id.fab);
        View screen = EntryScreens.screen(main).requireView();
        EntryScreens.type(screen, R.id.name_input, name);
        EntryScreens.type(screen, R.id.password_input, CreateDatabaseJobsTest.PASSWORD);
        EntryScreens.type(screen, R.id.confirm_input, CreateDatabaseJobsTest.PASSWORD);
        AppStart.click(main, R.id.create_button);
        settle();
    }

    /** A long press selects the database, remove asks first. */
    static void delete(MainActivity main, String name) throws Exception {
        row(main, name).performLongClick();
        AppStart.idle(Duration.ofSeconds(1));
        AppStart.click(main, R.id.actions_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Lets the storages' work finish and its results reach the main thread: each storage runs its tasks one at a time
     * on its executor, and a result may start the next task.
     */
    static void settle() throws Exception {
        Map<?, IRemoteStorage> storages = ReflectionHelpers.getField(StorageManager.INSTANCE, "remoteStorages");
        for (int round = 0; round < 2; round++) {
            ScreenSteps.settle();
            for (IRemoteStorage storage : storages.values()) {
                ReflectionHelpers.<ExecutorService>getField(storage, "executor").submit(() -> { }).get(30, TimeUnit.SECONDS);
            }
        }
        ScreenSteps.settle();
    }

    static void disconnect(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.disconnect);
        settle();
    }

    private static View row(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.files_container);
        return list.getChildAt(names(main).indexOf(name));
    }
}
