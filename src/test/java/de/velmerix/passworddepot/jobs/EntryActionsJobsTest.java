/*
 * Checks the entry actions sheet and the details screen on a database whose entries are written
 * through the model before EntryScreens.open shows the overview. Each step taps an entry row to
 * bring up the sheet, and action then taps one of the sheet's rows by its label. Results are read
 * back from what the app hands to Android: the clipboard, the WebView's last loaded URL and last
 * evaluated JavaScript, toasts, and the file behind a share intent's FileProvider URI. The helpers
 * are package-visible, so other job tests reuse them; EntryOperationsJobsTest uses action.
 */
package de.velmerix.passworddepot.jobs;

import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.database;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.entry;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.fragment;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.row;
import static de.velmerix.passworddepot.jobs.EntryOperationsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.dialog.CertificateShareChooserDialog;
import de.velmerix.passworddepot.dialog.EntryActionsDialog;
import de.velmerix.passworddepot.fragment.entries.display.EntryDetailsFragment;
import de.velmerix.passworddepot.fragment.web.WebFragment;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.attachment.Attachment;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.TotpTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import javax.crypto.Mac;

/** Entry details and the entry actions sheet, from the overview of an opened database. */
@RunWith(RobolectricTestRunner.class)
public class EntryActionsJobsTest {

    /** Taps the row of the shown entry actions sheet that has the text. */
    static void action(MainActivity main, int text) {
        // fragment asserts that the sheet is shown, and requireView throws if it has no view yet.
        View sheet = fragment(main, EntryActionsDialog.class).requireView();
        tap(row(sheet.findViewById(R.id.actions_container), main.getString(text)));
    }

    static String clipboard() {
        ClipboardManager manager = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Reads the first item of the primary clip as text; if nothing has been copied there is no
        // clip, and the call fails with a NullPointerException.
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static MainActivity openWithMail() throws Exception {
        // The lambda fills the reopened file and database saves it afterwards, so the app opens
        // the entry from disk as it would a real one.
        database(file -> {
            Info2Item mail = entry(file.getPasswords(), "Mail");
            mail.setLogin("me@example.org");
            mail.setPass("s3cret");
            mail.setUrl("mail.example.org");
            // Base32 of the RFC 6238 key "12345678901234567890".
            mail.setSecret("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
            // The template is the sequence the WebView test replays: user name, a tab, then the
            // password.
            mail.setTemplate("<USER><TAB><PASS>");
        });
        MainActivity main = EntryScreens.open();
        return main;
    }

    @Test
    public void detailsAndCopiesFromTheActionsSheet() throws Exception {
        MainActivity main = openWithMail();
        RecyclerView list = main.findViewById(R.id.overview_container);

        tap(row(list, "Mail"));
        action(main, R.string.entry_copy_name);
        assertEquals("me@example.org", clipboard());
        tap(row(list, "Mail"));
        action(main, R.string.entry_copy_password);
        assertEquals("s3cret", clipboard());
        tap(row(list, "Mail"));
        // Dividing milliseconds by 30000 gives the 30-second TOTP step number. Taking it before
        // and after the action accepts a code from either step, in case the copy crosses a
        // boundary: at 59999 ms before is 1, and if the copy runs into 60000 ms, after is 2.
        long before = System.currentTimeMillis() / 30000;
        action(main, R.string.entry_copy_totp);
        long after = System.currentTimeMillis() / 30000;
        String code = clipboard();
        assertTrue(code, code.equals(TotpTest.rfc6238(before)) || code.equals(TotpTest.rfc6238(after)));

        tap(row(list, "Mail"));
        action(main, R.string.entry_details);
        // The details list is found inside the details fragment; the activity title shows the
        // entry's name.
        RecyclerView details = fragment(main, EntryDetailsFragment.class).requireView().findViewById(R.id.recycler_container);
        assertEquals("Mail", main.getTitle().toString());
        // A long press on a details row copies the value that row shows.
        row(details, "me@example.org").performLongClick();
        assertEquals("me@example.org", clipboard());
    }

    @Test
    public void urlOpensInTheWebViewWithAutoFill() throws Exception {
        MainActivity main = openWithMail();
        tap(row(main.findViewById(R.id.overview_container), "Mail"));
        action(main, R.string.entry_open_url);

        View web = fragment(main, WebFragment.class).requireView();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("https://mail.example.org", shadowOf(view).getLastLoadedUrl());
        RecyclerView buttons = web.findViewById(R.id.buttonsContainer);
        tap(row(buttons, "me@example.org"));
        // Tapping the user-name button runs JavaScript that sets the element's value to the login.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), shadowOf(view).getLastEvaluatedJavascript().contains("el.value = 'me@example.org';"));

        // Auto-fill plays the entry's template: user name, tab, password.
        buttons.getChildAt(0).findViewById(R.id.name).performClick();
        // Auto-fill types in timed steps, and the test expects each in turn: the user name after
        // 60 ms, the password after 120 ms more, and the Done toast after a further 100 ms.
        AppStart.idle(Duration.ofMillis(60));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("el.value = el.value + 'me@example.org';"));
        AppStart.idle(Duration.ofMillis(120));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("el.value = el.value + 's3cret';"));
        AppStart.idle(Duration.ofMillis(100));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentAndCertificateKeyAreShared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        database(file -> {
            // A document's data is a zip entry of its own, taken from the temp folder when the file is saved.
            Info2Item document = entry(file.getPasswords(), "notes.txt");
            document.setInfoClass(InfoClass.Document);
            // The document bytes are compressed with PassFile.compress and encrypted with the key
            // derived from the database password and the file's encryption type, so the app can
            // decode them when the document is opened.
            byte[] key = KeyHelper.keyFromCredentials(file, new Credentials(EntryScreens.PASSWORD, null)).key;
            Files.write(new File(FilesHelper.createDocumentsTempFolder(context), document.convertFingerprintToFileName()).toPath(),
                    EncryptionHelper.encrypt(key, PassFile.compress("document text".getBytes()), file.getEncryptionType()));
            Info2Item certificate = entry(file.getPasswords(), "Server");
            certificate.setInfoClass(InfoClass.Certificate);
            // The attachments are set up for the Certificate class before the public key is put in
            // slot 0.
            certificate.getAttachments().init(InfoClass.Certificate);
            Attachment publicKey = new Attachment();
            publicKey.setFileName("cert.pem");
            publicKey.setData("PUBLIC".getBytes());
            certificate.getAttachments().setItems(0, publicKey);
        });
        MainActivity main = EntryScreens.open();
        RecyclerView list = main.findViewById(R.id.overview_container);

        tap(row(list, "notes.txt"));
        action(main, R.string.entry_open_document);
        // Tapping share in the chooser dialog starts the system share chooser that shared reads.
        tap(fragment(main, CertificateShareChooserDialog.class).requireView().findViewById(R.id.share_container));
        assertEquals("document text", shared(main));

        // A certificate's key is shared from its edit screen.
        tap(row(list, "Server"));
        action(main, R.string.edit);
        tap(main.findViewById(R.id.button_public_key_save));
        tap(fragment(main, CertificateShareChooserDialog.class).requireView().findViewById(R.id.share_container));
        assertEquals("PUBLIC", shared(main));
    }

    /** The content of the file the started share chooser hands on through the FileProvider. */
    private static String shared(MainActivity main) throws Exception {
        // Takes the next started activity, so each call uses up one started intent; one call per
        // share.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the app's own FileProvider authority.
        assertEquals("de.velmerix.passworddepot.provider", uri.getAuthority());
        // Left open: closing a provider's stream needs java.io opened to Robolectric on Java 17.
        InputStream in = main.getContentResolver().openInputStream(uri);
        // Decoded with the platform default charset, which is enough for the ASCII texts shared in
        // these tests.
        return new String(in.readAllBytes());
    }

}
