/*
 * Writes a PassFile's contents to an output stream as an XML document, one line at a time through
 * ParseHelper.writeTextLine. export writes a header built from the PassFile and then a passwords
 * section filled by exportSubItems. exportSubItems opens a group element for one Info2Items
 * collection, descends into sub-groups when params.isRecursive is set, and passes each readable
 * entry and its history entries to writeItem. When the exported collection is the file's own
 * password list, the recycle bin, info templates, and Base64-encoded favorites, ignored sites and
 * categories follow it.
 */
package de.velmerix.passworddepot.modelExtensions.modules.export.xml;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.rights.RightsHelper;
import de.velmerix.passworddepot.model.tan.TanItem;
import de.velmerix.passworddepot.modelExtensions.modules.export.AbstractExporter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * Exporter that produces XML. Its only options come from AbstractExporter.Params, and only
 * destinationFileName and isRecursive are read here.
 */
public class XmlExporter extends AbstractExporter<AbstractExporter.Params> {
    public XmlExporter(@NonNull final Context c,
                       @NonNull final Params params) {
        super(c, params);
    }

    @Override
    public String getFileExtension() {
        // The extension is returned without a leading dot.
        return "xml";
    }

    @Override
    public void export(@NonNull final OutputStream output, @NonNull final PassFile passFile, @NonNull final Info2Items items) throws Exception {
        // Elements are written in a fixed order, and each writeTextLine call emits one complete
        // line, so the header must close before the passwords section opens.
        ParseHelper.writeTextLine(output, "<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        ParseHelper.writeTextLine(output, "<passwordfile xmlns=\"https://www.product.example/schemas/passwordfile/17.0/passwordfile.xsd\">");
        ParseHelper.writeTextLine(output, "<header>");
        ParseHelper.writeTextLine(output, "<application>Password Depot</application>");
        // The version element is a fixed literal and is not read from the PassFile.
        ParseHelper.writeTextLine(output, String.format("<version>%s</version>", "18.0.2"));
        writeIfNotEmpty(output, "comments", ParseHelper.rawTextToXml(passFile.getComments()));
        writeIfNotEmpty(output, "hint", ParseHelper.rawTextToXml(passFile.getHint()));
        writeIfNotEmpty(output, "fingerprint", ParseHelper.rawTextToXml(passFile.getFingerPrint()));
        // The datetime element records the moment of export, taken from Calendar.getInstance, and
        // not any value stored in the file.
        ParseHelper.writeTextLine(output, String.format("<datetime fmt=\"dd.mm.yyyy hh:mm:ss\">%s</datetime>", DateFormat.format("dd.MM.yyyy HH:mm:ss", Calendar.getInstance())));
        // The encrypted flag is built from the constant false, so every export marks itself as
        // unencrypted.
        ParseHelper.writeTextLine(output, String.format("<encrypted>%s</encrypted>", ParseHelper.rawTextToXml(ParseHelper.booleanToString(false, true))));
        // A backup interval of zero or less leaves out the element completely.
        if (passFile.getBackupInterval() > 0)
            ParseHelper.writeTextLine(output, String.format(Locale.US, "<backupinterval>%d</backupinterval>", passFile.getBackupInterval()));
        // lastBackup holds a Delphi date-time number; parseDelphiDateTime turns it into a date for
        // DateFormat, and zero or less skips the element.
        if (passFile.getLastBackup() > 0)
            ParseHelper.writeTextLine(output, String.format("<lastbackup fmt=\"dd.mm.yyyy hh:mm:ss\">%s</lastbackup>", DateFormat.format("dd.MM.yyyy HH:mm:ss", DateTimeHelper.parseDelphiDateTime(passFile.getLastBackup()))));
        writeIfNotEmpty(output, "hash", ParseHelper.rawTextToXml(passFile.getHash()));
        ParseHelper.writeTextLine(output, "</header>");
        ParseHelper.writeTextLine(output, "<passwords>");
        exportSubItems(output, passFile, items);
        ParseHelper.writeTextLine(output, "</passwords>");
        // This is a reference comparison. The extra sections appear only when items is the very
        // instance returned by getPasswords(), so exporting any other collection, such as a single
        // group, leaves out recycle bin, templates, favorites, sites and categories.
        if (passFile.getPasswords() == items) {
            ParseHelper.writeTextLine(output, "<recyclebin>");
            exportSubItems(output, passFile, passFile.getTrashCan());
            ParseHelper.writeTextLine(output, "</recyclebin>");
            ParseHelper.writeTextLine(output, "<infotemplates>");
            exportSubItems(output, passFile, passFile.getInfoTemplates());
            ParseHelper.writeTextLine(output, "</infotemplates>");
            ParseHelper.writeTextLine(output, "<favorites>");
            // The favorites list is joined into one string by listToString and then Base64-encoded
            // with NO_WRAP, so the whole value stays on a single line.
            ParseHelper.writeTextLine(output, Base64.encodeToString(ParseHelper.listToString(passFile.getFavorites()).getBytes(), Base64.NO_WRAP));
            ParseHelper.writeTextLine(output, "</favorites>");
            ParseHelper.writeTextLine(output, "<sitestoignore>");
            // The ignored-sites set goes through the same string-then-Base64 step, which keeps its
            // raw text out of the XML.
            ParseHelper.writeTextLine(output, Base64.encodeToString(ParseHelper.treeSetToString(passFile.getSitesToIgnore()).getBytes(), Base64.NO_WRAP));
            ParseHelper.writeTextLine(output, "</sitestoignore>");
            ParseHelper.writeTextLine(output, "<categories>");
            ParseHelper.writeTextLine(output, Base64.encodeToString(ParseHelper.treeSetToString(passFile.getCategories()).getBytes(), Base64.NO_WRAP));
            ParseHelper.writeTextLine(output, "</categories>");
        }
        ParseHelper.writeTextLine(output, "</passwordfile>");
    }

    /**
     * Writes one group element for a collection, in which nested groups appear as child group
     * elements because the closing tag is written only after every child is done.
     */
    private void exportSubItems(@NonNull final OutputStream output,
                                @NonNull final PassFile passFile,
                                @NonNull final Info2Items items) throws Exception {
        // A collection with no owner is treated as the root, and its group is named after
        // params.destinationFileName rather than after an item.
        final Info2Item owner = items.getOwner();

        // The root group carries only a name and fingerprint, while an owned group also takes
        // image, lastmod, category, comments and hash attributes from its owner item.
        if (owner == null)
            ParseHelper.writeTextLine(output, String.format("<group name=\"%s\" fingerprint=\"%s\">", ParseHelper.rawTextToXml(params.destinationFileName), passFile.getFingerPrint()));
        else
            ParseHelper.writeTextLine(output, String.format(Locale.US, "<group name=\"%s\" fingerprint=\"%s\" imageindex=\"%d\" imagecustom=\"%s\" lastmod=\"%s\" category=\"%s\" comments=\"%s\" hash=\"%s\">",
                ParseHelper.rawTextToXml(owner.getId()),
                owner.getFingerPrint(),
                owner.getImageIndex(),
                ParseHelper.booleanToString(owner.isImageCustom()),
                ParseHelper.doubleToString(owner.getcDate()),
                ParseHelper.wrapString(ParseHelper.rawTextToXml(owner.getCategory())),
                ParseHelper.wrapString(ParseHelper.rawTextToXml(owner.getComment())),
                ParseHelper.wrapString(ParseHelper.rawTextToXml(owner.getHash()))));

        // Children are visited in index order, so the output keeps the collection's order.
        for (int i = 0; i < items.size(); i++) {
            final Info2Item item = items.getItems(i);

            if (item.isGroup()) {
                // When isRecursive is false, a sub-group and everything inside it is skipped, with
                // not even an empty group element written.
                if (params.isRecursive)
                    exportSubItems(output, passFile, item.getSubItems());
            } else if (RightsHelper.INSTANCE.checkReadRights(passFile, item)) {
                ParseHelper.writeTextLine(output, "<item>");
                writeItem(output, item);
                // History entries use the same writeItem layout, each wrapped in an hitem element
                // inside hitems.
                final Info2Items history = item.getHistoryItems();
                // The hitems wrapper is written only when at least one history entry exists.
                if (history.size() > 0) {
                    ParseHelper.writeTextLine(output, "<hitems>");
                    for (int j = 0; j < history.size(); j++) {
                        ParseHelper.writeTextLine(output, "<hitem>");
                        writeItem(output, history.getItems(j));
                        ParseHelper.writeTextLine(output, "</hitem>");
                    }
                    ParseHelper.writeTextLine(output, "</hitems>");
                }
                ParseHelper.writeTextLine(output, "</item>");
            }
        }
        ParseHelper.writeTextLine(output, "</group>");
    }

    /**
     * Writes the child elements of one entry in a fixed order, with no surrounding tag, since
     * callers supply item or hitem.
     */
    private void writeItem(@NonNull final OutputStream output, @NonNull final Info2Item item) throws Exception {
        writeIfNotEmpty(output, "description", ParseHelper.rawTextToXml(item.getId()));
        // Enum-valued fields are written as their ordinal, so reordering the constants of those
        // enums changes the numbers in the output.
        writeInteger(output, "type", item.getInfoClass().ordinal());
        writeIfNotEmpty(output, "password", ParseHelper.rawTextToXml(item.getPass()));
        writeIfNotEmpty(output, "username", ParseHelper.rawTextToXml(item.getLogin()));
        writeIfNotEmpty(output, "url", ParseHelper.rawTextToXml(item.getUrl()));
        writeIfNotEmpty(output, "comment", ParseHelper.rawTextToXml(item.getComment()));

        // A last-modified value of zero or less omits the element.
        if (item.getcDate() > 0)
            ParseHelper.writeTextLine(output, String.format("<lastmodified fmt=\"dd.mm.yyyy hh:mm:ss\">%s</lastmodified>", DateFormat.format("dd.MM.yyyy HH:mm:ss", DateTimeHelper.parseDelphiDateTime(item.getcDate()))));
        // An expiry of Integer.MAX_VALUE or more counts as "never expires" and is written as the
        // literal 00.00.0000 instead of a converted date.
        if (item.geteDate() >= Integer.MAX_VALUE)
            ParseHelper.writeTextLine(output, "<expirydate fmt=\"dd.mm.yyyy\">00.00.0000</expirydate>");
        else
            ParseHelper.writeTextLine(output, String.format("<expirydate fmt=\"dd.mm.yyyy\">%s</expirydate>", DateFormat.format("dd.MM.yyyy", DateTimeHelper.parseDelphiDateTime(item.geteDate()))));

        writeInteger(output, "importance", item.getImportance().ordinal());
        writeIfNotEmpty(output, "fingerprint", ParseHelper.rawTextToXml(item.getFingerPrint()));
        writeIfNotEmpty(output, "template", ParseHelper.rawTextToXml(item.getTemplate()));

        // An image index of -1 means no image, and both imageindex and imagecustom are then
        // omitted together.
        if (item.getImageIndex() != -1) {
            writeInteger(output, "imageindex", item.getImageIndex());
            writeIfNotEmpty(output, "imagecustom", ParseHelper.rawTextToXml(ParseHelper.booleanToString(item.isImageCustom())));
        }

        writeIfNotEmpty(output, "paramstr", ParseHelper.rawTextToXml(item.getParamStr()));
        writeIfNotEmpty(output, "category", ParseHelper.rawTextToXml(item.getCategory()));
        writeIfNotEmpty(output, "custombrowser", ParseHelper.rawTextToXml(item.getCustomBrowser()));
        writeInteger(output, "autocompletemethod", item.getAutoCompleteMethod().ordinal());
        writeIfNotEmpty(output, "loginid", ParseHelper.rawTextToXml(item.getLoginId()));
        writeIfNotEmpty(output, "passid", ParseHelper.rawTextToXml(item.getPassId()));
        // created and lastaccessed are always written, whatever their stored values, unlike
        // lastmodified.
        ParseHelper.writeTextLine(output, String.format("<created fmt=\"dd.mm.yyyy hh:mm:ss\">%s</created>", DateFormat.format("dd.MM.yyyy HH:mm:ss", DateTimeHelper.parseDelphiDateTime(item.getCreated()))));
        ParseHelper.writeTextLine(output, String.format("<lastaccessed fmt=\"dd.mm.yyyy hh:mm:ss\">%s</lastaccessed>", DateFormat.format("dd.MM.yyyy HH:mm:ss", DateTimeHelper.parseDelphiDateTime(item.getLastAccessed()))));
        writeIfNotEmpty(output, "donotaddon", ParseHelper.rawTextToXml(ParseHelper.booleanToString(item.isDoNotAddon())));
        writeIfNotEmpty(output, "markassafe", ParseHelper.rawTextToXml(ParseHelper.booleanToString(item.isMarkAsSafe())));
        writeIfNotEmpty(output, "safemode", ParseHelper.rawTextToXml(ParseHelper.booleanToString(item.isSafeMode())));
        writeInteger(output, "rndtype", item.getRndType().ordinal());
        writeIfNotEmpty(output, "rndcustom", ParseHelper.rawTextToXml(item.getRndCustom()));
        writeInteger(output, "usagecount", item.getUsageCount());
        writeInteger(output, "keephistory", item.getKeepHistory().ordinal());

        // sourceid and deletedby are written only for entries whose parent is a trash container,
        // and the null check keeps parentless entries, such as history copies, from failing here.
        if (item.getParent() != null && item.getParent().isTrash()) {
            writeIfNotEmpty(output, "sourceid", ParseHelper.rawTextToXml(item.getSourceID()));
            writeIfNotEmpty(output, "deletedby", ParseHelper.rawTextToXml(item.getDeletedBy()));
        }

        writeIfNotEmpty(output, "tags", ParseHelper.rawTextToXml(item.getTags()));
        writeIfNotEmpty(output, "author", ParseHelper.rawTextToXml(item.getAuthor()));
        writeIfNotEmpty(output, "ownerid", ParseHelper.rawTextToXml(item.getOwnerId()));
        writeIfNotEmpty(output, "warnmsg", ParseHelper.rawTextToXml(item.getWarningMessage()));
        writeInteger(output, "warnlvl", item.getWarningLevel());
        writeIfNotEmpty(output, "warnverify", ParseHelper.rawTextToXml(item.getWarningVerify()));
        writeIfNotEmpty(output, "serverrqrd", ParseHelper.rawTextToXml(ParseHelper.booleanToString(item.isServerRequired())));
        writeIfNotEmpty(output, "secret", ParseHelper.rawTextToXml(item.getSecret()));
        writeIfNotEmpty(output, "wndtitle", ParseHelper.rawTextToXml(item.getWindowTitle()));
        writeIfNotEmpty(output, "istemplate", ParseHelper.booleanToString(item.isTemplate()));
        writeIfNotEmpty(output, "infotemplate", ParseHelper.rawTextToXml(item.getInfoTemplate()));
        writeIfNotEmpty(output, "islink", ParseHelper.booleanToString(item.isLink()));
        writeIfNotEmpty(output, "linkeditem", ParseHelper.rawTextToXml(item.getLinkedItem()));

        // URLS
        if (!item.getUrls().isEmpty()) {
            // Each URL becomes its own url child of urls, and empty strings in the list are
            // dropped by writeIfNotEmpty.
            ParseHelper.writeTextLine(output, "<urls>");
            for (final String url: item.getUrls())
                writeIfNotEmpty(output, "url", ParseHelper.rawTextToXml(url));
            ParseHelper.writeTextLine(output, "</urls>");
        }

        // Custom fields
        if (item.getFields().size() > 0 && !item.isLink()) {
            ParseHelper.writeTextLine(output, "<customfields>");
            // Each field writes name, value and visibility as text and kind and type as enum
            // ordinals.
            for (int i = 0; i < item.getFields().size(); i++) {
                final PswField field = item.getFields().getItems(i);

                ParseHelper.writeTextLine(output, "<field>");
                writeIfNotEmpty(output, "name", ParseHelper.rawTextToXml(field.getName()));
                writeIfNotEmpty(output, "value", ParseHelper.rawTextToXml(field.getValue()));
                writeIfNotEmpty(output, "visible", ParseHelper.rawTextToXml(ParseHelper.booleanToString(field.getVisible())));
                writeInteger(output, "kind", field.getKind().ordinal());
                writeInteger(output, "type", field.getType().ordinal());
                ParseHelper.writeTextLine(output, "</field>");
            }
            ParseHelper.writeTextLine(output, "</customfields>");
        }

        // TANs
        if (item.getTans().size() > 0) {
            ParseHelper.writeTextLine(output, "<tans>");
            for (int i = 0; i < item.getTans().size(); i++) {
                final TanItem tan = item.getTans().getItems(i);

                ParseHelper.writeTextLine(output, "<tan>");
                writeIfNotEmpty(output, "number", ParseHelper.rawTextToXml(tan.getSNumber()));
                writeIfNotEmpty(output, "value", ParseHelper.rawTextToXml(tan.getValue()));
                // The used date is written only when its stored number is greater than 1, so 0 and
                // 1 both mean "not used" and produce no element.
                if (tan.getUsed() > 1) ParseHelper.writeTextLine(output, String.format("<used fmt=\"dd.mm.yyyy hh:mm:ss\">%s</used>", DateFormat.format("dd.MM.yyyy HH:mm:ss", DateTimeHelper.parseDelphiDateTime(tan.getUsed()))));
                // The amount element is always written, formatted by currencyToString, even for a
                // TAN with no other data.
                ParseHelper.writeTextLine(output, String.format("<amount>%s</amount>", ParseHelper.currencyToString(tan.getAmount())));
                writeIfNotEmpty(output, "comment", ParseHelper.rawTextToXml(tan.getComment()));
                writeIfNotEmpty(output, "ccode", ParseHelper.rawTextToXml(tan.getCCode()));
                ParseHelper.writeTextLine(output, "</tan>");
            }
            ParseHelper.writeTextLine(output, "</tans>");
        }
    }

    /**
     * Writes a single element only when the value is neither null nor empty, so absent fields
     * leave no empty tags. The value is inserted as is, so callers must escape it beforehand,
     * which the rawTextToXml calls do.
     */
    private static void writeIfNotEmpty(@NonNull final OutputStream output,
                                        @NonNull final String name,
                                        @Nullable final String value) throws IOException {
        if (!TextUtils.isEmpty(value))
            ParseHelper.writeTextLine(output, String.format("<%s>%s</%s>", name, value, name));
    }

    /**
     * Always writes the element, even for zero. Locale.US keeps the digits ASCII, so a value of -1
     * comes out as <name>-1</name>.
     */
    private static void writeInteger(@NonNull final OutputStream output,
                                     @NonNull final String name,
                                     final int value) throws IOException {
        ParseHelper.writeTextLine(output, String.format(Locale.US, "<%s>%d</%s>", name, value, name));
    }
}
