/*
 * Writes password entries as an indented plain-text listing: a fixed preamble naming the list and
 * the source file, then one block per exportable entry. scanSubItems walks the item tree,
 * descending into groups only when isRecursive is set and skipping entries that fail the
 * read-rights check. Each entry block has nine labelled lines built by writeDataLine and ends with
 * a blank line.
 */
package de.velmerix.passworddepot.modelExtensions.modules.export.text;

import android.content.Context;
import android.text.format.DateFormat;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.rights.RightsHelper;
import de.velmerix.passworddepot.modelExtensions.modules.export.AbstractExporter;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import java.io.IOException;
import java.io.OutputStream;

public class TextExporter extends AbstractExporter<AbstractExporter.Params> {

    /**
     * Prefixed to every padded line, so preamble lines and entry lines share the same indent.
     */
    private static final String PADDING = "     ";

    public TextExporter(Context context, AbstractExporter.Params params) {
        super(context, params);
    }

    @Override
    public String getFileExtension() {
        return "txt";
    }

    @Override
    public void export(final OutputStream os, final PassFile passFile, final Info2Items items) throws Exception {
        // The preamble order is fixed: padded blank, list title, padded original file name, blank,
        // description text, padded blank, then two blank lines before the first entry.
        writeWithPadding(os, "");
        ParseHelper.writeTextLine(os, context.getString(R.string.exporter_plain_list_name));
        writeWithPadding(os, params.originalFileName);
        ParseHelper.writeTextLine(os, "");
        ParseHelper.writeTextLine(os, context.getString(R.string.exporter_plain_list_description));
        writeWithPadding(os, "");
        ParseHelper.writeTextLine(os, "");
        ParseHelper.writeTextLine(os, "");

        scanSubItems(os, passFile, items);
    }

    private void scanSubItems(final OutputStream os, final PassFile passFile, final Info2Items itemsToScan) throws IOException {
        for (int i = 0; i < itemsToScan.size(); i++) {
            final Info2Item item = itemsToScan.getItems(i);

            if (item.isGroup()) {
                // process subGroup if need
                if (params.isRecursive) {
                    scanSubItems(os, passFile, item.getSubItems());
                }
            } else {
                // check the user rights for data exporting
                boolean canExport = RightsHelper.INSTANCE.checkReadRights(passFile, item);
                if (canExport) {

                    // write data
                    writeDataLine(os, R.string.description, item.getId());
                    writeDataLine(os, R.string.importance, ResourcesHelper.getImportancePrettyName(context, item.getImportance()));
                    writeDataLine(os, R.string.password_2, item.getPass());
                    // Unlike the CSV export, last-modified is written as a date only;
                    // DateFormat.format returns a CharSequence, which is why writeDataLine accepts
                    // CharSequence.
                    writeDataLine(os, R.string.last_modified, DateFormat.format("dd.MM.yyyy", DateTimeHelper.parseDelphiDate(item.getcDate())));
                    // dates at or above this value mean "no expiry"
                    writeDataLine(os, R.string.expire_date, item.geteDate() >= 2.147483647E09 ? context.getString(R.string.none) : DateFormat.format("dd.MM.yyyy", DateTimeHelper.parseDelphiDate(item.geteDate())));
                    writeDataLine(os, R.string.user_name_2, item.getLogin());
                    writeDataLine(os, R.string.url, item.getUrl());
                    writeDataLine(os, R.string.comments, removeNewLine(item.getComment()));
                    // The category line is the last of the nine; a blank line follows to separate
                    // entries.
                    writeDataLine(os, R.string.category, item.getCategory());

                    // write empty line as delimiter between entries
                    ParseHelper.writeTextLine(os, "");
                }
            }
        }
    }

    /**
     * The padding goes out through writeText and the data through writeTextLine, so both sit on
     * the same output line.
     */
    private static void writeWithPadding(final OutputStream os, final String data) throws IOException {
        ParseHelper.writeText(os, PADDING);
        ParseHelper.writeTextLine(os, data);
    }

    /**
     * Produces label, colon, space and value; a null value leaves just the padded label and colon,
     * so each entry still has all nine lines.
     */
    private void writeDataLine(final OutputStream os, final int stringResId, final CharSequence data) throws IOException {
        final CharSequence toWriteData = data != null ? data : "";
        writeWithPadding(os, String.format("%s: %s", context.getString(stringResId), toWriteData));
    }

    /**
     * CRLF is matched before the single characters so it becomes one space, not two; null becomes
     * an empty string.
     */
    private String removeNewLine(final String input) {
        return input != null ? input.replaceAll("\\r\\n|\\r|\\n", " ") : "";
    }
}
