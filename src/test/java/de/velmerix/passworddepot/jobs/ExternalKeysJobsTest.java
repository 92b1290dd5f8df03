/*
 * Exercises the external keys screen reached from the drawer: creating a key by name, importing
 * one through the document picker, sharing both at once and deleting one. All steps work on the
 * same list and keys folder, so the row counts 1, 2, 2 and 1 follow the files added and removed.
 * The picker is answered through PickerDocuments from the app's download folder, and StatFs is
 * stubbed so the import finds room. ScreenSteps.settle runs after each action that changes the
 * folder, before its files are checked.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.utils.ExternalKeyHelper;
import de.velmerix.passworddepot.utils.FilesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExternalKeysJobsTest {

    @Test
    public void createsImportsSharesAndDeletesKeys() throws Exception {
        MainActivity main = AppStart.start();
        ScreenSteps.drawer(main, R.id.keys_item);
        File keys = FilesHelper.getExternalKeysFolder(main);
        RecyclerView list = main.findViewById(R.id.keys_container);

        // Create: a key file named as typed.
        AppStart.click(main, R.id.create_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.<TextView>findViewById(R.id.name_input).setText("work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
        File work = new File(keys, "work.pdk");
        // The test takes an error id of 0 as a key file that parses.
        assertEquals(0, ExternalKeyHelper.INSTANCE.tryParseKey(work.getPath()).getErrorId());
        assertEquals(1, list.getChildCount());

        // Import: the picker's answer is a document in the downloads; the copy is asked to remove the original.
        File downloads = main.getExternalFilesDir("Download");
        PickerDocuments.serve(downloads);
        // The host's part: the device has room for the copy.
        ShadowStatFs.registerStats(main.getDataDir(), 1_000_000, 1_000_000, 1_000_000);
        File original = new File(downloads, "home.pdk");
        // 64 ASCII bytes as the key file's content.
        Files.write(original.toPath(), "ab".repeat(32).getBytes());
        AppStart.click(main, R.id.import_button);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Hands the picker's result back as if the person chose home.pdk.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PickerDocuments.picked(main, original));
        ScreenSteps.settle();
        assertEquals(main.getString(R.string.import_success, "home.pdk"), ShadowToast.getTextOfLatestToast());
        // The copy in the keys folder must match the original byte for byte, read before the
        // original is removed.
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(new File(keys, "home.pdk").toPath()));
        assertEquals(main.getString(R.string.remove_original_confirmation), ScreenSteps.alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
        assertFalse(original.exists());
        assertEquals(2, list.getChildCount());

        // Share both: a long press starts the selection, a tap adds the other.
        list.getChildAt(0).performLongClick();
        AppStart.idle(java.time.Duration.ofSeconds(1));
        list.getChildAt(1).performClick();
        AppStart.idle(java.time.Duration.ofSeconds(1));
        AppStart.click(main, R.id.actions_share);
        // The chooser wraps an ACTION_SEND_MULTIPLE intent with both keys.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(2, uris.size());
        // The provider's "files" path is the app's files folder, so each URI names a file in the keys folder.
        assertEquals("/files/keys/home.pdk", uris.get(0).getPath());
        assertEquals("/files/keys/work.pdk", uris.get(1).getPath());
        for (Uri uri : uris) {
            assertEquals("de.velmerix.passworddepot.provider", uri.getAuthority());
        }

        // Delete one, after the confirmation.
        list.getChildAt(1).performLongClick();
        AppStart.idle(java.time.Duration.ofSeconds(1));
        AppStart.click(main, R.id.actions_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
        assertFalse(work.exists());
        assertTrue(new File(keys, "home.pdk").exists());
        assertEquals(1, list.getChildCount());
    }
}
