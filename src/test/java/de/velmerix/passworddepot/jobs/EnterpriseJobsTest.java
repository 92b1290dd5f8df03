/*
 * End-to-end tests of the enterprise storage against an in-process EnterpriseServer that serves a
 * folder prepared by serverFolder(). Static helpers drive the app as a person would:
 * enterpriseSource() picks the storage, signIn() fills the connect dialog, dialog() and ok()
 * handle the dialog that follows, and disconnect() returns to the connect button. Other job tests
 * reuse several of these helpers. Results are checked on both sides: on screen, and in the
 * server's files read back with users(), onServer() and log(). A second client, built from the
 * app's TcpClient and protocol classes, acts as another user for the lock checks.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.dialog.CertificateShareChooserDialog;
import de.velmerix.passworddepot.dialog.ReasonToDeleteDialog;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.network.enterprise.ConnectionData2FA;
import de.velmerix.passworddepot.network.enterprise.ECDH;
import de.velmerix.passworddepot.network.enterprise.TCSDataPacket;
import de.velmerix.passworddepot.network.enterprise.protocol.IProtocol;
import de.velmerix.passworddepot.network.enterprise.tcp.TcpClient;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.TotpHelper;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.network.enterprise.protocol.v17;
import de.velmerix.passworddepot.network.enterprise.protocol.v18;

import enterpriseserver.EnterpriseServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The enterprise source against the local replacement server (stubs/servers/enterpriseserver). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseJobsTest {
    /**
     * Each test gets a fresh folder, so users.properties, team.pswd and the log that the server
     * changes in one test don't reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The server's folder: its users and a database "team.pswd" with an entry, a folder and a document. */
    static File serverFolder(File root) throws Exception {
        // Every user has a password. Carol must also use two-factor sign-in, and dave must change
        // his password at his next sign-in; both cases drive
        // twoFactorSignInAndARequiredPasswordChange.
        Files.writeString(new File(root, "users.properties").toPath(), String.join("\n",
                "alice.password=Alice pass 1", "bob.password=Bob pass 1",
                "carol.password=Carol pass 1", "carol.twoFactor=true", "carol.email=carol@example.org",
                "dave.password=Dave pass 1", "dave.changePassword=true"));
        // The database is built in memory with the app's model and saved in the file format that
        // the server serves.
        PassFile db = new PassFile(null);
        // Database settings kept in the file: deleting asks for a reason, access to entries is logged.
        for (String setting : new String[]{"reasonDelete", "logAcess"}) {
            // The fields are private and are set by reflection on their exact names; if a name
            // doesn't match, getDeclaredField throws NoSuchFieldException.
            Field field = PassFile.class.getDeclaredField(setting);
            field.setAccessible(true);
            field.setBoolean(db, true);
        }
        // The file's top-level order is Mail, Work, Plan.txt; the overview lists Work first, as
        // opensADatabaseAndChangesItOnTheServer checks.
        Info2Item mail = db.getPasswords().add();
        mail.setId("Mail");
        mail.setLogin("me@example.org");
        Info2Item work = db.getPasswords().add();
        work.setId("Work");
        work.setGroup(true);
        Info2Item plan = db.getPasswords().add();
        plan.setId("Plan.txt");
        plan.setInfoClass(InfoClass.Document);
        try (OutputStream out = new FileOutputStream(new File(root, "team.pswd"))) {
            db.saveToStream(out, false, null);
        }
        // The document's content is stored beside the database under team.pswd.files, named by the
        // entry's fingerprint; it is the text the app receives when it opens Plan.txt.
        File files = new File(root, "team.pswd.files");
        files.mkdir();
        Files.writeString(new File(files, plan.getFingerPrint()).toPath(), "the plan");
        return root;
    }

    /** The test host trusts the server's certificate, as a device trusts one the person installed. */
    static void install(File certificate) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with nulls creates an empty key store, so the server's certificate is the only
        // entry in it.
        trusted.load(null, null);
        try (FileInputStream in = new FileInputStream(certificate)) {
            trusted.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        // Null key managers and a null random source leave those to the platform defaults.
        // setDefault replaces the JVM-wide default context, and nothing in this class restores it.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    /** The database manager's Enterprise source, as picked in the toolbar's storage list. */
    static void enterpriseSource(MainActivity main) {
        // Opens the database manager from the drawer first, because the storage spinner is looked
        // up on that screen.
        ScreenSteps.drawer(main, R.id.db_item);
        Spinner storages = main.findViewById(R.id.toolbar_spinner);
        for (int i = 0; i < storages.getAdapter().getCount(); i++) {
            // Compares by identity, which works because the adapter's items are StorageType enum
            // constants; if no item matches, the selection stays as it was.
            if (storages.getAdapter().getItem(i) == SettingsManager.StorageType.Enterprise) {
                storages.setSelection(i);
            }
        }
        // Gives the enterprise page time to load before callers look up its buttons.
        AppStart.idle(Duration.ofSeconds(2));
    }

    static Dialog dialog(MainActivity main) {
        // Needs a fragment tagged "dialog" that currently holds its dialog; with no such fragment
        // the lookup gives null and the call on it throws NullPointerException.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog();
    }

    /**
     * Works only for AlertDialog-based dialogs; the settle() after the click lets the server's
     * reply and the next dialog or screen arrive.
     */
    static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
    }

    /** Connect, then the connect dialog filled in as a person types it. */
    static void signIn(MainActivity main, String version, int port, String user, String password) {
        // The connect button opens the dialog, which must exist before its fields are found; the
        // version is chosen first, then host, port and credentials are filled in and ok() submits
        // them.
        AppStart.click(main, R.id.connect_button);
        Dialog dialog = dialog(main);
        ScreenSteps.choose(dialog.findViewById(R.id.server_version_input), version);
        ((TextView) dialog.findViewById(R.id.host_input)).setText("127.0.0.1");
        ((TextView) dialog.findViewById(R.id.port_input)).setText(String.valueOf(port));
        ((TextView) dialog.findViewById(R.id.username_input)).setText(user);
        ((TextView) dialog.findViewById(R.id.password_input)).setText(password);
        ok(dialog);
    }

    static List<String> databases(MainActivity main) {
        // Reads the file names of the attached rows only, in screen order; an empty list gives an
        // empty result.
        RecyclerView list = main.findViewById(R.id.files_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).<TextView>findViewById(R.id.file_name).getText().toString());
        }
        return names;
    }

    @Test
    public void signsInOnPlainProtocol17AfterTheServerRefusesAWrongPassword() throws Exception {
        File root = serverFolder(folder.getRoot());
        // A null TLS argument makes this a plain server, matching the v17 version chosen in the
        // dialog.
        try (EnterpriseServer plain = new EnterpriseServer(root, new v17(), null)) {
            MainActivity main = AppStart.start();
            enterpriseSource(main);
            signIn(main, main.getString(R.string.server_version_v17), plain.getPort(), "alice", "wrong");
            // After the refusal the test signs in again from the same screen, so the connect
            // button must still be there.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Wrong user name or password"));
            signIn(main, main.getString(R.string.server_version_v17), plain.getPort(), "alice", "Alice pass 1");
            assertEquals(List.of("team.pswd"), databases(main));
            disconnect(main);
        }
    }

    private static Properties users(File root) throws Exception {
        // The file is read fresh on each call, so a test sees values the server wrote during the
        // run, such as the TOTP secret or a changed password.
        Properties users = new Properties();
        try (FileInputStream in = new FileInputStream(new File(root, "users.properties"))) {
            users.load(in);
        }
        return users;
    }

    static void disconnect(MainActivity main) {
        // Disconnecting asks for confirmation; the assertion checks that the app is back at the
        // connect button.
        EntryScreens.menu(main, R.id.disconnect);
        EntryOperationsJobsTest.confirm();
        ScreenSteps.settle();
        assertTrue(main.findViewById(R.id.connect_button).isShown());
    }

    @Test
    public void twoFactorSignInAndARequiredPasswordChange() throws Exception {
        File root = serverFolder(folder.getRoot());
        // This server speaks v18 over TLS with the certificate that EnterpriseServer.tls leaves in
        // the folder. install must run before the app connects, so the handshake accepts that
        // certificate.
        try (EnterpriseServer server = new EnterpriseServer(root, new v18(), EnterpriseServer.tls(root))) {
            install(new File(root, "server.crt"));
            MainActivity main = AppStart.start();
            enterpriseSource(main);
            String v18 = main.getString(R.string.server_version_v18);

            // Activation: the server shows its secret; a wrong code is refused, the authenticator's code signs in.
            signIn(main, v18, server.getPort(), "carol", "Carol pass 1");
            // Carol's first sign-in opens the activation dialog instead of the file list.
            Dialog activate = dialog(main);
            String secret = ((TextView) activate.findViewById(R.id.secret_code_field)).getText().toString();
            assertEquals(users(root).getProperty("carol.totpSecret"), secret);
            ((TextView) activate.findViewById(R.id.code_input)).setText("000000");
            // This code is refused, and the attempt ends there, so the next try starts again from
            // sign-in.
            ok(activate);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Wrong two-factor code"));
            signIn(main, v18, server.getPort(), "carol", "Carol pass 1");
            activate = dialog(main);
            ((TextView) activate.findViewById(R.id.code_input)).setText(TotpHelper.INSTANCE.makeCode(secret));
            // The code made from the shown secret completes activation, and the server marks carol
            // as active.
            ok(activate);
            assertEquals(List.of("team.pswd"), databases(main));
            assertEquals("true", users(root).getProperty("carol.totpActive"));

            // Sign-in with a code, this device trusted; the next sign-in asks for no code.
            disconnect(main);
            signIn(main, v18, server.getPort(), "carol", "Carol pass 1");
            // Once activation is done, each sign-in asks for a code, as long as the device is not
            // trusted.
            Dialog code = dialog(main);
            ((TextView) code.findViewById(R.id.code_input)).setText(TotpHelper.INSTANCE.makeCode(secret));
            ((CompoundButton) code.findViewById(R.id.trust_switch)).setChecked(true);
            // The code sent with the trust switch on makes the server store a non-empty trusted
            // value for carol, and the sign-in after that lists the databases with no dialog.
            ok(code);
            assertEquals(List.of("team.pswd"), databases(main));
            assertFalse(users(root).getProperty("carol.trusted").isEmpty());
            disconnect(main);
            signIn(main, v18, server.getPort(), "carol", "Carol pass 1");
            assertEquals(List.of("team.pswd"), databases(main));

            // A password change the server requires.
            disconnect(main);
            signIn(main, v18, server.getPort(), "dave", "Dave pass 1");
            // Dave's flag opens the change-password dialog; both fields get the same new password.
            Dialog change = dialog(main);
            ((TextView) change.findViewById(R.id.password_input)).setText("Dave pass 2");
            ((TextView) change.findViewById(R.id.confirm_password_input)).setText("Dave pass 2");
            ok(change);
            assertEquals(List.of("team.pswd"), databases(main));
            // The server stores the new password in place of the old one and drops the flag.
            assertEquals("Dave pass 2", users(root).getProperty("dave.password"));
            assertNull(users(root).getProperty("dave.changePassword"));
            disconnect(main);
        }
    }

    /** The server's copy of the database, read with the app's model classes. */
    static PassFile onServer(File root) throws Exception {
        // The same two flags are set before loading, as they were when serverFolder wrote the
        // file.
        PassFile db = new PassFile(null);
        // Database settings kept in the file: deleting asks for a reason, access to entries is logged.
        for (String setting : new String[]{"reasonDelete", "logAcess"}) {
            Field field = PassFile.class.getDeclaredField(setting);
            field.setAccessible(true);
            field.setBoolean(db, true);
        }
        try (FileInputStream in = new FileInputStream(new File(root, "team.pswd"))) {
            db.loadFromStream(in, null, false);
        }
        return db;
    }

    static Info2Item find(Info2Items items, String name) {
        // Searches one level only and returns the first item with that name, or null; items inside
        // folders are reached through getSubItems.
        for (Info2Item item : items.getItems()) {
            if (name.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /** A second user's own connection to the server, made with the app's client classes. */
    private static TcpClient secondUser(int port) throws Exception {
        IProtocol protocol = new v18();
        // The steps must run in this order: connect, handshake 1, handshake 2, set the key, then
        // log in.
        TcpClient client = new TcpClient(protocol, KeyHelper.getDefaultLMDKey(), null);
        client.run("127.0.0.1", port, true, false);
        // The reply carries the parameter for ECDH.init as its text and the server's public key as
        // its data.
        TCSDataPacket hello = client.sendPacket(packet(protocol.getHandshake1(), "7", null));
        ECDH ecdh = new ECDH();
        ecdh.init(Integer.parseInt(hello.getText()));
        ecdh.setPeerKey(hello.getData());
        TCSDataPacket key = packet(protocol.getHandshake2(), null, null);
        // Sends this side's public key, so that both sides derive the same common secret.
        key.setData(ecdh.getPublicKey());
        client.sendPacket(key);
        // From here on the client uses a key derived from that secret, which is why the login
        // comes after it.
        client.setKey(KeyHelper.keyFromPassword(ecdh.getCommonSecret(), null));
        // The device data goes in text, the password in data2 and the user name in data; a result
        // of 0 means the server accepted bob.
        TCSDataPacket login = packet(protocol.getLoginAndroid(), new ConnectionData2FA("bob-device").toDataString(), "Bob pass 1");
        login.setData("bob");
        assertEquals(0, client.sendPacket(login).getResult());
        return client;
    }

    private static TCSDataPacket packet(int type, String text, String data2) {
        // Each packet gets its own v18 protocol object, and a null text or data2 is passed on as
        // it is.
        TCSDataPacket packet = new TCSDataPacket(new v18());
        packet.setRequestType(type);
        packet.setText(text);
        packet.setData2(data2);
        return packet;
    }

    private static String log(File root) throws Exception {
        // Reads the whole log that the server writes in its folder; tests look for single lines in
        // it.
        return Files.readString(new File(root, "server.log").toPath());
    }

    /** The overview's row that shows the text. */
    static View row(MainActivity main, String text) {
        return EntryOperationsJobsTest.row(main.findViewById(R.id.overview_container), text);
    }

    /** Fills in the editor's general tab and saves. */
    static void save(MainActivity main, int field, String text) {
        // settle() gives the save time to reach the server before tests read the server's file
        // back.
        EntryScreens.type(EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general)), field, text);
        EntryScreens.menu(main, R.id.ok);
        ScreenSteps.settle();
    }

    @Test
    public void opensADatabaseAndChangesItOnTheServer() throws Exception {
        File root = serverFolder(folder.getRoot());
        try (EnterpriseServer server = new EnterpriseServer(root, new v18(), EnterpriseServer.tls(root))) {
            install(new File(root, "server.crt"));
            MainActivity main = AppStart.start();
            enterpriseSource(main);
            signIn(main, main.getString(R.string.server_version_v18), server.getPort(), "alice", "Alice pass 1");
            EntryOperationsJobsTest.tap(EntryOperationsJobsTest.row(main.findViewById(R.id.files_container), "team.pswd"));
            ScreenSteps.settle();
            // Folders are listed before entries: Work comes first, although the file holds Mail
            // first.
            assertEquals(List.of("Work", "Mail", "Plan.txt"), EntryOperationsJobsTest.shown(main));

            // Add an entry and a folder.
            EntryScreens.add(main, R.id.entry_password);
            save(main, R.id.description_input, "Shop");
            EntryScreens.add(main, R.id.entry_folder);
            save(main, R.id.description_input, "Archive");
            // New items are appended to the server file's top level in the order they were added.
            assertEquals(List.of("Mail", "Work", "Plan.txt", "Shop", "Archive"), EntryOperationsJobsTest.names(onServer(root).getPasswords()));
            assertTrue(find(onServer(root).getPasswords(), "Archive").isGroup());

            // Edit: refused while a second user holds the lock; while the editor is open the lock is the person's.
            TcpClient bob = secondUser(server.getPort());
            IProtocol protocol = new v18();
            String mail = find(onServer(root).getPasswords(), "Mail").getFingerPrint();
            // Bob takes the lock on Mail, named by database and entry fingerprint; a result of 0
            // means the lock was granted.
            assertEquals(0, bob.sendPacket(packet(protocol.getLockItem(), "team.pswd", mail)).getResult());
            EntryOperationsJobsTest.tap(row(main, "Mail"));
            EntryActionsJobsTest.action(main, R.string.edit);
            ScreenSteps.settle();
            assertEquals("Entry is locked", EntryScreens.alert());
            assertEquals(0, bob.sendPacket(packet(protocol.getUnlockItem(), "team.pswd", mail)).getResult());
            EntryOperationsJobsTest.tap(row(main, "Mail"));
            EntryActionsJobsTest.action(main, R.string.edit);
            ScreenSteps.settle();
            // While the editor is open, alice holds the lock, so bob's request fails and its text
            // names the holder.
            TCSDataPacket refused = bob.sendPacket(packet(protocol.getLockItem(), "team.pswd", mail));
            assertEquals("Locked by alice", refused.getText());
            save(main, R.id.user_input, "new@example.org");
            assertEquals("new@example.org", find(onServer(root).getPasswords(), "Mail").getLogin());
            // Saving released alice's lock, so bob can take it again.
            assertEquals(0, bob.sendPacket(packet(protocol.getLockItem(), "team.pswd", mail)).getResult());
            bob.disconnect();

            // Move the entry and the folder into "Work"; there, edit the folder, then delete both with the reason the
            // database asks for.
            row(main, "Shop").performLongClick();
            // The long-click on Shop started selection and this tap adds Archive; cut, opening
            // Work and paste then move both items.
            EntryOperationsJobsTest.tap(row(main, "Archive"));
            AppStart.click(main, R.id.copy_paste_cut);
            EntryOperationsJobsTest.tap(row(main, "Work"));
            AppStart.click(main, R.id.copy_paste_paste);
            ScreenSteps.settle();
            Info2Items work = find(onServer(root).getPasswords(), "Work").getSubItems();
            assertEquals(List.of("Shop", "Archive"), EntryOperationsJobsTest.names(work));
            // The fingerprint is taken before the deletion, because the log line checked
            // afterwards contains it.
            String shop = find(work, "Shop").getFingerPrint();
            row(main, "Archive").performLongClick();
            // Edit from the selection bar opens the folder's editor; done ends the selection.
            AppStart.click(main, R.id.copy_paste_edit);
            save(main, R.id.description_input, "Old things");
            AppStart.click(main, R.id.copy_paste_done);
            work = find(onServer(root).getPasswords(), "Work").getSubItems();
            assertTrue(find(work, "Old things").isGroup());
            row(main, "Old things").performLongClick();
            EntryOperationsJobsTest.tap(row(main, "Shop"));
            // Selects the renamed folder and Shop, then deletes both with a reason, which this
            // database asks for because reasonDelete is set.
            removeWithReason(main, "no longer used");
            assertEquals(0, find(onServer(root).getPasswords(), "Work").getSubItems().size());
            // The log line holds user, operation, database, fingerprint, name and reason.
            assertTrue(log(root), log(root).contains("alice removeItems team.pswd " + shop + " Shop: no longer used"));
            // Going back leaves Work for the top level, where Plan.txt is.
            main.onBackPressed();
            AppStart.idle(Duration.ofSeconds(1));

            // Open the document entry's file: access is logged, the file comes from the server.
            EntryOperationsJobsTest.tap(row(main, "Plan.txt"));
            EntryActionsJobsTest.action(main, R.string.entry_open_document);
            ScreenSteps.settle();
            // The chooser dialog must be shown, and the file copied into the shared folder under
            // the entry's name holds the text stored by serverFolder.
            EntryOperationsJobsTest.fragment(main, CertificateShareChooserDialog.class);
            assertEquals("the plan", Files.readString(new File(FilesHelper.getSharedFolder(main), "Plan.txt").toPath()));
            // The access is logged because logAcess was set in the file.
            assertTrue(log(root), log(root).contains("alice accessItem team.pswd"));

            // Database properties: a second password, saved to the server as the database's hash.
            ScreenSteps.drawer(main, R.id.db_properties_item);
            AppStart.click(main, R.id.second_pass_switch);
            AppStart.type(main, R.id.new_password_input, "Second-2");
            AppStart.type(main, R.id.confirm_password_input, "Second-2");
            EntryScreens.menu(main, R.id.ok);
            ScreenSteps.settle();
            // The app must now hold a hash, and it must equal the hash in the server's file.
            assertNotNull(main.getModelManager().getFile().getHash());
            assertEquals(main.getModelManager().getFile().getHash(), onServer(root).getHash());

            // Disconnect: the open database closes with the connection.
            enterpriseSource(main);
            EntryScreens.menu(main, R.id.disconnect);
            EntryOperationsJobsTest.confirm();
            ScreenSteps.settle();
            // The open database closes together with the connection.
            assertFalse(main.getModelManager().isLoggedIn());
            enterpriseSource(main);
            assertTrue(main.findViewById(R.id.connect_button).isShown());
        }
    }

    /** Remove, confirmed, with the reason the server records. */
    static void removeWithReason(MainActivity main, String text) {
        // Follows the app's prompts in order: remove, the confirmation, then the reason dialog,
        // which appears here because reasonDelete is set.
        AppStart.click(main, R.id.copy_paste_remove);
        EntryOperationsJobsTest.confirm();
        // fragment() finds the reason dialog's fragment; its input and positive button are then
        // used directly.
        AlertDialog reason = (AlertDialog) EntryOperationsJobsTest.fragment(main, ReasonToDeleteDialog.class).requireDialog();
        ((TextView) reason.findViewById(R.id.reason_input)).setText(text);
        reason.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
    }
}
