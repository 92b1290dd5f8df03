package de.velmerix.passworddepot.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.utils.FileFunctions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Steps the storage, lock and file jobs share. */
final class ScreenSteps {

    private ScreenSteps() {
    }


    /** Opens the drawer and taps one of its items. */
    static void drawer(MainActivity main, int item) {
        main.<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The person allows the permission the app asked for last. The system's part: it asks only for what the manifest
     * declares on this SDK, and from SDK 33 on it refuses WRITE_EXTERNAL_STORAGE to apps that target 33 or higher;
     * the rest it refuses without asking.
     */
    static void allowPermission(MainActivity main) throws PackageManager.NameNotFoundException {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        List<String> declared = Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        boolean legacyStorage = main.getApplicationInfo().targetSdkVersion < 33 || Build.VERSION.SDK_INT < 33;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            if (declared.contains(permission) && (legacyStorage || !permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                shadowOf(main.getApplication()).grantPermissions(permission);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** Lets the storages' background tasks finish and their results reach the main thread. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The message of the alert the app showed last. */
    static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Picks the item shown with this text from a drop-down field, as a tap on it does. */
    static void choose(AutoCompleteTextView field, String text) {
        // A tap on the field clears the filter, so the list shows every item.
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (text.equals(field.getAdapter().getItem(i))) {
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                field.setText(text);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /**
     * The fixture's entries, put in with the app's model classes before the start: a folder "Work" holding "Mail",
     * and "Bank" at the top.
     */
    static void addEntries(String path, String password) throws Exception {
        PassFile file = open(path, password, null);
        Key256 key = KeyHelper.keyFromCredentials(file, new Credentials(password, null));
        Info2Item work = file.getPasswords().add();
        work.setGroup(true);
        work.setId("Work");
        Info2Item mail = work.getSubItems().add();
        mail.setId("Mail");
        mail.setLogin("me@example.org");
        mail.setPass("Tr0ub4dor&3");
        mail.setUrl("https://mail.example.org");
        Info2Item bank = file.getPasswords().add();
        bank.setId("Bank");
        bank.setLogin("acct-4711");
        bank.setPass("b4nk-p@ss");
        FileFunctions.INSTANCE.saveFile(RuntimeEnvironment.getApplication(), path, key, path, key, file);
    }

    /** Opens a database file with the app's model classes, as ModelManager does. */
    static PassFile open(String path, String password, Key256 externalKey) throws Exception {
        PassFile header = FileFunctions.INSTANCE.openFile(path, null, true);
        Key256 key = KeyHelper.keyFromCredentials(header, new Credentials(password, externalKey));
        return FileFunctions.INSTANCE.openFile(path, key, false);
    }
}
