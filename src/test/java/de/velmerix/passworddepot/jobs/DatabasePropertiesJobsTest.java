/*
 * Turns compression over and sets a second password on the database properties screen, then reads
 * both back from the saved file. A template created afterwards is guarded by that second password.
 * After the database is closed and reopened, the template's custom field stays hidden until the
 * right second password is entered. A wrong one keeps the check dialog up with its input cleared,
 * while the right one opens the editor and reveals the value.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.fragment.infoTemplates.EditInfoTemplateFragment;
import de.velmerix.passworddepot.fragment.infoTemplates.InfoTemplatesFragment;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.utils.FileFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Database properties from the drawer — compression, and a second password that guards an entry. */
@RunWith(RobolectricTestRunner.class)
public class DatabasePropertiesJobsTest {
    /**
     * The main password, used both to open the database in the UI and to derive the key when the
     * file is read directly.
     */
    private static final String PASSWORD = "Properties-1";

    @Test
    public void propertiesAreSavedAndTheSecondPasswordGuardsEntries() throws Exception {
        String path = AppStart.createDatabase("properties", PASSWORD);
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, PASSWORD);
        InfoTemplatesJobsTest.openFromDrawer(main, R.id.db_properties_item);
        // The starting state is recorded so the later check holds whatever the default compression
        // is.
        boolean compressed = ((CompoundButton) main.findViewById(R.id.compression_switch)).isChecked();
        AppStart.click(main, R.id.compression_switch);

        // The second password: empty, then mismatched, then set.
        AppStart.click(main, R.id.second_pass_switch);
        // Turning the switch on with both fields empty makes OK refuse with the empty-password
        // message.
        assertEquals(main.getString(R.string.create_second_password_empty_new), okAndMessage(main));
        AppStart.type(main, R.id.new_password_input, "Second-2");
        AppStart.type(main, R.id.confirm_password_input, "Second-3");
        assertEquals(main.getString(R.string.create_second_password_new_dont_match), okAndMessage(main));
        AppStart.type(main, R.id.confirm_password_input, "Second-2");
        shadowOf(main).clickMenuItem(R.id.ok);
        // OK with matching entries saves the properties and leaves the switch on.
        AppStart.idle(Duration.ofSeconds(2));
        assertTrue(((CompoundButton) main.findViewById(R.id.second_pass_switch)).isChecked());

        PassFile header = FileFunctions.INSTANCE.openFile(path, null, true);
        PassFile saved = FileFunctions.INSTANCE.openFile(path, KeyHelper.keyFromCredentials(header, new Credentials(PASSWORD, null)), false);
        // The saved file has the flipped compression state.
        assertEquals(!compressed, saved.isCompressed());
        // The non-empty hash is checked as the sign that the second password reached the file.
        assertFalse(saved.getHash().isEmpty());

        // A template made now is guarded by the database's second password.
        InfoTemplatesJobsTest.openFromDrawer(main, R.id.templates_item);
        AppStart.click(main, R.id.fab);
        AppStart.type(main, R.id.description_input, "Safe");
        // Its custom field "PIN" holds "2468", the value the rest of the test looks for.
        InfoTemplatesJobsTest.addCustomField(main, "PIN", "2468");
        shadowOf(main).clickMenuItem(R.id.ok);
        AppStart.idle(Duration.ofSeconds(2));

        // Closed and opened again, the database has forgotten the second password.
        shadowOf(main).clickMenuItem(R.id.closeDb);
        AppStart.idle(Duration.ofSeconds(2));
        AppStart.openDatabase(main, 0, PASSWORD);
        InfoTemplatesJobsTest.openFromDrawer(main, R.id.templates_item);
        // Field 3 is the custom PIN field. The same object is checked before and after the correct
        // password, so its value is revealed in place.
        PswField pin = main.getModelManager().getFile().getInfoTemplates().getItems(0).getFields().getItems(3);
        assertNotEquals("2468", pin.getValue());

        InfoTemplatesJobsTest.row(main, 0).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        // Tapping the template row asks for the second password instead of opening the editor.
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView input = check.findViewById(R.id.password_input);
        input.setText("Second-3");
        check.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        assertTrue(check.isShowing());
        // A wrong password leaves the dialog up with the input cleared, the list still shown and
        // the value still hidden.
        assertEquals("", input.getText().toString());
        assertTrue(main.getNavigation().getCurrentScreen() instanceof InfoTemplatesFragment);
        assertNotEquals("2468", pin.getValue());

        input.setText("Second-2");
        check.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(2));
        assertTrue(main.getNavigation().getCurrentScreen() instanceof EditInfoTemplateFragment);
        // Only the right second password opens the editor and yields the plain value.
        assertEquals("2468", pin.getValue());
    }

    /** OK on the change-second-password screen; the message of the dialog it shows, which is then closed. */
    private static String okAndMessage(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.ok);
        AppStart.idle(Duration.ofSeconds(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }
}
