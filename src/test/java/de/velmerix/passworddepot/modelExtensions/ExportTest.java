/*
 * Exports one entry with XmlExporter into the shared folder, parses the written file back with the
 * JDK DOM parser and checks the description, username, password and comment. The values contain
 * '&', '<', '>' and a newline, so the round trip passes only if the exporter escapes markup and
 * keeps line breaks. The exporter writes to a stream the test opens, so the test itself picks the
 * output file.
 */
package de.velmerix.passworddepot.modelExtensions;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.helper.XmlHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.modelExtensions.modules.export.AbstractExporter;
import de.velmerix.passworddepot.modelExtensions.modules.export.xml.XmlExporter;
import de.velmerix.passworddepot.utils.FilesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExportTest {

    @Test
    public void xmlExportHoldsTheEntriesPlainValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test never opens or saves this PassFile; the exporter works on its in-memory list.
        PassFile file = new PassFile(null);
        Info2Item entry = file.getPasswords().add();
        entry.setId("Bank & Co");
        entry.setLogin("me");
        entry.setPass("p<a>ss");
        entry.setComment("line 1\nline 2");

        AbstractExporter.Params params = new AbstractExporter.Params();
        // Only the base name is set here; the file name built below adds the exporter's own
        // extension.
        params.destinationFileName = "export";
        XmlExporter exporter = new XmlExporter(context, params);
        File output = new File(FilesHelper.getSharedFolder(context), "export." + exporter.getFileExtension());
        // try-with-resources closes the stream before parsing, so every buffered byte is on disk
        // when the parser reads the file.
        try (OutputStream os = new FileOutputStream(output)) {
            exporter.export(os, file, file.getPasswords());
        }

        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(output);
        // Only the first item element is read, because the file holds a single entry.
        Node item = document.getElementsByTagName("item").item(0);
        assertEquals("Bank & Co", XmlHelper.getChildValue(item.getChildNodes(), "description"));
        assertEquals("me", XmlHelper.getChildValue(item.getChildNodes(), "username"));
        assertEquals("p<a>ss", XmlHelper.getChildValue(item.getChildNodes(), "password"));
        assertEquals("line 1\nline 2", XmlHelper.getChildValue(item.getChildNodes(), "comment"));
    }
}
