/*
 * Seeds three databases and checks the device tab's list by reading the file names off the visible
 * rows, in order. It then sorts descending, deletes one entry through a long press and
 * confirmation, and imports a fourth through the system document picker. The descending sort stays
 * in effect for the rest of the test, so the imported "delta" heads the list. names() reads only
 * rows that are attached, which covers these short lists.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceStorageJobsTest {

    @Test
    public void listsSortsDeletesAndImportsDatabases() throws Exception {
        String alpha = AppStart.createDatabase("alpha", "Secret 1!");
        String bravo = AppStart.createDatabase("bravo", "Secret 1!");
        AppStart.createDatabase("charlie", "Secret 1!");
        MainActivity main = AppStart.start();
        ScreenSteps.drawer(main, R.id.db_item);
        ScreenSteps.settle();
        // By default the list is ascending by name.
        assertEquals(List.of("alpha.pswe", "bravo.pswe", "charlie.pswe"), names(main));

        // Sort by name, descending.
        shadowOf(main).clickMenuItem(R.id.action_sort);
        AppStart.idle(Duration.ofSeconds(1));
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Spinner position 1 is descending order, as the next assertion shows.
        sort.<Spinner>findViewById(R.id.order_spinner).setSelection(1);
        AppStart.idle(Duration.ofSeconds(1));
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
        assertEquals(List.of("charlie.pswe", "bravo.pswe", "alpha.pswe"), names(main));

        // Delete "bravo": a long press selects it, remove asks first.
        files(main).getChildAt(1).performLongClick();
        AppStart.idle(Duration.ofSeconds(1));
        AppStart.click(main, R.id.actions_remove);
        assertEquals(main.getString(R.string.dialog_remove_message), ScreenSteps.alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
        assertFalse(new File(bravo).exists());
        assertEquals(List.of("charlie.pswe", "alpha.pswe"), names(main));

        // The shared tab: browsing isn't supported on this Android version; it imports through the picker.
        main.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(1);
        AppStart.idle(Duration.ofSeconds(1));
        assertTrue(main.findViewById(R.id.not_supported_container).isShown());
        File downloads = main.getExternalFilesDir("Download");
        // Sets up the downloads folder as the source of the documents the picker returns.
        PickerDocuments.serve(downloads);
        // Gives the app's data folder 1,000,000 total, free and available blocks under the StatFs
        // shadow.
        ShadowStatFs.registerStats(main.getDataDir(), 1_000_000, 1_000_000, 1_000_000);
        File original = new File(downloads, "delta.pswe");
        // A byte copy of "alpha" makes "delta" a valid database to import.
        Files.copy(new File(alpha).toPath(), original.toPath());
        AppStart.click(main, R.id.not_supported_button);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // Feeds the captured picker intent back with the picked document, as the system would
        // after a choice.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PickerDocuments.picked(main, original));
        ScreenSteps.settle();
        assertEquals(main.getString(R.string.import_success, "delta.pswe"), ShadowToast.getTextOfLatestToast());
        // A successful import switches back to the device tab, where "delta" is listed first in
        // descending order.
        assertEquals(0, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
        assertEquals(List.of("delta.pswe", "charlie.pswe", "alpha.pswe"), names(main));
        // After the import, the app asks whether to delete the picked original, and "yes" removes
        // it.
        assertEquals(main.getString(R.string.remove_original_confirmation), ScreenSteps.alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
        assertFalse(original.exists());
    }

    private static RecyclerView files(MainActivity main) {
        return main.findViewById(R.id.recyclerContainer);
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = files(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).<TextView>findViewById(R.id.file_name).getText().toString());
        }
        return names;
    }
}
