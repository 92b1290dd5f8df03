/*
 * Drives the database manager's create screen through the UI under Robolectric, then checks each
 * new file by decrypting it directly. Both tests walk the same three sign-in choices: password
 * only, password with a key file, and key file only. The first test works in the app storage; the
 * second works in the shared storage with SDK_INT forced to Android 9. After each create(), the
 * lock screen's cancel closes the database, so the next round starts again from the manager. The
 * helpers pump the main looper through settle(), because storage work finishes on background
 * threads.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.utils.ExternalKeyHelper;
import de.velmerix.passworddepot.utils.FileFunctions;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.views.passwordValidation.PasswordValidationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** New databases from the database manager's create screen, reopened with the credentials they were made with. */
@RunWith(RobolectricTestRunner.class)
public class CreateDatabaseJobsTest {
    /**
     * Shared by every database here; it satisfies every rule of the validation view, as the
     * assertions after typing it show, while "Abc1" serves as the short counterexample.
     */
    static final String PASSWORD = "Correct Horse 42 battery";
    /**
     * Read when the test instance is built, before any test changes it, so restoreSdk can write
     * the original value back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // SDK_INT is a static field, so the Android 9 value set by the shared-storage test would
        // otherwise stay in place for later tests in the same JVM.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void databasesAreCreatedInTheAppStorage() throws Exception {
        MainActivity main = AppStart.start();
        View screen = openCreateScreen(main);

        // Mistakes the screen checks for, each with the app's message.
        AppStart.click(main, R.id.create_button);
        // Nothing is filled in yet, so the name is the first thing refused; takeAlert also
        // dismisses the alert and resets ShadowDialog, so the next check can't read this alert
        // again.
        assertEquals(main.getString(R.string.error_empry_name), takeAlert());
        type(screen, R.id.name_input, "plain");
        // "Abc1" has an upper-case letter and a digit but only four characters, so the upper-case
        // rule lights while the length rule stays inactive.
        type(screen, R.id.password_input, "Abc1");
        // The rules the password meets light up as it is typed; the length rule stays grey.
        PasswordValidationView rules = screen.findViewById(R.id.password_validation);
        assertEquals(main.getColor(R.color.color_ui_items), textColor(rules, R.id.upper_case_symbol));
        assertEquals(main.getColor(R.color.password_validation_inactive), textColor(rules, R.id.length_symbol));
        assertFalse(rules.isPasswordValid());
        AppStart.click(main, R.id.create_button);
        // With the name now set, the refusal moves on to the password's length.
        assertEquals(main.getString(R.string.error_password_to_short), takeAlert());
        type(screen, R.id.password_input, PASSWORD);
        assertEquals(main.getColor(R.color.color_ui_items), textColor(rules, R.id.length_symbol));
        assertTrue(rules.isPasswordValid());
        // The trailing "!" makes the confirmation differ from the password by one character.
        type(screen, R.id.confirm_input, PASSWORD + "!");
        AppStart.click(main, R.id.create_button);
        assertEquals(main.getString(R.string.error_password_not_same), takeAlert());

        // Password only.
        type(screen, R.id.confirm_input, PASSWORD);
        create(main);
        // The plain database lands in this folder as the typed name plus ".pswe", so "plain"
        // becomes "plain.pswe".
        String folder = FilesHelper.getDbFolderForType(main, FileLocation.ProtectedDevice);
        // A null external key opens the file with the password as the only factor.
        assertEquals(PassFile.AuthenticationType.PasswordOnly, reopen(folder + "/plain.pswe", PASSWORD, null).getAuthType());

        // Password and a key file made on the spot.
        screen = openCreateScreen(main);
        type(screen, R.id.name_input, "keyed");
        // Item 1 of the sign-in dropdown is the password-and-key choice, as the PasswordAndExtKey
        // check on the saved file confirms.
        chooseFromDropdown(screen, R.id.auth_type_input, 1);
        type(screen, R.id.password_input, PASSWORD);
        type(screen, R.id.confirm_input, PASSWORD);
        AppStart.click(main, R.id.create_button);
        // No key file has been chosen yet, so create is refused with the external-key error.
        assertEquals(main.getString(R.string.error_wrong_external_key), takeAlert());
        screen.findViewById(R.id.button_generate_file_new).performClick();
        settle();
        // The key-name dialog is a DialogFragment held by the create screen's child fragment
        // manager under the tag "dialog", not by the activity's manager.
        AlertDialog keyDialog = (AlertDialog) ((DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((TextView) keyDialog.findViewById(R.id.name_input)).setText("my key");
        keyDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The typed name gets ".pdk" appended, so "my key" becomes "my key.pdk".
        assertEquals("my key.pdk", ((TextView) screen.findViewById(R.id.key_input_new)).getText().toString());
        create(main);
        // The generated key is read back from the app's key folder, and its Key256 is what reopen
        // needs to decrypt "keyed.pswe".
        Key256 key = ExternalKeyHelper.INSTANCE.tryParseKey(new File(FilesHelper.getExternalKeysFolder(main), "my key.pdk").getPath()).getKey();
        assertEquals(PassFile.AuthenticationType.PasswordAndExtKey, reopen(folder + "/keyed.pswe", PASSWORD, key).getAuthType());

        // The key file alone, picked from the stored keys.
        screen = openCreateScreen(main);
        type(screen, R.id.name_input, "key only");
        chooseFromDropdown(screen, R.id.auth_type_input, 2);
        // Item 2 is key only, and choosing it hides the password fields altogether.
        assertEquals(View.GONE, screen.findViewById(R.id.password_input_container).getVisibility());
        // Item 1 of the key dropdown is the key made in the previous round, as the next assertion
        // checks.
        chooseFromDropdown(screen, R.id.key_input_new, 1);
        assertEquals("my key.pdk", ((TextView) screen.findViewById(R.id.key_input_new)).getText().toString());
        create(main);
        // A null password leaves the key file as the only factor.
        assertEquals(PassFile.AuthenticationType.ExtKeyOnly, reopen(folder + "/key only.pswe", null, key).getAuthType());
    }

    @Test
    public void databasesAreCreatedInTheSharedStorage() throws Exception {
        // The app browses and creates in the shared storage only below Android 10
        // (DeviceSharedFragment.isFeatureSupported); from 10 on that tab only imports. The host runs SDK 35, so this
        // device reports Android 9, where the storage permission and the older key-file dialogs apply.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        // The shared storage root is where the databases and the key file of this test end up.
        File shared = Environment.getExternalStorageDirectory();
        MainActivity main = AppStart.start();
        AppStart.click(main, R.id.open_manager_container);
        settle();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        settle();
        // The tab asks for the storage permission before it can list or create anything.
        AppStart.click(main, R.id.request_permission_button);
        allowStoragePermission(main);
        main.findViewById(R.id.fab).performClick();
        settle();
        View screen = current(main).getView();
        // Confirms that the create screen targets the shared storage and not the app storage.
        assertEquals(main.getString(R.string.location_device_shared), ((TextView) screen.findViewById(R.id.location_description)).getText().toString());

        // Password only.
        type(screen, R.id.name_input, "shared");
        type(screen, R.id.password_input, PASSWORD);
        type(screen, R.id.confirm_input, PASSWORD);
        create(main);
        // The file sits directly in the shared root, named after the typed name.
        assertEquals(PassFile.AuthenticationType.PasswordOnly, reopen(shared + "/shared.pswe", PASSWORD, null).getAuthType());

        // Password and a new key file, saved next to the databases.
        screen = openSharedCreateScreen(main);
        type(screen, R.id.name_input, "shared keyed");
        chooseFromDropdown(screen, R.id.auth_type_input, 1);
        type(screen, R.id.password_input, PASSWORD);
        type(screen, R.id.confirm_input, PASSWORD);
        // The "old" key buttons belong to the older key-file dialogs that apply at this SDK level.
        screen.findViewById(R.id.button_generate_file_old).performClick();
        settle();
        AlertDialog saveKey = (AlertDialog) ((DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        saveKey.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK with an empty file name is refused, and the save dialog stays, so a name can still be
        // typed into it.
        assertEquals(main.getString(R.string.error_empry_name), takeAlert());
        ((TextView) saveKey.findViewById(R.id.file_name_input)).setText("door");
        saveKey.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // "door" becomes "door.pdk" in the path field.
        assertEquals("door.pdk", ((TextView) screen.findViewById(R.id.path_input_old)).getText().toString());
        create(main);
        // The new key file is saved next to the databases in the shared root.
        Key256 key = ExternalKeyHelper.INSTANCE.tryParseKey(shared + "/door.pdk").getKey();
        assertEquals(PassFile.AuthenticationType.PasswordAndExtKey, reopen(shared + "/shared keyed.pswe", PASSWORD, key).getAuthType());

        // The key file alone, chosen in the file dialog.
        screen = openSharedCreateScreen(main);
        type(screen, R.id.name_input, "shared key only");
        chooseFromDropdown(screen, R.id.auth_type_input, 2);
        screen.findViewById(R.id.button_open_file_old).performClick();
        settle();
        AlertDialog chooseKey = (AlertDialog) ((DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        RecyclerView files = chooseKey.findViewById(R.id.content);
        // Row 0 goes up a folder; the key file follows the folders.
        files.getChildAt(files.getChildCount() - 1).performClick();
        settle();
        create(main);
        assertEquals(PassFile.AuthenticationType.ExtKeyOnly, reopen(shared + "/shared key only.pswe", null, key).getAuthType());
    }

    /** The system's part of a permission request: the person allows it. */
    static void allowStoragePermission(MainActivity main) throws InterruptedException {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        shadowOf(main.getApplication()).grantPermissions(permission);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
    }

    /**
     * Same route as openCreateScreen, but switches to the shared tab before pressing the add
     * button.
     */
    static View openSharedCreateScreen(MainActivity main) throws InterruptedException {
        AppStart.click(main, R.id.open_manager_container);
        settle();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        settle();
        main.findViewById(R.id.fab).performClick();
        settle();
        return current(main).getView();
    }

    /**
     * The background executors run on real threads. Each of the 20 rounds therefore sleeps 20 ms
     * of wall time to let them post back, then idles the looper 100 ms to run what they posted,
     * about 0.4 s real and 2 s looper time in all.
     */
    static void settle() throws InterruptedException {
        // Storage work runs on background executors; its results come back through the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            AppStart.idle(Duration.ofMillis(100));
        }
    }

    /** Welcome screen (or the lock screen's cancel) -> database manager -> the create button of the shown tab. */
    static View openCreateScreen(MainActivity main) throws InterruptedException {
        AppStart.click(main, R.id.open_manager_container);
        settle();
        main.findViewById(R.id.fab).performClick();
        settle();
        return current(main).getView();
    }

    /** Create; the new database then waits on the lock screen, whose cancel closes it again. */
    static void create(MainActivity main) throws InterruptedException {
        AppStart.click(main, R.id.create_button);
        settle();
        Dialog alert = ShadowDialog.getLatestDialog();
        // A dialog may be null when none has appeared since the last reset, and a showing one
        // means the create was refused.
        assertTrue("no error shown", alert == null || !alert.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lock_screen).getVisibility());
        AppStart.click(main, R.id.cancel_button);
    }

    /**
     * Opens the file in two steps. The header-only read (third argument true, no key) supplies
     * what keyFromCredentials needs to derive the key from the password and key file. The full
     * read with that key then decrypts the content. Pass null for whichever factor the database
     * lacks.
     */
    static PassFile reopen(String path, String password, Key256 externalKey) throws Exception {
        PassFile header = FileFunctions.INSTANCE.openFile(path, null, true);
        return FileFunctions.INSTANCE.openFile(path, KeyHelper.keyFromCredentials(header, new Credentials(password, externalKey)), false);
    }

    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * setText fires the field's text watchers just as typing would, which is how the validation
     * view sees each new password.
     */
    static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static int textColor(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    /** Opens the field's dropdown and taps the item at the position. */
    static void chooseFromDropdown(View screen, int id, int position) throws InterruptedException {
        AutoCompleteTextView field = screen.findViewById(id);
        field.performClick();
        field.showDropDown();
        ListView items = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        AppStart.idle(Duration.ofMillis(500));
        items.performItemClick(items.getChildAt(position), position, position);
        settle();
    }

    /** The message of the latest alert, which is then closed. */
    static String takeAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
        dialog.dismiss();
        ShadowDialog.reset();
        return message;
    }
}
