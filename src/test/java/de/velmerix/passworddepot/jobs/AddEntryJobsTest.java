/*
 * Creates entries through the editor, then reopens the saved file to check where each value was
 * stored. The first test walks the TYPES table, one entry per row, into the same database. The
 * second builds an info template directly in the file and then adds Custom entries from it.
 * fillTabs and checkTabs work as a pair: fillTabs records the tab titles the editor shows and puts
 * a known value on each tab it knows, and checkTabs asserts only for those titles. As a result,
 * types without a given tab pass unchecked.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.FieldKind;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Each test starts from a fresh database, and both it and the app's screen are reused across the
 * steps of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEntryJobsTest {

    /** Each type's tile, a field of its general tab, and where the saved entry keeps that field. */
    private static final Object[][] TYPES = {
            {R.id.entry_folder, R.id.comments_input, (Function<Info2Item, String>) Info2Item::getComment, InfoClass.Password},
            {R.id.entry_password, R.id.password_input, (Function<Info2Item, String>) Info2Item::getPass, InfoClass.Password},
            {R.id.entry_credit, R.id.card_number_input, (Function<Info2Item, String>) Info2Item::getPass, InfoClass.CreditCard},
            {R.id.entry_ec, R.id.card_number_input, field("IDS_ECCardNumber"), InfoClass.ECCard},
            {R.id.entry_identity, R.id.account_input, (Function<Info2Item, String>) Info2Item::getLogin, InfoClass.Identity},
            {R.id.entry_info, R.id.content_input, field("IDS_InformationText"), InfoClass.Information},
            {R.id.entry_license, R.id.license_input, (Function<Info2Item, String>) Info2Item::getPass, InfoClass.License},
            {R.id.entry_puTTY_connection, R.id.host_input, (Function<Info2Item, String>) Info2Item::getUrl, InfoClass.PuTTy},
            {R.id.entry_rdp, R.id.computer_input, (Function<Info2Item, String>) Info2Item::getUrl, InfoClass.RDP},
            {R.id.entry_teamViewer, R.id.password_input, (Function<Info2Item, String>) Info2Item::getPass, InfoClass.TeamViewer},
            {R.id.entry_certificate, R.id.password_input, (Function<Info2Item, String>) Info2Item::getPass, InfoClass.Certificate},
    };

    /**
     * The rows are added in TYPES order to one database, so the entry at position t is always the
     * one just made.
     */
    @Test
    public void everyTypeFromTheAddButtonWithItsTabs() throws Exception {
        // The path is kept so the test can read the file again after every save, independently of
        // the app's in-memory state.
        String path = AppStart.createDatabase("vault", EntryScreens.PASSWORD);
        MainActivity main = EntryScreens.open();
        for (int t = 0; t < TYPES.length; t++) {
            // The table is Object[][], so each cell is cast back to its real type before use.
            EntryScreens.add(main, (int) TYPES[t][0]);
            // Without a description the app refuses to save.
            EntryScreens.menu(main, R.id.ok);
            // A refused save leaves the editor open, so the same screen is filled in next.
            assertEquals(main.getString(R.string.create_entry_error_null_description), EntryScreens.alert());

            View general = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general));
            EntryScreens.type(general, R.id.description_input, "Entry " + t);
            // For example, t = 2 types "value 2" into the card number field, and TYPES[2][2] later
            // reads it back through getPass.
            EntryScreens.type(general, (int) TYPES[t][1], "value " + t);
            // The extra tabs are filled before OK so that everything is saved in a single write.
            List<String> tabs = fillTabs(main);
            EntryScreens.menu(main, R.id.ok);
            assertTrue(EntryScreens.rows(main).contains("Entry " + t));

            // The file is read from disk, so this checks what was written and not just what the
            // screen shows.
            Info2Items saved = EntryScreens.reopen(path).getPasswords();
            // Every entry lands at the root and not inside the first, group entry, so the root
            // count after row t is t + 1.
            assertEquals(t + 1, saved.size());
            Info2Item entry = saved.getItems(t);
            assertEquals(TYPES[t][3], entry.getInfoClass());
            // Only row 0, the folder tile, must produce a group; every other type must not.
            assertEquals(t == 0, entry.isGroup());
            // Row 3, for example, reads the value of the field named IDS_ECCardNumber.
            assertEquals("value " + t, ((Function<Info2Item, String>) TYPES[t][2]).apply(entry));
            checkTabs(main, tabs, entry);
        }
    }

    /**
     * The template is written straight into the file before the app opens, so the template list
     * shows it.
     */
    @Test
    public void customFromAnInfoTemplate() throws Exception {
        String path = AppStart.createDatabase("vault", EntryScreens.PASSWORD);
        PassFile file = EntryScreens.reopen(path);
        // The template gets a user-kind field and then a field named Serial, and in that order
        // they become rows 0 and 1 of the general tab.
        Info2Item template = file.getInfoTemplates().add();
        template.setId("Router");
        template.setInfoClass(InfoClass.Custom);
        template.setTemplate(true);
        template.getFields().add().initKind(FieldKind.User);
        template.getFields().add().setName("Serial");
        // This save must happen before open; otherwise the app would load a file without the
        // template.
        EntryScreens.save(path, file);
        MainActivity main = EntryScreens.open();

        fromTemplate(main);

        // The template's name is the description, and its fields are the general tab's rows.
        View general = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general));
        // The description starts out filled with the template's id.
        assertEquals("Router", ((TextView) general.findViewById(R.id.description_input)).getText().toString());
        ViewGroup rows = general.findViewById(R.id.fields_container);
        // Row 0 is the user-kind field, whose value is saved as the entry's login.
        EntryScreens.type(rows.getChildAt(0), R.id.text_input, "admin");
        EntryScreens.type(rows.getChildAt(1), R.id.text_input, "SN-42");
        List<String> tabs = fillTabs(main);
        EntryScreens.menu(main, R.id.ok);
        // The new entry is listed under a Custom group header.
        assertEquals(Arrays.asList("[Custom]", "Router"), EntryScreens.rows(main));

        Info2Item saved = EntryScreens.reopen(path).getPasswords().getItems(0);
        assertEquals(InfoClass.Custom, saved.getInfoClass());
        // The saved entry links back to its template through the template's fingerprint.
        assertEquals(template.getFingerPrint(), saved.getInfoTemplate());
        assertEquals("admin", saved.getLogin());
        assertEquals("SN-42", saved.getFields().find("Serial").getValue());
        checkTabs(main, tabs, saved);

        // A second one with the user row, which has no default, left empty: saved with an empty login.
        fromTemplate(main);
        // The second editor is a new screen, so its rows must be looked up again; the earlier
        // reference belongs to the closed editor.
        rows = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general)).findViewById(R.id.fields_container);
        EntryScreens.type(rows.getChildAt(1), R.id.text_input, "SN-43");
        EntryScreens.menu(main, R.id.ok);
        Info2Item second = EntryScreens.reopen(path).getPasswords().getItems(1);
        // When the user row is left untouched, the login is saved as the empty string, not null.
        assertEquals("", second.getLogin());
        assertEquals("SN-43", second.getFields().find("Serial").getValue());
    }

    /** Picks Custom from the add button, then the first info template. */
    private static void fromTemplate(MainActivity main) {
        AppStart.click(main, R.id.fab);
        EntryScreens.dialog(EntryScreens.screen(main)).findViewById(R.id.entry_custom).performClick();
        // After the Custom tile, the same dialog shows the template list instead; the wait lets
        // that switch finish.
        AppStart.idle(Duration.ofSeconds(1));
        RecyclerView templates = EntryScreens.dialog(EntryScreens.screen(main)).findViewById(R.id.items_container);
        // Child 0 is the only template in this database.
        templates.getChildAt(0).findViewById(R.id.entry_container).performClick();
        AppStart.idle(Duration.ofSeconds(2));
    }

    /** Fills a field on each of the editor's other tabs; returns the tabs' titles. */
    static List<String> fillTabs(MainActivity main) {
        TabLayout layout = main.findViewById(R.id.tab_layout);
        List<String> tabs = new ArrayList<>();
        // The titles are read before anything is clicked, so the caller can hand the same list to
        // checkTabs.
        for (int i = 0; i < layout.getTabCount(); i++) {
            tabs.add(layout.getTabAt(i).getText().toString());
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_additional))) {
            View additional = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_additional));
            EntryScreens.type(additional, R.id.command_line_input, "run it");
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_security))) {
            // The switch opens a second-password screen, which needs the same value typed twice.
            EntryScreens.tab(main, main.getString(R.string.create_entry_tab_security)).findViewById(R.id.second_pass_switch).performClick();
            AppStart.idle(Duration.ofSeconds(1));
            AppStart.type(main, R.id.new_password_input, "second");
            AppStart.type(main, R.id.confirm_password_input, "second");
            // This OK confirms that second-password screen; the entry itself is saved by the
            // caller's later OK.
            EntryScreens.menu(main, R.id.ok);
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_fields))) {
            // The tab's add button opens a form for one named field; here the name is PIN and the
            // value is 1234.
            EntryScreens.tab(main, main.getString(R.string.create_entry_tab_fields)).findViewById(R.id.fab).performClick();
            AppStart.idle(Duration.ofSeconds(1));
            AppStart.type(main, R.id.field_input, "PIN");
            AppStart.type(main, R.id.value_input, "1234");
            EntryScreens.menu(main, R.id.ok);
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_tans))) {
            // One TAN is added, so checkTabs reads it back at index 0.
            EntryScreens.tab(main, main.getString(R.string.create_entry_tab_tans)).findViewById(R.id.fab).performClick();
            AppStart.idle(Duration.ofSeconds(1));
            AppStart.type(main, R.id.tan_input, "TAN-7");
            EntryScreens.menu(main, R.id.ok);
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_conditional_access))) {
            View access = EntryScreens.tab(main, main.getString(R.string.create_entry_tab_conditional_access));
            // The message is typed after the warning switch is clicked.
            access.findViewById(R.id.show_warning_switch).performClick();
            EntryScreens.type(access, R.id.warning_message_input, "Careful");
        }
        return tabs;
    }

    /**
     * This must get the list fillTabs returned for the same editor; for each title in it, the
     * saved entry must hold the value fillTabs typed.
     */
    static void checkTabs(MainActivity main, List<String> tabs, Info2Item saved) {
        if (tabs.contains(main.getString(R.string.create_entry_tab_additional))) {
            assertEquals("run it", saved.getParamStr());
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_security))) {
            assertTrue(saved.isUseSecondKeyProtection());
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_fields))) {
            assertEquals("1234", saved.getFields().find("PIN").getValue());
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_tans))) {
            assertEquals("TAN-7", saved.getTans().getItems(0).getValue());
        }
        if (tabs.contains(main.getString(R.string.create_entry_tab_conditional_access))) {
            assertEquals("Careful", saved.getWarningMessage());
        }
    }

    /**
     * This builds a reader for a named custom field, used for types whose main value is not stored
     * in the pass, login or url properties.
     */
    private static Function<Info2Item, String> field(String name) {
        return item -> item.getFields().find(name).getValue();
    }
}
