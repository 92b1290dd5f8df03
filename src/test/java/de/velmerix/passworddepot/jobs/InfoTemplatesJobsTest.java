/*
 * Walks through info templates from the drawer: creating two, refusing an empty and a duplicate
 * field name, adding fields, checking the saved file, sorting descending and searching.
 * addCustomField opens the Fields tab, picks the custom kind, then fills and confirms the field
 * dialog in one go. When a name is refused, the dialog stays open and setField fills it again.
 * After the edits the file is opened directly with the test's password to check the stored fields,
 * before the sort and search steps run on the same screen.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.utils.FileFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Info templates from the drawer — list, create, edit fields, sort and search; saved in the file. */
@RunWith(RobolectricTestRunner.class)
public class InfoTemplatesJobsTest {
    /**
     * The password of this test's own database.
     */
    private static final String PASSWORD = "Templates-1";

    @Test
    public void templatesAreCreatedEditedSortedAndSearched() throws Exception {
        String path = AppStart.createDatabase("templates", PASSWORD);
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, PASSWORD);
        openFromDrawer(main, R.id.templates_item);

        // A new template: its name on the General tab, a custom field added on the Fields tab.
        AppStart.click(main, R.id.fab);
        AppStart.type(main, R.id.description_input, "Bank login");
        // An empty name is refused with a toast and the dialog stays, so the same dialog is filled
        // again.
        AlertDialog field = addCustomField(main, "", "");
        assertEquals(main.getString(R.string.edit_info_template_field_error_name_empty), ShadowToast.getTextOfLatestToast());
        setField(field, "PIN", "1234");
        shadowOf(main).clickMenuItem(R.id.ok);
        AppStart.idle(Duration.ofSeconds(2));

        // The second one; then the first is opened again from the list and gets one more field.
        AppStart.click(main, R.id.fab);
        AppStart.type(main, R.id.description_input, "Auto club");
        shadowOf(main).clickMenuItem(R.id.ok);
        AppStart.idle(Duration.ofSeconds(2));
        // Before any sort is chosen, the list runs from A to Z.
        assertEquals(List.of("Auto club", "Bank login"), shownTemplates(main));
        // Index 1 is "Bank login", which gets the next field.
        row(main, 1).performClick();
        AppStart.idle(Duration.ofSeconds(2));
        // "pin" is refused though "PIN" differs in case, so the name check ignores case.
        field = addCustomField(main, "pin", "0");
        assertEquals(main.getString(R.string.edit_info_template_field_error_name_exists, "pin"), ShadowToast.getTextOfLatestToast());
        setField(field, "Branch", "Main street");
        shadowOf(main).clickMenuItem(R.id.ok);
        AppStart.idle(Duration.ofSeconds(2));

        // Saved: the file, opened again, holds both templates with the fields given.
        PassFile header = FileFunctions.INSTANCE.openFile(path, null, true);
        // The header from the first call gives keyFromCredentials what it needs to derive the key
        // for the full open.
        PassFile file = FileFunctions.INSTANCE.openFile(path, KeyHelper.keyFromCredentials(header, new Credentials(PASSWORD, null)), false);
        Info2Item bank = null;
        for (Info2Item item : file.getInfoTemplates().getItems()) {
            // The template is found by an id equal to the name typed, "Bank login".
            if ("Bank login".equals(item.getId())) {
                bank = item;
            }
        }
        List<String> fields = new ArrayList<>();
        bank.getFields().getItemList().forEach(f -> fields.add(f.getName() + "=" + f.getValue()));
        // Three built-in fields with no values come first, then the custom ones in the order
        // added.
        assertEquals(List.of("USER=null", "PASS=null", "URL=null", "PIN=1234", "Branch=Main street"), fields);
        assertEquals(2, file.getInfoTemplates().size());

        // Sorted by name, descending, through the sort dialog.
        shadowOf(main).clickMenuItem(R.id.action_sort);
        AppStart.idle(Duration.ofSeconds(1));
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) sort.findViewById(R.id.order_spinner)).setSelection(1);
        sort.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        // The choice is kept in SettingsManager, not only on screen.
        assertEquals(SettingsManager.SortOrder.Descending, SettingsManager.INSTANCE.getTemplatesSortOrder());
        assertEquals(List.of("Bank login", "Auto club"), shownTemplates(main));

        // Searched from the toolbar's search view.
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("auto", false);
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals(List.of("Auto club"), shownTemplates(main));
    }

    static void openFromDrawer(MainActivity main, int item) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AppStart.idle(Duration.ofSeconds(1));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppStart.idle(Duration.ofSeconds(2));
    }

    /** On the template's Fields tab: the add button, the custom kind, then the name and value in the field dialog. */
    static AlertDialog addCustomField(MainActivity main, String name, String value) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        AppStart.idle(Duration.ofSeconds(1));
        // The Fields page is taken as the second child fragment of the current screen, the tab
        // just clicked.
        Fragment fieldsTab = main.getNavigation().getCurrentScreen().getChildFragmentManager().getFragments().get(1);
        fieldsTab.requireView().findViewById(R.id.fab).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        // The tile for the custom field kind.
        ShadowDialog.getLatestDialog().findViewById(R.id.field_custom).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        setField(dialog, name, value);
        return dialog;
    }

    static void setField(AlertDialog dialog, String name, String value) {
        ((TextView) dialog.findViewById(R.id.name_input)).setText(name);
        ((TextView) dialog.findViewById(R.id.text_input)).setText(value);
        // Confirms; on a refused name the dialog stays open and can be filled again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
    }

    static android.view.View row(MainActivity main, int index) {
        RecyclerView list = main.findViewById(R.id.templates_container);
        // getChildAt counts laid-out rows only, so the index must point to a row on screen.
        return list.getChildAt(index).findViewById(R.id.entry_container);
    }

    private static List<String> shownTemplates(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.templates_container);
        List<String> names = new ArrayList<>();
        // Only attached rows are read, so rows off screen are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
