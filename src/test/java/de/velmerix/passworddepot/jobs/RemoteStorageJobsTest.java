/*
 * Runs one database's whole life on a remote storage for each of five server kinds. The test
 * starts a real local server, places two database files in its folder, and drives the app's
 * screens to connect, open and edit, create, delete and disconnect. Each step is checked both on
 * screen and in the server's files. startServer returns the port that connect types into the
 * dialog, and the started server is stopped after the test. waitUntil is the polling loop between
 * the app's network threads and the main looper. bankLogin reads the server's copy directly to
 * prove a save arrived.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.servlets.WebdavServlet;
import org.apache.catalina.startup.Tomcat;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.apache.tomcat.util.descriptor.web.LoginConfig;
import org.apache.tomcat.util.descriptor.web.SecurityCollection;
import org.apache.tomcat.util.descriptor.web.SecurityConstraint;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The FTP, FTPS, FTPES, SFTP and WebDAV storages, each against a real server on a free local port with a user and a
 * folder the test makes: connect (a wrong password first), list, open, edit and save, create, delete, disconnect.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RemoteStorageJobsTest {
    /**
     * The server account. connect types SECRET as its password, except in the deliberately wrong
     * first attempt.
     */
    private static final String USER = "anna";
    private static final String SECRET = "Server pass 7";
    /**
     * Master password of both fixture databases; bankLogin opens the server's copy with it as
     * well.
     */
    private static final String PASSWORD = "Secret 1!";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> kinds() {
        // One run per kind, and the name pattern puts the kind into each run's name. The four
        // FTP-family names also index the protocol array in connect, so their order matters.
        return List.of(new Object[]{"FTP"}, new Object[]{"FTPS"}, new Object[]{"FTPES"}, new Object[]{"SFTP"}, new Object[]{"WebDAV"});
    }

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();
    private final String kind;
    /**
     * startServer adds the stop action of the server it starts, so stopServers shuts it down after
     * the test even when an assertion fails midway.
     */
    private final List<AutoCloseable> servers = new ArrayList<>();
    /** While set, the FTP server refuses uploads as a full disk does. */
    private volatile boolean full;

    public RemoteStorageJobsTest(String kind) {
        this.kind = kind;
    }

    @After
    public void stopServers() throws Exception {
        // Each test calls startServer once, so the list holds one entry.
        for (AutoCloseable server : servers) {
            server.close();
        }
    }

    @Test
    public void connectsOpensSavesCreatesDeletesAndDisconnects() throws Exception {
        // home is the account's root on every kind of server; the dialog's path /vaults names the
        // folder below it.
        File home = temp.newFolder("home");
        File folder = new File(home, "vaults");
        assertTrue(folder.mkdir());
        // The databases are made locally with the app's code and then moved into the server's
        // folder, so the server holds the only copies.
        String alpha = AppStart.createDatabase("alpha", PASSWORD);
        ScreenSteps.addEntries(alpha, PASSWORD);
        File remoteAlpha = new File(folder, "alpha.pswe");
        Files.move(new File(alpha).toPath(), remoteAlpha.toPath());
        File remoteBravo = new File(folder, "bravo.pswe");
        Files.move(new File(AppStart.createDatabase("bravo", PASSWORD)).toPath(), remoteBravo.toPath());
        // The server starts only after its files are in place and before the app starts.
        int port = startServer(home);
        MainActivity main = AppStart.start();
        AppStart.click(main, R.id.open_manager_container);
        chooseStorage(main);

        // A wrong password: the app's error, once, and still not connected.
        connect(main, port, "wrong");
        // settle gives a second error toast time to appear, so the count check that follows
        // catches a duplicate report.
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        ScreenSteps.settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(main.findViewById(R.id.connect_button).isShown());

        connect(main, port, SECRET);
        // names counts only visible rows, so this also waits for the file list to be shown; the
        // expected order is alphabetical.
        waitUntil(() -> names(main).size() == 2);
        assertEquals(List.of("alpha.pswe", "bravo.pswe"), names(main));

        // Open and unlock alpha, change Bank's login: the file on the server changes.
        row(main, "alpha.pswe").performClick();
        // The unlock screen's field may exist before it is visible, so both conditions are
        // required.
        waitUntil(() -> main.findViewById(R.id.password_input) != null && main.findViewById(R.id.password_input).isShown());
        AppStart.type(main, R.id.password_input, PASSWORD);
        AppStart.click(main, R.id.login_button);
        AppStart.idle(Duration.ofSeconds(3));
        List<String> entries = new ArrayList<>(EntryScreens.rows(main));
        // Rows whose text starts with [ are dropped before Bank's position is taken from the list.
        entries.removeIf(name -> name.startsWith("["));
        EditEntryJobsTest.edit(main, entries.indexOf("Bank"));
        EntryScreens.type(EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general)), R.id.user_input, "acct-0815");
        EntryScreens.menu(main, R.id.ok);
        // Polls the server's file. bankLogin gives null while the file can't be opened, so this
        // passes only once the saved version with the new login is complete.
        waitUntil(() -> "acct-0815".equals(bankLogin(remoteAlpha)));

        // An upload the FTP server refuses: the app's error, and the file on the server stays as it was.
        if (kind.startsWith("FTP")) {
            // Waits for the first save's toast, so the toast count taken next already includes it.
            waitUntil(() -> main.getString(R.string.file_was_saved).equals(ShadowToast.getTextOfLatestToast()));
            full = true;
            int toasts = ShadowToast.shownToastCount();
            EditEntryJobsTest.edit(main, entries.indexOf("Bank"));
            EntryScreens.type(EntryScreens.tab(main, main.getString(R.string.create_entry_tab_general)), R.id.user_input, "acct-4711");
            EntryScreens.menu(main, R.id.ok);
            // A new toast of any text means the refused upload has been reported.
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertNotEquals(main.getString(R.string.file_was_saved), ShadowToast.getTextOfLatestToast());
            // The 552 reply skipped STOR and APPE, so the server copy still holds the first edit.
            assertEquals("acct-0815", bankLogin(remoteAlpha));
            full = false;
        }

        // A new database from the create screen lands in the folder.
        ScreenSteps.drawer(main, R.id.db_item);
        // The storage is picked again, and its two files must show before the create button is
        // tapped.
        chooseStorage(main);
        waitUntil(() -> names(main).size() == 2);
        main.findViewById(R.id.fab).performClick();
        ScreenSteps.settle();
        View screen = CreateDatabaseJobsTest.current(main).getView();
        CreateDatabaseJobsTest.type(screen, R.id.name_input, "charlie");
        CreateDatabaseJobsTest.type(screen, R.id.password_input, CreateDatabaseJobsTest.PASSWORD);
        CreateDatabaseJobsTest.type(screen, R.id.confirm_input, CreateDatabaseJobsTest.PASSWORD);
        AppStart.click(main, R.id.create_button);
        File remoteCharlie = new File(folder, "charlie.pswe");
        // The new file must appear on the server, and the lock screen must then be visible.
        waitUntil(remoteCharlie::exists);
        waitUntil(() -> main.findViewById(R.id.lock_screen).getVisibility() == View.VISIBLE);
        // Opens the server's copy with the creation password to show it is a valid database;
        // cancel then leaves the lock screen.
        CreateDatabaseJobsTest.reopen(remoteCharlie.getPath(), CreateDatabaseJobsTest.PASSWORD, null);
        AppStart.click(main, R.id.cancel_button);

        // Delete bravo from the list.
        AppStart.click(main, R.id.open_manager_container);
        chooseStorage(main);
        // Three files are expected now: alpha, bravo and the new charlie.
        waitUntil(() -> names(main).size() == 3);
        row(main, "bravo.pswe").performLongClick();
        AppStart.idle(Duration.ofSeconds(1));
        AppStart.click(main, R.id.actions_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server's file and the list must lose bravo.
        waitUntil(() -> !remoteBravo.exists() && names(main).size() == 2);
        assertEquals(List.of("alpha.pswe", "charlie.pswe"), names(main));

        // Disconnect.
        EntryScreens.menu(main, R.id.disconnect);
        waitUntil(() -> main.findViewById(R.id.connect_button).isShown());
        // After disconnecting, the connect button is back and the file list is hidden.
        assertFalse(main.findViewById(R.id.files_container).isShown());
    }

    /** The test's server for this kind, on a free port of the loopback address; the user's files are under home. */
    private int startServer(File home) throws Exception {
        // SFTP uses Apache SSHD with a host key generated into the temp folder and password login
        // for the one account. Its virtual file system is rooted at home, so /vaults resolves
        // inside it.
        if (kind.equals("SFTP")) {
            SshServer sshd = SshServer.setUpDefaultServer();
            sshd.setHost("127.0.0.1");
            sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(temp.getRoot(), "hostkey").toPath()));
            sshd.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && SECRET.equals(password));
            sshd.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
            sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
            sshd.start();
            servers.add(sshd::stop);
            return sshd.getPort();
        }
        if (kind.equals("WebDAV")) {
            // WebDAV uses an embedded Tomcat serving home through the WebDAV servlet, with
            // listings on, behind BASIC authentication for the owner role.
            Tomcat tomcat = new Tomcat();
            tomcat.setBaseDir(temp.newFolder("tomcat").getPath());
            tomcat.setHostname("127.0.0.1");
            // Port 0 lets the connector take a free port; getLocalPort reads the real port after
            // start.
            tomcat.getConnector().setPort(0);
            tomcat.getConnector().setProperty("address", "127.0.0.1");
            Context context = tomcat.addContext("", home.getPath());
            Wrapper webdav = Tomcat.addServlet(context, "webdav", new WebdavServlet());
            // The servlet is read-only by default, which would refuse the app's uploads and
            // deletes.
            webdav.addInitParameter("readonly", "false");
            webdav.addInitParameter("listings", "true");
            context.addServletMappingDecoded("/*", "webdav");
            tomcat.addUser(USER, SECRET);
            tomcat.addRole(USER, "owner");
            context.addSecurityRole("owner");
            SecurityConstraint constraint = new SecurityConstraint();
            constraint.addAuthRole("owner");
            SecurityCollection everything = new SecurityCollection();
            everything.addPattern("/*");
            constraint.addCollection(everything);
            context.addConstraint(constraint);
            LoginConfig basic = new LoginConfig();
            basic.setAuthMethod("BASIC");
            context.setLoginConfig(basic);
            context.getPipeline().addValve(new BasicAuthenticator());
            tomcat.start();
            servers.add(() -> {
                tomcat.stop();
                tomcat.destroy();
            });
            return tomcat.getConnector().getLocalPort();
        }
        // FTP, FTPS and FTPES share one Apache FtpServer setup; only the TLS kinds add a keystore.
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        if (!kind.equals("FTP")) {
            // A certificate the test makes for the server.
            File keystore = new File(temp.getRoot(), "server.p12");
            // keytool from the running JDK writes a self-signed RSA key for CN=localhost, and
            // SECRET protects the keystore.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
                    keystore.getPath(), "-storepass", SECRET, "-keyalg", "RSA", "-alias", "ftp", "-dname", "CN=localhost")
                    .inheritIO().start();
            // Exit code 0 shows the keystore was written before the SSL configuration reads it.
            assertEquals(0, keytool.waitFor());
            SslConfigurationFactory ssl = new SslConfigurationFactory();
            ssl.setKeystoreFile(keystore);
            ssl.setKeystorePassword(SECRET);
            listener.setSslConfiguration(ssl.createSslConfiguration());
            // FTPS speaks TLS from the first byte. FTPES starts in plain text and upgrades on
            // request, so implicit SSL is off for it.
            listener.setImplicitSsl(kind.equals("FTPS"));
        }
        factory.addListener("default", listener.createListener());
        factory.setFtplets(new HashMap<>(Map.of("full", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, IOException {
                // While full is set, the upload commands STOR and APPE get the 552 disk-full
                // reply, and SKIP keeps the server from running them. Every other command goes on
                // as usual.
                if (full && List.of("STOR", "APPE").contains(request.getCommand())) {
                    session.write(new DefaultFtpReply(552, "Disk full"));
                    return FtpletResult.SKIP;
                }
                return super.beforeCommand(session, request);
            }
        })));
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setFile(temp.newFile("users.properties"));
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(SECRET);
        user.setHomeDirectory(home.getPath());
        // WritePermission lets the account upload, create and delete files in its home.
        user.setAuthorities(List.of(new WritePermission()));
        factory.setUserManager(users.createUserManager());
        // The user is saved into the manager built from users.properties, so logins to the server
        // find the account.
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        servers.add(server::stop);
        // The listener took a free port when the server started; this reads that port back.
        return factory.getListener("default").getPort();
    }

    /** Picks this kind's storage in the database manager's spinner. */
    private void chooseStorage(MainActivity main) {
        // All four FTP-family kinds share one storage type; the protocol is chosen later, in the
        // connect dialog.
        SettingsManager.StorageType type = kind.equals("WebDAV") ? SettingsManager.StorageType.Webdav : SettingsManager.StorageType.Ftp;
        // The spinner position is the type's index in the app's list of supported storages.
        main.<Spinner>findViewById(R.id.toolbar_spinner).setSelection(ResourcesHelper.INSTANCE.getSupportedStorages().indexOf(type));
        ScreenSteps.settle();
    }

    /** The connect button, then the storage's connect dialog filled in as a person does, and OK. */
    private void connect(MainActivity main, int port, String password) {
        AppStart.click(main, R.id.connect_button);
        // The connect dialog is the fragment tagged "dialog"; requireDialog fails the test if that
        // fragment has no dialog.
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog();
        if (kind.equals("WebDAV")) {
            type(dialog, R.id.webdav_address, "http://127.0.0.1:" + port);
            type(dialog, R.id.webdav_path, "/vaults");
            type(dialog, R.id.webdav_username, USER);
            type(dialog, R.id.webdav_password, password);
        } else {
            String[] protocols = main.getResources().getStringArray(R.array.dialog_ftp_connect_protocols);
            // The protocol label comes from the app's array at the kind's position. For example,
            // SFTP is index 3, so protocols[3] is chosen.
            ScreenSteps.choose(dialog.findViewById(R.id.protocol_input), protocols[List.of("FTP", "FTPS", "FTPES", "SFTP").indexOf(kind)]);
            type(dialog, R.id.ftp_host, "127.0.0.1");
            type(dialog, R.id.ftp_port, String.valueOf(port));
            type(dialog, R.id.ftp_path, "/vaults");
            type(dialog, R.id.ftp_username, USER);
            type(dialog, R.id.ftp_password, password);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void type(Dialog dialog, int id, String text) {
        dialog.<TextView>findViewById(id).setText(text);
    }

    /** Bank's login in the database file, read with the app's classes; null while the file can't be read. */
    private static String bankLogin(File file) {
        try {
            // Any exception, for example from a partly uploaded file, gives null, so waitUntil
            // keeps polling instead of failing.
            Info2Items items = ScreenSteps.open(file.getPath(), PASSWORD, null).getPasswords();
            // Only top-level items are searched; in the fixture, Bank sits at the top level.
            for (int i = 0; i < items.size(); i++) {
                if ("Bank".equals(items.getItems(i).getId())) {
                    return items.getItems(i).getLogin();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static RecyclerView files(MainActivity main) {
        return main.findViewById(R.id.files_container);
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = files(main);
        // Only the list's current children are read, and nothing while the list is absent or
        // hidden. The result is the visible file names in screen order.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).<TextView>findViewById(R.id.file_name).getText().toString());
        }
        return names;
    }

    private static View row(MainActivity main, String name) {
        // Uses the same child index that names gives, so the named row must be one of the list's
        // current children.
        return files(main).getChildAt(names(main).indexOf(name));
    }

    /** Lets the storage's network work run until the screen or the server shows its result (two minutes at most). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 1200 rounds, each a 20 ms sleep and 100 ms of main-looper time, make two minutes of
        // looper time. The sleeps give background threads real time between rounds.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppStart.idle(Duration.ofMillis(100));
        }
        // The condition is checked once more, and the latest toast's text goes into the failure
        // message to show what the app last reported.
        assertTrue("timed out; last message: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }
}
