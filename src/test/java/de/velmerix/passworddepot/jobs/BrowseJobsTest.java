/*
 * Writes a database directly with a Work folder holding Mail, plus three entries at the root, then
 * opens it in the app. The test checks the overview list while it steps into the folder and back,
 * searches, and re-sorts through the sort dialog. List rows include bracketed group headers next
 * to the entries.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.model.PassFile;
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

/**
 * There are no fixtures; the database and the activity are made inside the single test.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Test
    public void browseSearchSortAndGroup() throws Exception {
        String path = AppStart.createDatabase("vault", EntryScreens.PASSWORD);
        PassFile file = EntryScreens.reopen(path);
        Info2Items root = file.getPasswords();
        Info2Item folder = root.add();
        folder.setGroup(true);
        folder.setId("Work");
        // Mail sits inside the folder only, so finding it later proves search looks beyond the
        // current level.
        entry(folder.getSubItems(), "Mail", InfoClass.Password, "me@work.example");
        entry(root, "Bank", InfoClass.Password, "zed");
        entry(root, "Visa", InfoClass.CreditCard, "amy");
        entry(root, "Alpha", InfoClass.Password, "max");
        EntryScreens.save(path, file);
        MainActivity main = EntryScreens.open();

        // Grouped by type, each group by description.
        List<String> start = Arrays.asList("[Folder]", "Work", "[Password]", "Alpha", "Bank", "[Credit card]", "Visa");
        // Bank is added before Alpha yet listed after it, so within a group the order comes from
        // the description, not from insertion.
        assertEquals(start, EntryScreens.rows(main));

        // Into the folder and back with the arrow.
        RecyclerView list = main.findViewById(R.id.overview_container);
        // Child 0 is the [Folder] header, so child 1 is the Work row.
        list.getChildAt(1).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals("Work", main.getTitle().toString());
        assertEquals(Arrays.asList("[Password]", "Mail"), EntryScreens.rows(main));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ArrayList<View> up = new ArrayList<>();
        // The up arrow is found through its content description.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals(start, EntryScreens.rows(main));

        // Search finds the entry inside the folder.
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        // The search view has to be expanded before a query is set; passing true submits the
        // query.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("mai", true);
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("[Password]", "Mail"), EntryScreens.rows(main));
        search.collapseActionView();
        AppStart.idle(Duration.ofSeconds(1));
        // Collapsing search must bring back the full list exactly as it was at the start.
        assertEquals(start, EntryScreens.rows(main));

        // Sorted by user name, descending, without groups (the folder has none: last ascending, first here).
        EntryScreens.menu(main, R.id.action_sort);
        AlertDialog sort = (AlertDialog) EntryScreens.dialog(EntryScreens.screen(main));
        ((Spinner) sort.findViewById(R.id.sort_by_spinner)).setSelection(2);
        ((Spinner) sort.findViewById(R.id.order_spinner)).setSelection(1);
        ((Spinner) sort.findViewById(R.id.group_spinner)).setSelection(0);
        sort.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        // The logins are zed for Bank, max for Alpha and amy for Visa, so descending order puts
        // Bank, Alpha, Visa after the folder.
        assertEquals(Arrays.asList("Work", "Bank", "Alpha", "Visa"), EntryScreens.rows(main));
    }

    /**
     * This appends one entry to the given list, the root or the folder's subitems, with only id,
     * type and login set.
     */
    private static void entry(Info2Items items, String name, InfoClass type, String login) {
        Info2Item item = items.add();
        item.setId(name);
        item.setInfoClass(type);
        item.setLogin(login);
    }
}
