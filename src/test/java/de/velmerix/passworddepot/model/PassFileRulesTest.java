/*
 * Tests three PassFile-model rules on a plain Application: an unencrypted file kept the same
 * through load and save, numbered names for clashing copies, and offline change records surviving
 * inside a database zip. resave loads XML into a new PassFile, saves it unencrypted and strips the
 * datetime elements, so the time of saving cannot make two outputs differ.
 */
package de.velmerix.passworddepot.model;

import static org.junit.Assert.assertEquals;

import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.modules.offline.OfflineItem;
import de.velmerix.passworddepot.model.modules.offline.OfflineManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PassFileRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The server exchanges unencrypted files: loading and saving one must not change it. */
    @Test
    public void unencryptedFileSavedAgainStaysTheSame() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><passwordfile><header><encrypted>false</encrypted>"
                + "<fingerprint>F-1</fingerprint></header><data><passwords></passwords>"
                + "<globalfields><field name=\"Company\" value=\"ACME\" visible=\"true\" /></globalfields>"
                + "<gentemplates><gentemplate name=\"Strong\" id=\"G-1\"><lowerpos>10</lowerpos><rounds>10</rounds></gentemplate></gentemplates>"
                + "</data></passwordfile>";
        // The first save may reformat the input, so the check compares the first and second saves
        // and shows that saving is stable after one pass.
        String first = resave(xml);
        assertEquals(first, resave(first));
    }

    private static String resave(String xml) throws Exception {
        PassFile file = new PassFile(null);
        file.loadFromStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        file.saveToStream(out, false, null);
        // Removing each datetime element leaves only content that comes from the loaded data for
        // the comparison.
        return out.toString("UTF-8").replaceAll("<datetime>[^<]*</datetime>", "");
    }

    @Test
    public void copyWithAClashingNameGetsANumber() {
        Info2Items items = new PassFile(null).getPasswords();
        items.add().setId("Mail");
        items.add().setId("Mail (2)");
        // Because "Mail" and "Mail (2)" are taken, the next free name is "Mail (3)", and a name
        // that is not in use comes back unchanged.
        assertEquals("Mail (3)", items.getUniqueItemName("Mail"));
        assertEquals("Bank", items.getUniqueItemName("Bank"));
    }

    @Test
    public void offlineChangesSurviveTheOfflineFile() throws Exception {
        OfflineManager manager = new OfflineManager();
        // The three records collapse to two: the insert then update of A-1 stays one Create
        // record, and the delete of B-2 comes second.
        manager.recordInsert("A-1");
        manager.recordUpdate("A-1");
        manager.recordDelete("B-2");
        File offline = folder.newFile(".offline");
        manager.saveToFile(offline);
        File database = folder.newFile("db.pswe");
        // The offline record is stored as a ".offline" entry of a zip named like a database,
        // because readFromFile is given the database's path and reads it from there.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(database))) {
            zip.putNextEntry(new ZipEntry(".offline"));
            zip.write(Files.readAllBytes(offline.toPath()));
        }

        OfflineManager reader = new OfflineManager();
        reader.readFromFile(database.getPath());
        assertEquals(2, reader.getItems().size());
        assertEquals(OfflineItem.Action.Create, reader.getItems().get(0).getAction());
        assertEquals("B-2", reader.getItems().get(1).getGuid());
        assertEquals(OfflineItem.Action.Delete, reader.getItems().get(1).getAction());
    }
}
