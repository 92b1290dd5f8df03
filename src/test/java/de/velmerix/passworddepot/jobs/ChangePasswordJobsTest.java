/*
 * Walks the change-password wizard for an unlocked database. It goes from checking the old
 * password, to a new password plus a newly generated key file, to the hint, and each rejection
 * message is checked on the way. It then opens the saved file outside the app: only the new
 * password together with the new key is accepted, and the old password fails, as does the new one
 * without the key.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.exceptions.InvalidPasswordException;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.utils.ExternalKeyHelper;
import de.velmerix.passworddepot.utils.FilesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobsTest {

    @Test
    public void changesThePasswordAndKeyFile() throws Exception {
        // Index 0 below refers to this, the only database.
        String path = AppStart.createDatabase("vault", "Old secret 1!");
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, "Old secret 1!");
        // The menu item is clicked through Robolectric's shadow, so the toolbar menu does not need
        // to be opened first.
        shadowOf(main).clickMenuItem(R.id.changePassword);
        AppStart.idle(Duration.ofSeconds(1));

        // Step 1: the current credentials.
        AppStart.type(main, R.id.old_password_input, "wrong");
        AppStart.click(main, R.id.next_button);
        // A rejection keeps the wizard on step 1, so the correct password is typed into the same
        // field.
        assertEquals(main.getString(R.string.wrong_credentials), ScreenSteps.alertMessage());
        AppStart.type(main, R.id.old_password_input, "Old secret 1!");
        AppStart.click(main, R.id.next_button);

        // Step 2: a new key file and password; the rules' messages first.
        ScreenSteps.choose(main.findViewById(R.id.new_auth_type_input), main.getString(R.string.auth_pass_and_key));
        // The key file is named in a dialog, and the name "work" is used later to find work.pdk in
        // the external keys folder.
        AppStart.click(main, R.id.step_2_button_generate_file_new);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.<TextView>findViewById(R.id.name_input).setText("work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the generated key file be written before the passwords are checked.
        ScreenSteps.settle();
        AppStart.type(main, R.id.new_password_input, "New secret 12345");
        // The two entries differ only by the final digit, which is enough for the mismatch
        // message.
        AppStart.type(main, R.id.confirm_password_input, "New secret 1234");
        AppStart.click(main, R.id.next_button);
        assertEquals(main.getString(R.string.error_password_not_same), ScreenSteps.alertMessage());
        // "Short 1a" has 8 characters and is refused as too short, while the 16-character password
        // is accepted.
        AppStart.type(main, R.id.new_password_input, "Short 1a");
        AppStart.type(main, R.id.confirm_password_input, "Short 1a");
        AppStart.click(main, R.id.next_button);
        assertEquals(main.getString(R.string.error_password_to_short), ScreenSteps.alertMessage());
        // This differs from the accepted password only in its lower-case first letter, so the
        // missing capital is what brings the symbols message.
        AppStart.type(main, R.id.new_password_input, "new secret 12345");
        AppStart.type(main, R.id.confirm_password_input, "new secret 12345");
        AppStart.click(main, R.id.next_button);
        assertEquals(main.getString(R.string.error_password_wrong_symbols), ScreenSteps.alertMessage());
        AppStart.type(main, R.id.new_password_input, "New secret 12345");
        AppStart.type(main, R.id.confirm_password_input, "New secret 12345");
        AppStart.click(main, R.id.next_button);

        // Step 3: the hint, then Done saves the file.
        AppStart.type(main, R.id.hint_input, "the new one");
        // On step 3 this button finishes the wizard and saves the file.
        AppStart.click(main, R.id.next_button);
        ScreenSteps.settle();

        // The key is parsed from the file the wizard made, so the new credentials are checked with
        // the key actually written.
        Key256 key = ExternalKeyHelper.INSTANCE.tryParseKey(
                new File(FilesHelper.getExternalKeysFolder(main), "work.pdk").getPath()).getKey();
        PassFile file = ScreenSteps.open(path, "New secret 12345", key);
        assertEquals(PassFile.AuthenticationType.PasswordAndExtKey, file.getAuthType());
        assertEquals("the new one", file.getHint());
        // The old password no longer opens the file.
        assertThrows(InvalidPasswordException.class, () -> ScreenSteps.open(path, "Old secret 1!", null));
        // The new password alone fails too, which shows the key file is required.
        assertThrows(InvalidPasswordException.class, () -> ScreenSteps.open(path, "New secret 12345", null));
    }
}
