package de.velmerix.passworddepot.jobs;

import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.enterpriseSource;
import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.find;
import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.onServer;
import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.row;
import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.save;
import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.signIn;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.dialog.SyncOfflineChangesDialog;
import de.velmerix.passworddepot.fragment.dbManager.storages.enterprise.EnterpriseOfflineFragment;
import de.velmerix.passworddepot.fragment.dbManager.storages.enterprise.EnterpriseRemoteFragment;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.modules.offline.OfflineManager;
import de.velmerix.passworddepot.network.enterprise.protocol.v17;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.utils.FilesHelper;

import enterpriseserver.EnterpriseServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The offline copy of an enterprise database, changed while the server is down; its changes are declined or synced when it is back. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseOfflineJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the database on the enterprise source's tab (0 remote, 1 offline). */
    private static void open(MainActivity main, int tab) {
        enterpriseSource(main);
        main.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(tab);
        AppStart.idle(Duration.ofSeconds(1));
        Class<? extends Fragment> page = tab == 0 ? EnterpriseRemoteFragment.class : EnterpriseOfflineFragment.class;
        RecyclerView files = EntryOperationsJobsTest.fragment(main, page).requireView().findViewById(R.id.files_container);
        tap(EntryOperationsJobsTest.row(files, "team.pswd"));
        ScreenSteps.settle();
    }

    /** The changes the offline copy has recorded. */
    private static int recorded(File copy) {
        OfflineManager record = new OfflineManager();
        record.readFromFile(copy.getPath());
        return record.getItems().size();
    }

    /** Signs in again and opens the database: null when the app asks nothing, else its sync question. */
    private static AlertDialog reconnect(MainActivity main, int port) {
        enterpriseSource(main);
        signIn(main, main.getString(R.string.server_version_v17), port, "alice", "Alice pass 1");
        open(main, 0);
        SyncOfflineChangesDialog sync = EntryOperationsJobsTest.find(main.getSupportFragmentManager(), SyncOfflineChangesDialog.class);
        return sync == null ? null : (AlertDialog) sync.requireDialog();
    }

    /** Answers the sync question for the three changes made offline. */
    private static void answer(AlertDialog sync, int button) {
        assertEquals("There are 3 offline changes. Send them to the server now?",
                ((TextView) sync.findViewById(android.R.id.message)).getText().toString());
        sync.getButton(button).performClick();
        ScreenSteps.settle();
    }

    /** Disconnects; the open database closes with the connection. */
    private static void disconnect(MainActivity main) {
        enterpriseSource(main);
        EntryScreens.menu(main, R.id.disconnect);
        EntryOperationsJobsTest.confirm();
        ScreenSteps.settle();
        enterpriseSource(main);
        assertTrue(main.findViewById(R.id.connect_button).isShown());
    }

    /** The server is down: the offline copy opens with the person's password and records each change. */
    private static void changeOffline(MainActivity main, File copy) {
        open(main, 1);
        AppStart.type(main, R.id.password_input, "Alice pass 1");
        AppStart.click(main, R.id.login_button);
        AppStart.idle(Duration.ofSeconds(3));
        EntryScreens.add(main, R.id.entry_password);
        save(main, R.id.description_input, "Shop");
        tap(row(main, "Mail"));
        EntryActionsJobsTest.action(main, R.string.edit);
        save(main, R.id.user_input, "new@example.org");
        row(main, "Plan.txt").performLongClick();
        EnterpriseJobsTest.removeWithReason(main, "no longer used");
        assertEquals(3, recorded(copy));
    }

    @Test
    public void changesMadeOfflineAreDiscardedOnDeclineAndSyncedOnAccept() throws Exception {
        File root = EnterpriseJobsTest.serverFolder(folder.getRoot());
        EnterpriseServer server = new EnterpriseServer(root, new v17(), null);
        int port = server.getPort();
        MainActivity main = AppStart.start();
        enterpriseSource(main);
        signIn(main, main.getString(R.string.server_version_v17), port, "alice", "Alice pass 1");
        open(main, 0);
        File copy = new File(FilesHelper.getDbFolderForType(main, FileLocation.EnterpriseOffline), "team.pswd");
        assertTrue(copy.isFile());
        server.close();
        changeOffline(main, copy);

        // The server is back and the sync declined: the changes reach neither the server nor the record,
        // and the next open asks nothing.
        try (EnterpriseServer back = new EnterpriseServer(root, new v17(), null, port)) {
            answer(reconnect(main, port), Dialog.BUTTON_NEGATIVE);
            assertEquals(0, recorded(copy));
            assertNull(find(onServer(root).getPasswords(), "Shop"));
            disconnect(main);
            assertNull(reconnect(main, port));
            disconnect(main);
        }

        // Down again, the same changes; accepted, the server's database holds them and the record is empty.
        changeOffline(main, copy);
        try (EnterpriseServer back = new EnterpriseServer(root, new v17(), null, port)) {
            answer(reconnect(main, port), Dialog.BUTTON_POSITIVE);
            PassFile db = onServer(root);
            assertEquals(List.of("Mail", "Work", "Shop"), EntryOperationsJobsTest.names(db.getPasswords()));
            assertEquals("new@example.org", find(db.getPasswords(), "Mail").getLogin());
            assertEquals(0, recorded(copy));
            disconnect(main);
        }
    }
}
