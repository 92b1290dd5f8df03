/*
 * Robolectric tests that seed a vault file directly through the model, open it in the main screen,
 * edit entries through the entry editor, and then check both the overview rows and the file read
 * back from disk. Each test builds its database with entry() and EntryScreens.save before
 * EntryScreens.open, so the screen starts from what the file held. The edit() helper taps an
 * overview row, picks Edit in the actions dialog and waits for the editor. The tests then type
 * into the general tab and confirm with the OK menu item.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.CreditCardType;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditEntryJobsTest {

    /** A password, and the two types the add button doesn't make (they come with the file). */
    @Test
    public void editChangesTheEntryInListAndFile() throws Exception {
        String path = AppStart.createDatabase("vault", EntryScreens.PASSWORD);
        PassFile file = EntryScreens.reopen(path);
        entry(file, "Mail", InfoClass.Password);
        entry(file, "Notes.txt", InfoClass.Document);
        entry(file, "Site key", InfoClass.Passkey);
        EntryScreens.save(path, file);
        MainActivity main = EntryScreens.open();

        // These are the fields typed into for each edited entry, by row. The document at index 1
        // gets its change in the comments field, which the file check reads back with getComment;
        // the password and the passkey get a new login.
        int[] fields = {R.id.user_input, R.id.comments_input, R.id.user_input};
        for (int i = 0; i < fields.length; i++) {
            edit(main, i);
            View general = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general));
            TextView description = general.findViewById(R.id.description_input);
            // Appending " 2" to the description that is shown proves the editor loaded the entry's
            // own values; "Mail" becomes "Mail 2".
            EntryScreens.type(general, R.id.description_input, description.getText() + " 2");
            EntryScreens.type(general, fields[i], "changed " + i);
            EntryScreens.menu(main, R.id.ok);
        }
        // Bracketed header rows sit between entries of different types; edit() skips them when it
        // counts rows.
        assertEquals(Arrays.asList("[Password]", "Mail 2", "[Document]", "Notes.txt 2", "[Passkey]", "Site key 2"),
                EntryScreens.rows(main));

        // Reading the file again, rather than the screen's model, checks that OK wrote each change
        // to disk; item 2 must also still be a passkey.
        Info2Items saved = EntryScreens.reopen(path).getPasswords();
        assertEquals("changed 0", saved.getItems(0).getLogin());
        assertEquals("changed 1", saved.getItems(1).getComment());
        assertEquals("changed 2", saved.getItems(2).getLogin());
        assertEquals(InfoClass.Passkey, saved.getItems(2).getInfoClass());
    }

    @Test
    public void generatedPasswordLandsInThePasswordField() throws Exception {
        String path = AppStart.createDatabase("vault", EntryScreens.PASSWORD);
        PassFile file = EntryScreens.reopen(path);
        entry(file, "Mail", InfoClass.Password);
        EntryScreens.save(path, file);
        MainActivity main = EntryScreens.open();
        edit(main, 0);
        // Opens the password generator from the general tab; the idle lets its screen come up
        // before its fields are looked up on the activity.
        EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general)).findViewById(R.id.button_edit_password).performClick();
        AppStart.idle(Duration.ofSeconds(1));

        // A length under the minimum is raised to it.
        AppStart.type(main, R.id.length_edit_text, "3");
        AppStart.click(main, R.id.buttonGenerate);
        // Typing 3 and generating leaves 10 in the length field and a password of 10 characters,
        // so 10 is the minimum.
        assertEquals("10", ((TextView) main.findViewById(R.id.length_edit_text)).getText().toString());
        assertEquals(10, ((TextView) main.findViewById(R.id.generatedPassword)).getText().length());

        // Lower case and digits only, 16 long.
        AppStart.type(main, R.id.length_edit_text, "16");
        // Sets all four switches, checking only numbers and lower case, so the result may use only
        // those two character classes.
        for (int id : new int[]{R.id.uppercase_switch, R.id.special_switch, R.id.numbers_switch, R.id.lowercase_switch}) {
            ((CompoundButton) main.findViewById(id)).setChecked(id == R.id.numbers_switch || id == R.id.lowercase_switch);
        }
        AppStart.click(main, R.id.buttonGenerate);
        String generated = ((TextView) main.findViewById(R.id.generatedPassword)).getText().toString();
        // The two lookaheads require at least one lower-case letter and one digit, and the class
        // with {16} fixes the length at exactly 16.
        assertTrue(generated, generated.matches("(?=.*[a-z])(?=.*[0-9])[a-z0-9]{16}"));
        // This OK only leaves the generator and hands the password back to the editor; the entry
        // is not saved yet.
        EntryScreens.menu(main, R.id.ok);

        View general = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general));
        assertEquals(generated, ((TextView) general.findViewById(R.id.password_input)).getText().toString());
        // The editor's own OK saves the entry, so the file read back holds the generated password.
        EntryScreens.menu(main, R.id.ok);
        assertEquals(generated, EntryScreens.reopen(path).getPasswords().getItems(0).getPass());
    }

    /** Changing only the description keeps a card's own icon and its lack of an expiry date. */
    @Test
    public void cardsKeepTheirIconAndNoExpiryWhenOnlyTheDescriptionChanges() throws Exception {
        String path = AppStart.createDatabase("vault", EntryScreens.PASSWORD);
        PassFile file = EntryScreens.reopen(path);
        entry(file, "Visa", InfoClass.CreditCard);
        Info2Item card = file.getPasswords().getItems(0);
        // The card type is stored as the enum's ordinal in the IDS_CardType field, and the icon is
        // set to the credit-card default, so the test can check that both survive an edit of the
        // description alone.
        card.getFields().find("IDS_CardType").setValue(String.valueOf(CreditCardType.Visa.ordinal()));
        card.setImageIndex(ResourcesHelper.getEntryDefaultImageIndex(EntryType.CreditCard));
        entry(file, "Bank card", InfoClass.ECCard);
        EntryScreens.save(path, file);
        MainActivity main = EntryScreens.open();

        for (int i = 0; i < 2; i++) {
            edit(main, i);
            View general = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general));
            TextView description = general.findViewById(R.id.description_input);
            EntryScreens.type(general, R.id.description_input, description.getText() + " 2");
            EntryScreens.menu(main, R.id.ok);
        }
        assertEquals(Arrays.asList("[Credit card]", "Visa 2", "[EC card]", "Bank card 2"), EntryScreens.rows(main));

        Info2Items saved = EntryScreens.reopen(path).getPasswords();
        assertEquals(ResourcesHelper.getEntryDefaultImageIndex(EntryType.CreditCard), saved.getItems(0).getImageIndex());
        // The EC card never had an expiry set; after saving, its expiry value must still equal
        // Integer.MAX_VALUE, compared with a tolerance of 0.
        assertEquals(Integer.MAX_VALUE, saved.getItems(1).geteDate(), 0);
    }

    /** Taps the n-th entry of the overview, then Edit in its actions. */
    static void edit(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.overview_container);
        // Counts only attached children that have a name view, so header rows are skipped and row
        // indexes entries. For [Password], Mail, [Document], Notes.txt and row 1, the header is
        // skipped without counting, and Mail compares 0 with 1 and raises shown to 1. The second
        // header is skipped, and Notes.txt compares 1 with 1 and is clicked.
        for (int i = 0, shown = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.name) != null && shown++ == row) {
                list.getChildAt(i).performClick();
            }
        }
        // Waits for the actions dialog that the tap opens.
        AppStart.idle(Duration.ofSeconds(1));
        RecyclerView actions = EntryScreens.dialog(EntryScreens.screen(main)).findViewById(R.id.actions_container);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (((TextView) actions.getChildAt(i).findViewById(R.id.text)).getText().toString().equals(main.getString(R.string.edit))) {
                actions.getChildAt(i).performClick();
            }
        }
        // The longer wait lets the editor and its tabs be ready for the caller.
        AppStart.idle(Duration.ofSeconds(2));
    }

    private static void entry(PassFile file, String name, InfoClass type) {
        // Adds a new item to the top-level list and sets only its name and type; every other field
        // keeps what add() gives it.
        Info2Item item = file.getPasswords().add();
        item.setId(name);
        item.setInfoClass(type);
    }
}
