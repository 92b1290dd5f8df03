/*
 * Drives the export wizard from the menu on a database seeded with entries by
 * ScreenSteps.addEntries, exporting as XML, as CSV of one folder and as plain text. The three
 * exports run one after another on the same activity, so each section starts where the one before
 * left the wizard and steps back to the file type choice with the back button. Each finished
 * export starts a share, and shared() reads the file that share names. The XML is parsed with the
 * JDK's DOM parser and read through XmlHelper; the CSV and text are checked by prefixes and
 * substrings.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.utils.FilesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.velmerix.passworddepot.model.helper.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class ExportJobsTest {

    @Test
    public void exportsXmlCsvAndTextAndSharesThem() throws Exception {
        String path = AppStart.createDatabase("vault", "Secret 1!");
        ScreenSteps.addEntries(path, "Secret 1!");
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, "Secret 1!");
        shadowOf(main).clickMenuItem(R.id.export);
        AppStart.idle(Duration.ofSeconds(1));

        // XML, all entries: two steps.
        AppStart.click(main, R.id.next_button);
        // The second click finishes the export and starts the share that shared() picks up.
        AppStart.click(main, R.id.next_button);
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(shared(main, "xml").getBytes(StandardCharsets.UTF_8)));
        NodeList items = xml.getElementsByTagName("item");
        // Items come in document order, Mail before Bank, which the index checks below rely on.
        assertEquals(2, items.getLength());
        assertEquals("Mail", XmlHelper.getChildValue(items.item(0).getChildNodes(), "description"));
        assertEquals("me@example.org", XmlHelper.getChildValue(items.item(0).getChildNodes(), "username"));
        assertEquals("Tr0ub4dor&3", XmlHelper.getChildValue(items.item(0).getChildNodes(), "password"));
        assertEquals("Bank", XmlHelper.getChildValue(items.item(1).getChildNodes(), "description"));
        assertEquals("b4nk-p@ss", XmlHelper.getChildValue(items.item(1).getChildNodes(), "password"));

        // CSV of the folder "Work" only: the folder is asked for, then the delimiter.
        AppStart.click(main, R.id.back_button);
        // Position 1 of the file type spinner gives the CSV file, as the "csv" extension checked
        // below confirms.
        select(main, R.id.file_type_spinner, 1);
        AppStart.click(main, R.id.next_button);
        // Position 2 of the entries spinner asks for a single folder; pressing next before one is
        // chosen brings the empty source folder alert.
        select(main, R.id.entries_type_spinner, 2);
        AppStart.click(main, R.id.next_button);
        assertEquals(main.getString(R.string.export_error_empty_source_folder), ScreenSteps.alertMessage());
        AppStart.click(main, R.id.button_select_folder);
        AlertDialog folders = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView tree = folders.findViewById(R.id.content);
        // Rows: the root, then "Work".
        tree.getChildAt(1).performClick();
        // Confirms the row chosen in the folder tree.
        folders.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        AppStart.click(main, R.id.next_button);
        // An empty delimiter is typed so next is refused with its alert before "," is entered.
        AppStart.type(main, R.id.delimiter_input, "");
        AppStart.click(main, R.id.next_button);
        assertEquals(main.getString(R.string.export_error_empty_delimiter), ScreenSteps.alertMessage());
        AppStart.type(main, R.id.delimiter_input, ",");
        AppStart.click(main, R.id.next_button);
        // Splits on LF or CRLF; two lines are the header and the one row, Mail's.
        String[] csv = shared(main, "csv").split("\r?\n");
        assertEquals(2, csv.length);
        assertTrue(csv[0], csv[0].startsWith("Description,Importance,Password,"));
        assertTrue(csv[1], csv[1].startsWith("Mail,Normal,Tr0ub4dor&3,"));
        assertTrue(csv[1], csv[1].contains(",me@example.org,https://mail.example.org,"));

        // Plain text of all entries.
        AppStart.click(main, R.id.back_button);
        // Two back steps return to the file type choice before plain text is selected.
        AppStart.click(main, R.id.back_button);
        select(main, R.id.file_type_spinner, 2);
        AppStart.click(main, R.id.next_button);
        select(main, R.id.entries_type_spinner, 0);
        AppStart.click(main, R.id.next_button);
        // CRLF becomes LF, so the multi-line checks hold for either line ending.
        String text = shared(main, "txt").replace("\r\n", "\n");
        // Fields after the description are indented by five spaces.
        assertTrue(text, text.contains("Description: Mail\n     Importance: Normal\n     Password: Tr0ub4dor&3\n"));
        assertTrue(text, text.contains("Description: Bank\n     Importance: Normal\n     Password: b4nk-p@ss\n"));
        assertTrue(text, text.contains("User name: acct-4711\n"));
    }

    private static void select(MainActivity main, int spinner, int item) {
        // The idle lets the spinner's selection listener run before next is pressed.
        main.<Spinner>findViewById(spinner).setSelection(item);
        AppStart.idle(Duration.ofSeconds(1));
    }

    /** The file the share sheet was started with, read through the app's provider URI. */
    private static String shared(MainActivity main, String extension) throws Exception {
        // getNextStartedActivity takes the next started intent off the queue, so each call reads
        // the next share.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share goes out as a chooser; the real ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The URI's path must lie under /cache/shared/ and end with the extension, e.g. ".xml".
        assertTrue(uri.getPath(), uri.getPath().startsWith("/cache/shared/") && uri.getPath().endsWith("." + extension));
        // The file is read from the shared folder by the URI's last segment.
        File file = new File(FilesHelper.getSharedFolder(main), uri.getLastPathSegment());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
