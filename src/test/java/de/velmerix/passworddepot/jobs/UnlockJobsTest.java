/*
 * Unlocks databases made before the app starts through the lock screen, and turns on biometric
 * unlock through settings. The static helpers form a cycle. showLockScreen goes from the welcome
 * screen through the database manager to a database's lock screen. unlock fills in credentials,
 * logs in, checks which database opened and closes it again, so the next showLockScreen starts
 * from the welcome screen. assertRefused taps unlock and checks the refusal, while rowWithText and
 * find locate a list row by its visible text, and keyFile and createDatabase prepare key files and
 * key-protected databases in app storage.
 */
package de.velmerix.passworddepot.jobs;

import static de.velmerix.passworddepot.jobs.CreateDatabaseJobsTest.chooseFromDropdown;
import static de.velmerix.passworddepot.jobs.CreateDatabaseJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.modelExtensions.PassFileHelper;
import de.velmerix.passworddepot.storage.CreateFileModel;
import de.velmerix.passworddepot.storage.FileCredentials;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.utils.FileFunctions;
import de.velmerix.passworddepot.utils.FilesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;
import java.time.Duration;

/** The lock screen: password, key file, both; wrong ones refused; biometric unlock once settings allow it. */
@RunWith(RobolectricTestRunner.class)
public class UnlockJobsTest {
    static final String PASSWORD = "Secret 1!";

    @After
    public void removeKeyStore() {
        // This runs after each test and removes the provider that TestKeyStore.install may have
        // added, so later tests in the same process do not find it.
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void databasesUnlockWithTheirCredentialsOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only door.pdk's key goes into the databases, and other.pdk is written so the dropdown
        // offers a wrong key to choose.
        Key256 key = keyFile(context, "door.pdk");
        keyFile(context, "other.pdk");
        AppStart.createDatabase("pass", PASSWORD);
        // The key-only database gets a null password, and the combined one gets both the password
        // and the door.pdk key.
        createDatabase("key", null, key, PassFile.AuthenticationType.ExtKeyOnly);
        createDatabase("both", PASSWORD, key, PassFile.AuthenticationType.PasswordAndExtKey);
        MainActivity main = AppStart.start();

        // Password: a wrong one shakes the lock screen, shows the app's message and keeps it locked.
        showLockScreen(main, "pass.pswe");
        // The description names the database by its file name with the .pswe extension.
        assertEquals(main.getString(R.string.to_unlock_password, "pass.pswe"), text(main, R.id.locked_description));
        // The typed password differs from PASSWORD only in the case of its first letter, so the
        // refusal shows that case counts.
        AppStart.type(main, R.id.password_input, "secret 1!");
        assertRefused(main, "Invalid credentials");
        unlock(main, PASSWORD, null, "pass.pswe");

        // Key file: none chosen, then another key, are refused; the database's key opens it.
        showLockScreen(main, "key.pswe");
        // For a key-only database the password field is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.password_input_container).getVisibility());
        assertRefused(main, main.getString(R.string.error_choose_null_path));
        chooseKey(main, "other.pdk");
        assertRefused(main, "Invalid credentials");
        unlock(main, null, "door.pdk", "key.pswe");

        // Both: the password alone is refused, with the key it opens.
        showLockScreen(main, "both.pswe");
        AppStart.type(main, R.id.password_input, PASSWORD);
        // With only the password typed and no key chosen, the refusal is the same missing-path
        // message as for the key-only database.
        assertRefused(main, main.getString(R.string.error_choose_null_path));
        unlock(main, PASSWORD, "door.pdk", "both.pswe");
    }

    @Test
    public void biometricUnlockIsTurnedOnInSettingsAndUsed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device: a sensor with an enrolled finger, and the system's key store.
        ShadowBiometricManager sensor = Shadow.extract(context.getSystemService(BiometricManager.class));
        // The sensor and the key store are set up before the app starts, so the biometric setting
        // can be offered.
        sensor.setCanAuthenticate(true);
        TestKeyStore.install();
        AppStart.createDatabase("bio", PASSWORD);
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, PASSWORD);
        assertTrue(main.getModelManager().isLoggedIn());

        // Settings -> Biometry -> use biometrics: the open database's password is kept for the sensor.
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings_item, 0);
        AppStart.idle(Duration.ofSeconds(1));
        rowWithText(main, main.getString(R.string.settings_biometry_label)).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        // The switch is turned on while the database is open, which is when its password can be
        // kept.
        rowWithText(main, main.getString(R.string.use_fingerprint_settings)).findViewById(R.id.item_switch).performClick();
        AppStart.idle(Duration.ofSeconds(1));

        // Closed and chosen again, the database offers the sensor; a touch opens it with the kept password.
        main.getModelManager().close();
        AppStart.idle(Duration.ofSeconds(1));
        showLockScreen(main, "bio.pswe");
        assertEquals(View.VISIBLE, main.findViewById(R.id.fingerprint_container).getVisibility());
        AppStart.click(main, R.id.fingerprint_button);
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        // The shadow reports a successful authentication to the prompt's callback, and settle and
        // idle then let the unlock that follows finish.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        settle();
        AppStart.idle(Duration.ofSeconds(3));
        assertTrue(main.getModelManager().isLoggedIn());
        assertEquals(View.GONE, main.findViewById(R.id.lock_screen).getVisibility());
    }

    /** Welcome screen -> database manager -> the database's row -> its lock screen. */
    static void showLockScreen(MainActivity main, String name) throws InterruptedException {
        AppStart.click(main, R.id.open_manager_container);
        settle();
        rowWithText(main, name).performClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lock_screen).getVisibility());
    }

    static void unlock(MainActivity main, String password, String keyName, String name) throws InterruptedException {
        // A null password skips typing and a null key name skips the key choice, so one helper
        // serves all three authentication types.
        if (password != null) AppStart.type(main, R.id.password_input, password);
        if (keyName != null) {
            chooseKey(main, keyName);
        }
        AppStart.click(main, R.id.login_button);
        AppStart.idle(Duration.ofSeconds(3));
        assertTrue(main.getModelManager().isLoggedIn());
        assertEquals(name, main.getModelManager().getDatabaseInfo().getName());
        assertEquals(View.GONE, main.findViewById(R.id.lock_screen).getVisibility());
        // The database is closed again so the next showLockScreen call starts from the welcome
        // screen.
        shadowOf(main).clickMenuItem(R.id.closeDb);
        AppStart.idle(Duration.ofSeconds(2));
    }

    static void chooseKey(MainActivity main, String name) throws InterruptedException {
        // Scans the key dropdown's adapter for the item equal to name and picks that index through
        // the dropdown helper. If the name is not offered, nothing is picked and the final check
        // fails.
        ListAdapter keys = ((AutoCompleteTextView) main.findViewById(R.id.key_input_new)).getAdapter();
        for (int i = 0; i < keys.getCount(); i++) {
            if (name.equals(keys.getItem(i))) chooseFromDropdown(main.findViewById(R.id.lock_screen), R.id.key_input_new, i);
        }
        assertEquals(name, text(main, R.id.key_input_new));
    }

    /** Unlock is tapped and refused: the lock screen shakes, shows the message and stays. */
    static void assertRefused(MainActivity main, String message) {
        // The click is made directly, and the shake animation is checked at once, before idle lets
        // any time pass.
        main.findViewById(R.id.login_button).performClick();
        assertNotNull(main.findViewById(R.id.password_container).getAnimation());
        AppStart.idle(Duration.ofSeconds(2));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(main.getModelManager().isLoggedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lock_screen).getVisibility());
        // Clearing the toasts stops a stale message from passing a later refusal check in which no
        // toast appears.
        ShadowToast.reset();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The shown list row holding a text, searched in the current screen. */
    static View rowWithText(MainActivity main, String text) {
        // The search starts at the view of the fragment currently in the fragment container.
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        View found = find(screen, text, null);
        assertNotNull(text, found);
        return found;
    }

    /**
     * A depth-first search in which row follows the nearest view whose parent is a RecyclerView,
     * so a hit returns that list item rather than the TextView. Hidden TextViews are skipped. A
     * hit outside any list item returns the null row, and the search then goes on with the next
     * siblings.
     */
    private static View find(View view, String text, View row) {
        if (view.getParent() instanceof RecyclerView) row = view;
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return row;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, row);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Key256 keyFile(Context context, String name) throws Exception {
        // The generated text is written as the key file's content and parsed into the Key256
        // returned, so the file and the databases made with that key match.
        String key = KeyHelper.generateExternalKey();
        Files.write(new File(FilesHelper.getExternalKeysFolder(context), name).toPath(), key.getBytes());
        return KeyHelper.parseExternalKey(key);
    }

    /** A database made beforehand in the app storage with a key file, as AppStart.createDatabase makes one with a password. */
    static void createDatabase(String name, String password, Key256 key, PassFile.AuthenticationType type) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Databases go into the folder the app uses for the ProtectedDevice location, where the
        // database manager lists them.
        File dir = new File(FilesHelper.getDbFolderForType(context, FileLocation.ProtectedDevice));
        CreateFileModel model = new CreateFileModel(FileLocation.ProtectedDevice, FileType.PSWE, name, dir.getPath(), "",
                new FileCredentials(password, key, type), false);
        PassFile file = PassFileHelper.INSTANCE.createNewFile(model);
        // The file is saved with the key derived from the same password and key it was created
        // with, so the lock screen can open it.
        FileFunctions.INSTANCE.saveFile(context, null, null, new File(dir, model.getFilenameWithExtension()).getPath(),
                KeyHelper.keyFromCredentials(file, new Credentials(password, key)), file);
    }
}
