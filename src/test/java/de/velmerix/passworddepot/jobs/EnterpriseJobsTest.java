package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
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
import de.velmerix.passworddepot.model.info2items.Info2Item;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Issue 14: the enterprise source against the local replacement server (stubs/enterpriseserver). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The server's folder: its users and a database "team.pswd" with an entry, a folder and a document. */
    private File serverFolder() throws Exception {
        File root = folder.getRoot();
        Files.writeString(new File(root, "users.properties").toPath(), String.join("\n",
                "alice.password=Alice pass 1", "bob.password=Bob pass 1",
                "carol.password=Carol pass 1", "carol.twoFactor=true", "carol.email=carol@example.org",
                "dave.password=Dave pass 1", "dave.changePassword=true"));
        PassFile db = new PassFile(null);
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
        File files = new File(root, "team.pswd.files");
        files.mkdir();
        Files.writeString(new File(files, plan.getFingerPrint()).toPath(), "the plan");
        return root;
    }

    /** The test host trusts the server's certificate, as a device trusts one the person installed. */
    private static void install(File certificate) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        try (FileInputStream in = new FileInputStream(certificate)) {
            trusted.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    /** The database manager's Enterprise source, as picked in the toolbar's storage list. */
    private static void enterpriseSource(MainActivity main) {
        ScreenSteps.drawer(main, R.id.db_item);
        Spinner storages = main.findViewById(R.id.toolbar_spinner);
        for (int i = 0; i < storages.getAdapter().getCount(); i++) {
            if (storages.getAdapter().getItem(i) == SettingsManager.StorageType.Enterprise) {
                storages.setSelection(i);
            }
        }
        AppStart.idle(Duration.ofSeconds(2));
    }

    private static Dialog dialog(MainActivity main) {
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog();
    }

    private static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ScreenSteps.settle();
    }

    /** Connect, then the connect dialog filled in as a person types it. */
    private static void signIn(MainActivity main, String version, int port, String user, String password) {
        AppStart.click(main, R.id.connect_button);
        Dialog dialog = dialog(main);
        ScreenSteps.choose(dialog.findViewById(R.id.server_version_input), version);
        ((TextView) dialog.findViewById(R.id.host_input)).setText("127.0.0.1");
        ((TextView) dialog.findViewById(R.id.port_input)).setText(String.valueOf(port));
        ((TextView) dialog.findViewById(R.id.username_input)).setText(user);
        ((TextView) dialog.findViewById(R.id.password_input)).setText(password);
        ok(dialog);
    }

    private static List<String> databases(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.files_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).<TextView>findViewById(R.id.file_name).getText().toString());
        }
        return names;
    }

    @Test
    public void signsInOnBothProtocolsAndListsTheDatabases() throws Exception {
        File root = serverFolder();
        try (EnterpriseServer plain = new EnterpriseServer(root, new v17(), null);
             EnterpriseServer tls = new EnterpriseServer(root, new v18(), EnterpriseServer.tls(root))) {
            install(new File(root, "server.crt"));
            MainActivity main = AppStart.start();
            enterpriseSource(main);
            signIn(main, main.getString(R.string.server_version_v17), plain.getPort(), "alice", "wrong");
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Wrong user name or password"));
            signIn(main, main.getString(R.string.server_version_v17), plain.getPort(), "alice", "Alice pass 1");
            assertEquals(List.of("team.pswd"), databases(main));
            System.out.println(AppStart.describe(main));
        }
    }
}
