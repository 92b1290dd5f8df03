/*
 * Writes password entries as CSV: an optional header row of localized column names, then one row
 * per exportable entry. The columns and their order come from the fields list in CsvParams. export
 * writes the header and hands off to scanSubItems, which walks the item tree. It descends into
 * groups only when isRecursive is set and skips entries that fail the read-rights check. Every
 * cell, header or data, goes through writeData, which quotes it and writes either the separator or
 * the row end.
 */
package de.velmerix.passworddepot.modelExtensions.modules.export.csv;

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

public class CsvExporter extends AbstractExporter<CsvParams> {

    public CsvExporter(Context context, CsvParams params) {
        super(context, params);
    }

    @Override
    public String getFileExtension() {
        return "csv";
    }

    @Override
    public void export(final OutputStream os, final PassFile passFile, final Info2Items items) throws Exception {

        // write names
        if (params.containsNames) {
            // The header loop and the data loop in scanSubItems walk params.fields in the same
            // order, so each label sits above its values; an empty list writes no header and no
            // rows.
            for (int i = 0; i < params.fields.size(); i++) {
                // The last column gets a line break instead of a separator; with the nine default
                // fields that is index 8.
                final boolean isLast = (i == params.fields.size() - 1);
                switch (params.fields.get(i)) {
                    case Description:
                        writeHeader(os, R.string.description, isLast);
                        break;
                    case Importance:
                        writeHeader(os, R.string.importance, isLast);
                        break;
                    case Password:
                        writeHeader(os, R.string.password_2, isLast);
                        break;
                    case LastModified:
                        writeHeader(os, R.string.last_modified, isLast);
                        break;
                    case ExpireDate:
                        writeHeader(os, R.string.expire_date, isLast);
                        break;
                    case UserName:
                        writeHeader(os, R.string.user_name_2, isLast);
                        break;
                    case Url:
                        writeHeader(os, R.string.url, isLast);
                        break;
                    case Comments:
                        writeHeader(os, R.string.comments, isLast);
                        break;
                    case Category:
                        writeHeader(os, R.string.category, isLast);
                }
            }
        }

        scanSubItems(os, passFile, items);
    }

    private void scanSubItems(final OutputStream os, final PassFile passFile, final Info2Items itemsToScan) throws IOException {
        for (int i = 0; i < itemsToScan.size(); i++) {
            final Info2Item item = itemsToScan.getItems(i);
            // Groups produce no row themselves; their children are exported only when isRecursive
            // is set, otherwise the whole subtree is left out.
            if (item.isGroup()) {
                if (params.isRecursive) {
                    scanSubItems(os, passFile, item.getSubItems());
                }
            } else {
                // check the user rights for data exporting
                boolean canExport = RightsHelper.INSTANCE.checkReadRights(passFile, item);
                // Entries without read rights are skipped silently, leaving no empty row behind.
                if (canExport) {
                    // write data
                    for (int j = 0; j < params.fields.size(); j++) {
                        final boolean isLast = (j == params.fields.size() - 1);
                        switch (params.fields.get(j)) {
                            case Description:
                                // The Description column is filled from the item's getId() value.
                                writeData(os, item.getId(), isLast);
                                break;

                            case Importance:
                                writeData(os, ResourcesHelper.getImportancePrettyName(context, item.getImportance()), isLast);
                                break;

                            case Password:
                                writeData(os, item.getPass(), isLast);
                                break;

                            case LastModified:
                                // Last-modified keeps both date and time, whereas the expiry
                                // column below writes only the date.
                                writeData(os, DateFormat.format("dd.MM.yyyy HH:mm:ss", DateTimeHelper.parseDelphiDateTime(item.getcDate())).toString(), isLast);
                                break;

                            case ExpireDate:
                                // dates at or above this value mean "no expiry"
                                writeData(os, item.geteDate() >= 2.147483647E09 ? "" : DateFormat.format("dd.MM.yyyy", DateTimeHelper.parseDelphiDate(item.geteDate())).toString(), isLast);
                                break;

                            case UserName:
                                writeData(os, item.getLogin(), isLast);
                                break;

                            case Url:
                                writeData(os, item.getUrl(), isLast);
                                break;

                            case Comments:
                                // Line breaks in comments become spaces because writeData does not
                                // quote on line breaks, so a raw newline would split the row.
                                writeData(os, removeNewLine(item.getComment()), isLast);
                                break;

                            case Category:
                                writeData(os, item.getCategory(), isLast);
                        }
                    }
                }
            }
        }
    }

    private void writeHeader(final OutputStream os, final int data, final boolean isLast) throws IOException {
        writeData(os, context.getString(data), isLast);
    }

    private void writeData(final OutputStream os, final String data, final boolean isLast) throws IOException {
        // Null values become empty cells, written without qualifiers.
        String towWriteData = data != null ? data : "";
        towWriteData = towWriteData.replace(params.textQualifier, params.textQualifier + params.textQualifier);
        // Qualifiers were doubled first, then the cell is wrapped if it holds a space, the
        // separator or a qualifier; with the defaults, my "pw" becomes "my ""pw""" while abc is
        // written as is.
        if (towWriteData.contains(" ") || towWriteData.contains(params.separator) || towWriteData.contains(params.textQualifier)) {
            towWriteData = String.format("%s%s%s", params.textQualifier, towWriteData, params.textQualifier);
        }

        ParseHelper.writeText(os, towWriteData);
        // Rows end with CRLF whatever the platform.
        ParseHelper.writeText(os, isLast ? "\r\n" : params.separator);
    }

    private String removeNewLine(final String input) {
        // CRLF is matched before the single characters so it yields one space rather than two;
        // null gives an empty string.
        return input != null ? input.replaceAll("\\r\\n|\\r|\\n", " ") : "";
    }
}
