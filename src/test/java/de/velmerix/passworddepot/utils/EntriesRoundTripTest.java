/*
 * Fills a PSWE database with one entry of each kind and saves it under a new password and path.
 * There is a group holding a login with a custom field, a TAN and a history item, plus a credit
 * card, a certificate with two attachments, and a document whose data lies in its own zip entry.
 * Reading everything back checks that text with markup characters and umlauts, the entry tree,
 * preset field names, attachment slots and the re-encrypted document data all survive unchanged.
 */
package de.velmerix.passworddepot.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.PassFile.AuthenticationType;
import de.velmerix.passworddepot.model.attachment.Attachment;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.tan.TanItem;
import de.velmerix.passworddepot.storage.FileCredentials;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntriesRoundTripTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void entriesOfEveryKindSurviveSavingUnderANewPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Created with advanced set, so this file uses PBKDF2.
        String path = CreateDatabaseTest.create(folder.getRoot(), FileType.PSWE,
                new FileCredentials("old", null, AuthenticationType.PasswordOnly), true);
        PassFile file = CreateDatabaseTest.open(path, "old", null);
        // The old key is derived again from the opened file; it encrypts the document data and is
        // the source key on both saves.
        Key256 oldKey = KeyHelper.keyFromCredentials(file, new Credentials("old", null));

        Info2Item group = file.getPasswords().add();
        group.setGroup(true);
        group.setId("Work");
        // The login lives in the group's sub-items, so nesting is part of the round trip.
        Info2Item login = group.getSubItems().add();
        // Quotes, angle brackets and an ampersand check that the stored format keeps markup
        // characters literally.
        login.setId("Mail <&> \"box\"");
        login.setLogin("me@example.org");
        login.setPass("pässwörd");
        login.setUrl("https://mail.example.org");
        login.setComment("two\nlines");
        PswField pin = login.getFields().add();
        pin.setName("PIN");
        pin.setValue("1234");
        TanItem tan = login.getTans().add();
        tan.setSNumber("7");
        tan.setValue("TAN-7");
        // The amount has scale 2; the check below uses compareTo, so a different scale after
        // reading still passes.
        tan.setAmount(new BigDecimal("12.50"));
        login.getHistoryItems().add().setPass("older");

        Info2Item card = file.getPasswords().add();
        card.setId("Visa");
        card.setInfoClass(InfoClass.CreditCard);
        // Setting the CreditCard class gives the entry preset fields, and index 2 is read back
        // under the name IDS_CardNumber without the test naming it.
        card.getFields().getItems(2).setValue("4111111111111111");

        Info2Item certificate = file.getPasswords().add();
        certificate.setId("Server");
        certificate.setInfoClass(InfoClass.Certificate);
        // init prepares the attachment slots of the Certificate class before slots 1 and 0 are
        // filled; the checks expect cert.pem in slot 0 and the private data in slot 1.
        certificate.getAttachments().init(InfoClass.Certificate);
        certificate.getAttachments().setItems(1, attachment("key.pem", "PRIVATE"));
        certificate.getAttachments().setItems(0, attachment("cert.pem", "PUBLIC"));

        // A document's data is a zip entry of its own, placed in the temp folder as the server download does.
        Info2Item document = file.getPasswords().add();
        document.setId("notes.txt");
        document.setInfoClass(InfoClass.Document);
        byte[] content = "document text".getBytes(StandardCharsets.UTF_8);
        // The temp file is named from the entry's fingerprint and holds the content compressed and
        // then encrypted with the old key and the file's encryption type; reading back undoes
        // these steps in reverse order.
        Files.write(new File(FilesHelper.createDocumentsTempFolder(context), document.convertFingerprintToFileName()).toPath(),
                EncryptionHelper.encrypt(oldKey.key, PassFile.compress(content), file.getEncryptionType()));
        // Same path and the old key on both sides: a save without a password change.
        FileFunctions.INSTANCE.saveFile(context, path, oldKey, path, oldKey, file);

        // Saving under a new password re-encrypts the document, as ModelManager.saveAs does after a change.
        String newPath = new File(folder.getRoot(), "renamed.pswe").getPath();
        Key256 newKey = KeyHelper.keyFromCredentials(file, new Credentials("new", null));
        // Old path and key are the source and the new ones the target; decrypting with newKey at
        // the end shows the document data was converted.
        FileFunctions.INSTANCE.saveFile(context, path, oldKey, newPath, newKey, file);

        PassFile reopened = CreateDatabaseTest.open(newPath, "new", null);
        Info2Item group2 = reopened.getPasswords().getItems(0);
        assertTrue(group2.isGroup());
        assertEquals("Work", group2.getId());
        Info2Item login2 = group2.getSubItems().getItems(0);
        assertEquals("Mail <&> \"box\"", login2.getId());
        assertEquals("me@example.org", login2.getLogin());
        assertEquals("pässwörd", login2.getPass());
        assertEquals("https://mail.example.org", login2.getUrl());
        assertEquals("two\nlines", login2.getComment());
        assertEquals("1234", login2.getFields().find("PIN").getValue());
        assertEquals("TAN-7", login2.getTans().find("7").getValue());
        // compareTo ignores scale, so 12.5 and 12.50 count as equal, where equals would not.
        assertEquals(0, new BigDecimal("12.50").compareTo(login2.getTans().find("7").getAmount()));
        assertEquals("older", login2.getHistoryItems().getItems(0).getPass());
        // Equal fingerprints show that the entry keeps its identity across the save and the new
        // key.
        assertEquals(login.getFingerPrint(), login2.getFingerPrint());

        Info2Item card2 = reopened.getPasswords().getItems(1);
        assertEquals(InfoClass.CreditCard, card2.getInfoClass());
        assertEquals("IDS_CardNumber", card2.getFields().getItems(2).getName());
        assertEquals("4111111111111111", card2.getFields().getItems(2).getValue());

        Info2Item certificate2 = reopened.getPasswords().getItems(2);
        assertEquals("cert.pem", certificate2.getAttachments().getItems(0).getFileName());
        assertArrayEquals("PRIVATE".getBytes(), certificate2.getAttachments().getItems(1).getData());

        // Read back as ModelManager.extractDocument does.
        Info2Item document2 = reopened.getPasswords().getItems(3);
        try (ZipFile zip = new ZipFile(newPath)) {
            // The zip entry name is taken from the reopened entry's fingerprint, so a changed
            // fingerprint would make getEntry find nothing.
            byte[] stored = zip.getInputStream(zip.getEntry(document2.convertFingerprintToFileName())).readAllBytes();
            // Reverses the writing steps: decrypt with the new key, then decompress.
            assertArrayEquals(content, PassFile.decompress(EncryptionHelper.decrypt(newKey.key, stored, reopened.getEncryptionType())));
        }
    }

    /**
     * Uses the platform default charset for the bytes, as does the "PRIVATE" check, so both sides
     * match.
     */
    private static Attachment attachment(String name, String data) {
        Attachment attachment = new Attachment();
        attachment.setFileName(name);
        attachment.setData(data.getBytes());
        return attachment;
    }
}
