/*
 * Holds one password database in memory and reads and writes it as XML. That covers the entry
 * tree, the recycle bin, the info templates and the file-wide settings. The header is plain XML,
 * while the data section can be encrypted, Base64-encoded and optionally deflate-compressed.
 * loadFromStream parses the header first and, unless only the header is wanted, unwraps the data
 * section, parses it again and fills every collection through scanSubNodes. saveToStream reverses
 * this: it builds the data section in a memory buffer with writeSubItems and writeItem, then
 * encrypts it and writes it out. After a load, loaded() turns the stored permission bitmasks into
 * rights flags and can empty the collections. The lookup, move and counting helpers walk the group
 * tree recursively, because each group owns a nested Info2Items collection.
 */
package de.velmerix.passworddepot.model;

import de.velmerix.passworddepot.dependencies.Base64;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.model.attachment.Attachment;
import de.velmerix.passworddepot.model.attachment.Attachments;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.encryption.SecondKeyStorage;
import de.velmerix.passworddepot.model.enums.AutoCompleteMethod;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.enums.Importance;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.enums.KeepHistory;
import de.velmerix.passworddepot.model.enums.RndType;
import de.velmerix.passworddepot.model.exceptions.InvalidFileFormatException;
import de.velmerix.passworddepot.model.exceptions.InvalidPasswordException;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.helper.FingerPrintHelper;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.helper.XmlHelper;
import de.velmerix.passworddepot.model.history.MPHistoryItems;
import de.velmerix.passworddepot.model.icon.IconItem;
import de.velmerix.passworddepot.model.icon.IconItems;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.key.Key128;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.permissions.AccessPermission;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;
import de.velmerix.passworddepot.model.tan.TanItems;
import de.velmerix.passworddepot.model.template.AutoComplete;
import de.velmerix.passworddepot.model.template.GenTemplate;
import de.velmerix.passworddepot.model.template.GenTemplates;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.Pair;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * secondKeys and dbOpenTime are static, so every instance shares them, while all other state
 * belongs to one instance.
 */
public class PassFile
{
    //constants
    public final static int RECYCLE_BIN_KEEP_NUMBER = 1000;
    /**
     * Thrown when the XML structure is missing required elements, as opposed to a decryption
     * failure.
     */
    public final static String MESSAGE_INVALID_FILE_FORMAT = "Invalid file format.";
    /**
     * Thrown when decryption, decompression or the second parse fails, because a wrong key
     * produces bytes that cannot be parsed as XML.
     */
    private final static String MESSAGE_INVALID_PASSWORD = "Invalid credentials";
    /**
     * Default for maxHistory; saveToStream writes the maxhistory element only when the value
     * differs from this.
     */
    public final static int MAX_HISTORY_COUNT = 7;
    /**
     * Sentinel for the infoClasses bitmask, with every bit but the sign bit set; the infoclasses
     * element is saved only when the value differs from it.
     */
    public final static int ALL_INFO_CLASSES = Integer.MAX_VALUE;

    //fields
    private int accessLimitHours;
    /**
     * Read from the limittime attribute of accesspolicy and written back unchanged on save.
     */
    private double accessLimitTime;
    private boolean accessPolicy;
    private String accessTimeServer;
    private String backupDisplayName;
    private int backupInterval;
    private String backupPath;
    private boolean canSeal;
    private boolean canShare;
    private String comments;
    /**
     * Read from the header, but saveToStream writes a fixed dataformat of 18 whatever value was
     * loaded.
     */
    private int dataFormat;
    /**
     * Identifies the file; loadFromStream and loaded() generate a new one when it is null or
     * empty, and the header always carries it.
     */
    private String fingerPrint;
    /**
     * Compared in isCorrectSecondKey; an empty value means any second key is accepted.
     */
    private String hash;
    /**
     * Written to the header only when non-empty.
     */
    private String hint;
    private boolean imageCustom;
    private String imageName;
    private double lastBackup;
    private double lastExpiryCheck;
    private boolean lastShowEditPass;
    private double lastSyncTime;
    /**
     * Loaded from logaccess and written back only when true.
     */
    private boolean logAcess;
    private boolean mustUseSecondPass;
    private boolean needConversion;
    private boolean offline;
    /**
     * Optional filter consulted by writeSubItems for each item; when it returns false, that item
     * is left out of the saved file.
     */
    private OnExportItemEvent onExportItemEvent;
    private String ownerId;
    private String pdServer;
    /**
     * Loaded from reasondelete and written only when true.
     */
    private boolean reasonDelete;
    private int serverPort;
    private double serverTime;
    private String serverUser;
    private String userId;

    /**
     * Root collection of entries; it has no owner group, so writeSubItems writes its items without
     * a surrounding group element.
     */
    private final Info2Items passwords = new Info2Items(null);
    /**
     * Recycle-bin collection; saving it passes forTrash, which adds the sourceid and deletedby
     * data.
     */
    private final Info2Items trashCan = new Info2Items(null);
    /**
     * Master-password history; each item is saved as a hash plus a creation time inside
     * mphistoryitems.
     */
    private final MPHistoryItems mpHistoryItems = new MPHistoryItems();
    private final IconItems iconItems = new IconItems();
    private final PswFields globalFields = new PswFields(null);
    /**
     * Saved by ordinal and omitted when Local, so Local is what a file without backuplocation
     * loads as.
     */
    private FileLocation backupLocation = FileLocation.Local;
    private final GenTemplates genTemplates = new GenTemplates();
    /**
     * Per-item allow flags keyed by item fingerprint; applyEntriesAccess copies them onto the
     * items.
     */
    private final Map<String, Integer> accessAllow = new HashMap<>();
    /**
     * Per-item deny flags keyed by item fingerprint, handled like accessAllow.
     */
    private final Map<String, Integer> accessDeny = new HashMap<>();
    /**
     * Static store for second keys that have passed verification, filled by isCorrectSecondKey and
     * shared by all instances.
     */
    public static SecondKeyStorage secondKeys = new SecondKeyStorage();
    private final List<String> favorites = new ArrayList<>();
    /**
     * Case-insensitive order, so entries differing only in case, such as "abc" and "ABC", collapse
     * to one.
     */
    private final TreeSet<String> sitesToIgnore = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Collected from item categories during scanSubNodes and merged with the saved categories
     * list; kept case-insensitive like sitesToIgnore.
     */
    private final TreeSet<String> categories = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Header enums default to their first constants, matching the 0 default that loadFromStream
     * uses when an element is missing.
     */
    private AuthenticationType authType = AuthenticationType.PasswordOnly;
    private EncryptionType encryptionType = EncryptionType.AES_ECB;
    private KDFType kdfType = KDFType.LMD;
    /**
     * 4096 is the default both here and in loadFromStream, and saveToStream omits kdfiterations
     * when it equals 4096.
     */
    private int kdfIterations = 4096;
    /**
     * Loaded from accesspermissions; when non-empty, updateAccessRights rebuilds accessRights and
     * both per-item maps from these entries.
     */
    private final List<AccessPermission> accessPermissions = new ArrayList<>();
    /**
     * Collection for info templates, flagged through setTemplates in the constructor and saved
     * under infotemplates.
     */
    private final Info2Items infoTemplates = new Info2Items(null);
    /**
     * Set from the header encrypted element, which defaults to true; it decides whether the data
     * section is decrypted and how global field values are read.
     */
    private boolean isFileEncrypted = true;
    private FileType fileType = FileType.PSWE;
    /**
     * Template names for auto-completion, filled from item templates while loading and seeded with
     * defaults in the constructor.
     */
    private final TreeSet<String> autoCompletes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Rights bitmask; -1 sets every bit, so each bit test in updateAccessRights passes until
     * permissions replace the value.
     */
    private int accessRights;
    /**
     * Only changed through setModified; no code here sets it while editing.
     */
    private boolean modified;
    //permission flags
    private boolean canRead;
    private boolean canModify;
    private boolean canDelete;
    private boolean canInsert;
    private boolean canSecondPass;
    //end flags
    private int recycleKeepNumber;
    private int maxHistory;
    private boolean keepHistory;
    private boolean policyForce;
    private int policyMinLength;
    private boolean policyIncludeAtLeast;
    private int policyMinGroups;
    /**
     * Written and read as a plain integer inside the policyforce element.
     */
    private int policySelectedGroups;
    private boolean dictionaryCheck;
    private double lastModified;
    /**
     * Applies only to encrypted saves; saveToStream writes compressed as false whenever
     * savePasswords is false.
     */
    private boolean compressed;
    /**
     * Bitmask read from infoclasses, defaulting to ALL_INFO_CLASSES when the element is absent.
     */
    private int infoClasses;
    /**
     * -1 means no image index; it is saved only when it differs from -1.
     */
    private int imageIndex;

    /**
     * Static and shared by all instances; nothing in this class reads or writes it.
     */
    public static double dbOpenTime = 0;

    //constructor
    public PassFile(Object owner)
    {
        // Links the root collection back to this file before anything is added to it.
        passwords.setPassFile(this);
        // Starts with all rights bits set, so the can* flags stay true unless a load brings an
        // access policy.
        accessRights = -1;
        modified = false;

        // Rights flags start permissive and are recomputed only by applyAccessRights.
        canRead = true;
        canModify = true;
        canDelete = true;
        canInsert = true;
        canSecondPass = true;

        // These defaults match the values that saveToStream treats as defaults and leaves out of
        // the file.
        recycleKeepNumber = RECYCLE_BIN_KEEP_NUMBER;
        maxHistory = MAX_HISTORY_COUNT;
        keepHistory = true;
        policyForce = true;
        policyMinLength = 10;
        policyIncludeAtLeast = true;
        policyMinGroups = 3;
        policySelectedGroups = 15;
        dictionaryCheck = true;

        // The recycle bin and the template collection are linked back to this file and flagged, so
        // their items can tell which collection they live in.
        trashCan.setPassFile(this);
        trashCan.setTrash(true);
        infoTemplates.setPassFile(this);
        infoTemplates.setTemplates(true);
        // A new file counts as modified at creation time.
        lastModified = DateTimeHelper.now();
        // Seeds autoCompletes with its default entries before any load adds more.
        addDefaultAutoCompletes();
        compressed = false;
        // Every info class is enabled until a loaded infoclasses value narrows it.
        infoClasses = ALL_INFO_CLASSES;
        imageIndex = -1;
    }

    /**
     * Reads a whole database from XML; with headerOnly it stops after the header fields, and
     * passKey is used only when the data section is encrypted.
     */
    public void loadFromStream(InputStream stream, Key256 passKey, boolean headerOnly) throws Exception
    {
        // One factory and builder parse both the outer document and the decrypted inner document.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        //reject DOCTYPE declarations where the parser supports it, so no external entities are resolved
        try
        {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException e)
        {
        }

        // The same builder, and so the same DOCTYPE setting, is reused for the decrypted inner
        // document.
        DocumentBuilder builder = factory.newDocumentBuilder();
        //read main document
        Document document = builder.parse(stream);
        //read passworddepotfile
        Node passworddepotfile = XmlHelper.findChild(document.getChildNodes(), "passwordfile");

        // Covers both a missing root and an empty root element.
        if (passworddepotfile == null || !passworddepotfile.hasChildNodes())
            throw new InvalidFileFormatException(MESSAGE_INVALID_FILE_FORMAT);

        //read header
        Node header = XmlHelper.findChild(passworddepotfile.getChildNodes(), "header");
        if (header == null)
            throw new InvalidFileFormatException(MESSAGE_INVALID_FILE_FORMAT);

        // Header values are child elements; missing ones fall back to the defaults passed to each
        // ParseHelper call.
        NodeList list = header.getChildNodes();
        // Defaults to true, so a header without an encrypted element is treated as encrypted.
        isFileEncrypted = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "encrypted"), true);
        compressed = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "compressed"), false);
        comments = XmlHelper.getChildValue(list, "comments");
        hint = XmlHelper.getChildValue(list, "hint");
        dataFormat = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "dataformat"), 0);
        // Enums are stored by ordinal; a value outside the constant range throws
        // ArrayIndexOutOfBoundsException, which leaves this method because it is outside any try
        // block.
        authType = AuthenticationType.values()[ParseHelper.stringToInt(XmlHelper.getChildValue(list, "authtype"), 0)];
        encryptionType = EncryptionType.values()[ParseHelper.stringToInt(XmlHelper.getChildValue(list, "enctype"), 0)];
        kdfType = KDFType.values()[ParseHelper.stringToInt(XmlHelper.getChildValue(list, "kdftype"), 0)];
        // Missing kdfiterations falls back to 4096, the same value saveToStream omits.
        kdfIterations = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "kdfiterations"), 4096);

        // Used as the lastsynctime default, so a file without one counts as synced at load time.
        double now = DateTimeHelper.now();
        // If any of these four values fails to parse, the ones after it keep their earlier values
        // and loading continues.
        try
        {
            lastSyncTime = ParseHelper.stringToDouble(XmlHelper.getChildValue(list, "lastsynctime"), now);
            lastBackup = ParseHelper.stringToDouble(XmlHelper.getChildValue(list, "lastbackup"), 0);
            lastExpiryCheck = ParseHelper.stringToDouble(XmlHelper.getChildValue(list, "lastexpirycheck"), 0);
            lastModified = ParseHelper.stringToDouble(XmlHelper.getChildValue(list, "lastmodified"), 0);
        }
        catch (Exception ex)
        {
        }

        pdServer = XmlHelper.getChildValue(list, "pdserver");
        serverPort = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "serverport"), 0);
        serverTime = ParseHelper.stringToDouble(XmlHelper.getChildValue(list, "servertime"), 0);
        serverUser = XmlHelper.getChildValue(list, "serveruser");
        offline = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "offline"), false);
        String value = XmlHelper.getChildValue(list, "fingerprint");
        fingerPrint = value;

        // A file without a fingerprint gets a fresh one, so every loaded file has an identifier.
        if (value == null || value.isEmpty())
            fingerPrint = FingerPrintHelper.getNewFingerPrint();

        // A failure here, including a backuplocation ordinal outside FileLocation, leaves the
        // remaining backup fields at their earlier values without stopping the load.
        try
        {
            backupInterval = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "backupinterval"), 0);
            backupPath = XmlHelper.getChildValue(list, "backuppath");
            // Stored in encoded form through EncryptionHelper.getEnc on save; getDec reverses it
            // here.
            backupDisplayName = EncryptionHelper.getDec(XmlHelper.getChildValue(list, "backupserver"));
            int location = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "backuplocation"), 0);
            backupLocation = FileLocation.values()[location];
        }
        catch (Exception e)
        {
        }

        // Defaults are the current field values, so a missing element keeps the constructor
        // default; for example, keephistory absent leaves true.
        lastShowEditPass = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "lastshoweditpass"), lastShowEditPass);
        keepHistory = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "keephistory"), keepHistory);
        maxHistory = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "maxhistory"), maxHistory);
        recycleKeepNumber = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "recyclekeepnumber"), recycleKeepNumber);
        // Missing imageindex resets to -1, so values from an earlier load on the same instance do
        // not carry over.
        imageIndex = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "imageindex"), -1);
        imageCustom = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "imagecustom"), false);
        imageName = XmlHelper.getChildValue(list, "imagename");

        // Second-key verification hash, read as plain text from the header.
        hash = XmlHelper.getChildValue(list, "hash");

        // Returns before touching the collections, so a header-only read leaves earlier entries in
        // place.
        if (headerOnly)
            return;

        //load elements from file
        Node data = XmlHelper.findChild(passworddepotfile.getChildNodes(), "data");

        if (data == null)
            throw new InvalidFileFormatException(MESSAGE_INVALID_FILE_FORMAT);

        // For encrypted files the data text is Base64-decoded, decrypted with the header's
        // encryption type, inflated when compressed, and parsed again; the decrypted document's
        // root must be encrypted.
        if (isFileEncrypted)
        {
            try
            {
                byte[] internalBase64 = Base64.decode(data.getTextContent(), Base64.NO_WRAP);
                // encryptionType comes from the header read above, so the header must be parsed
                // before this step.
                byte[] dec = EncryptionHelper.decrypt(passKey.key, internalBase64, encryptionType);
                // Decompression comes after decryption, the reverse of saveToStream, which
                // compresses before encrypting.
                if (compressed) dec = decompress(dec);
                InputStream decrypted = new ByteArrayInputStream(dec);
                document = builder.parse(decrypted);
                data = XmlHelper.findChild(document.getChildNodes(), "encrypted");
            }
            catch (Exception e)
            {
                // Every failure in this chain is reported as a wrong password, because
                // undecryptable or unparseable content is what a wrong key produces.
                throw new InvalidPasswordException(MESSAGE_INVALID_PASSWORD);
            }
        }

        // Reached when the decrypted document has no encrypted root element.
        if (data == null)
            throw new InvalidPasswordException(MESSAGE_INVALID_PASSWORD);

        // For unencrypted files these are the children of data itself; for encrypted ones, the
        // children of the decrypted encrypted element.
        list = data.getChildNodes();

        if (list == null)
            throw new InvalidFileFormatException(MESSAGE_INVALID_FILE_FORMAT);

        // The passwords element is required; its absence means a wrong key for an encrypted file
        // and a bad format for a plain one.
        Node passwords = XmlHelper.findChild(list, "passwords");

        if (passwords == null)
        {
            if (isFileEncrypted)
                throw new InvalidPasswordException(MESSAGE_INVALID_PASSWORD);
            else
                throw new InvalidFileFormatException(MESSAGE_INVALID_FILE_FORMAT);
        }

        // All collections are cleared only once the passwords node is found, so a load that fails
        // before this point keeps the previous contents.
        this.passwords.getItems().clear();
        trashCan.getItems().clear();
        favorites.clear();
        sitesToIgnore.clear();
        categories.clear();
        mpHistoryItems.clear();
        globalFields.clear();
        genTemplates.clear();
        iconItems.clear();
        accessAllow.clear();
        accessDeny.clear();
        accessPermissions.clear();
        infoTemplates.clear();

        // Besides filling the tree, scanning adds every item's category and template to categories
        // and autoCompletes; autoCompletes is not cleared, so values from earlier loads remain.
        scanSubNodes(this.passwords, passwords.getChildNodes());

        //scan recyclebin
        Node recyclebin = XmlHelper.findChild(list, "recyclebin");

        if (recyclebin != null)
            scanSubNodes(trashCan, recyclebin.getChildNodes());

        Node infotemplates = XmlHelper.findChild(list, "infotemplates");

        if (infotemplates != null)
            scanSubNodes(infoTemplates, infotemplates.getChildNodes());

        //read favorites
        favorites.addAll(ParseHelper.listFromString(XmlHelper.getChildValue(list, "favorites")));
        // The saved list is stored as one delimited string that ParseHelper.listFromString splits.
        sitesToIgnore.addAll(ParseHelper.listFromString(XmlHelper.getChildValue(list, "sitestoignore")));
        // Added after scanning, so categories ends up holding both the item categories and the
        // saved list, with case-insensitive duplicates merged.
        categories.addAll(ParseHelper.listFromString(XmlHelper.getChildValue(list, "categories")));

        // The local variable shadows the field, so the field is reached through this.
        Node mpHistoryItems = XmlHelper.findChild(list, "mphistoryitems");

        if (mpHistoryItems != null)
            this.mpHistoryItems.fillFromXml(mpHistoryItems);

        Node globalFields = XmlHelper.findChild(list, "globalfields");

        if (globalFields != null)
        {
            NodeList fields = globalFields.getChildNodes();

            if (fields != null)
            {
                // Each child node becomes one global field, built from its name, value and visible
                // attributes.
                for (int i = 0; i < fields.getLength(); i++)
                {
                    Node fieldNode = fields.item(i);
                    NamedNodeMap attributes = fieldNode.getAttributes();
                    PswField field = this.globalFields.add();
                    field.setName(XmlHelper.getAttributeValue(attributes, "name"));
                    // visible defaults to true when the attribute is missing.
                    field.setVisible(ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "visible"), true));

                    // Encrypted files keep field values in crypto form, matching saveToStream,
                    // which writes getValueCrypto when savePasswords is set.
                    if (isFileEncrypted)
                        field.setValueCrypto(XmlHelper.getAttributeValue(attributes, "value"));
                    else
                        field.setValue(XmlHelper.getAttributeValue(attributes, "value"));
                }
            }
        }

        // Per-item allow and deny flags, stored as serialized maps; updateAccessRights may later
        // rebuild them from accessPermissions.
        accessAllow.putAll(ParseHelper.mapFromString(XmlHelper.getChildValue(list, "accessallow")));
        accessDeny.putAll(ParseHelper.mapFromString(XmlHelper.getChildValue(list, "accessdeny")));

        // Missing attributes on accesspolicy keep the current field values, except limithours and
        // limittime, which reset to 0.
        Node accessPolicy = XmlHelper.findChild(list, "accesspolicy");

        if (accessPolicy != null)
        {
            NamedNodeMap attributes = accessPolicy.getAttributes();
            this.accessPolicy = ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "active"), this.accessPolicy);
            // Defaults to the current accessRights, which is -1 on a fresh instance.
            accessRights = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "rights"), accessRights);
            accessLimitHours = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "limithours"), 0);
            accessTimeServer = XmlHelper.getAttributeValue(attributes, "timeserver");
            accessLimitTime = ParseHelper.stringToDouble(XmlHelper.getAttributeValue(attributes, "limittime"), 0);
        }

        // Each child node is handed whole to the AccessPermission constructor.
        Node accessPermissions = XmlHelper.findChild(list, "accesspermissions");

        if (accessPermissions != null)
        {
            NodeList permissions = accessPermissions.getChildNodes();

            if (permissions != null)
            {
                for (int i = 0; i < permissions.getLength(); i++)
                {
                    AccessPermission accessPermission = new AccessPermission(permissions.item(i));
                    this.accessPermissions.add(accessPermission);
                }
            }
        }

        // userId is compared with each permission's issuer in updateAccessRights, so permissions
        // issued by this user are skipped there.
        ownerId = XmlHelper.getChildValue(list, "ownerid");
        userId = XmlHelper.getChildValue(list, "userid");
        logAcess = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "logaccess"), logAcess);
        reasonDelete = ParseHelper.stringToBoolean(XmlHelper.getChildValue(list, "reasondelete"), reasonDelete);
        // Password-policy attributes; each missing attribute keeps its current value.
        Node policyForce = XmlHelper.findChild(list, "policyforce");

        if (policyForce != null)
        {
            NamedNodeMap attributes = policyForce.getAttributes();
            this.policyForce = ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "active"), this.policyForce);
            dictionaryCheck = ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "dictionary"), dictionaryCheck);
            policyMinLength = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "minlength"), policyMinLength);
            policyIncludeAtLeast = ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "includeatleast"), policyIncludeAtLeast);
            policyMinGroups = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "mingroups"), policyMinGroups);
            policySelectedGroups = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "selectedgroups"), policySelectedGroups);
            mustUseSecondPass = ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "mustusesecondpass"), mustUseSecondPass);
        }

        // Generator templates parse themselves from their node.
        Node genTemplates = XmlHelper.findChild(list, "gentemplates");

        if (genTemplates != null)
            this.genTemplates.fillFromXml(genTemplates);

        // A missing infoclasses element resets the mask to all classes.
        infoClasses = ParseHelper.stringToInt(XmlHelper.getChildValue(list, "infoclasses"), ALL_INFO_CLASSES);

        // Icon children carry name, crc and hidden as attributes, and small and large images as
        // Base64 text in child elements.
        Node iconItems = XmlHelper.findChild(list, "iconitems");

        if (iconItems != null)
        {
            NodeList iconItemNodes = iconItems.getChildNodes();

            if (iconItemNodes != null)
            {
                for (int i = 0; i < iconItemNodes.getLength(); i++)
                {
                    NamedNodeMap attributes = iconItemNodes.item(i).getAttributes();
                    NodeList children = iconItemNodes.item(i).getChildNodes();
                    IconItem iconItem = this.iconItems.add();
                    iconItem.setName(XmlHelper.getAttributeValue(attributes, "name"));
                    // A missing crc becomes 0.
                    iconItem.setCrc(ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "crc"), 0));
                    iconItem.setHidden(ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "hidden"), false));

                    if (children != null)
                    {
                        Node small = XmlHelper.findChild(children, "small");

                        if (small != null)
                            iconItem.setSmallData(Base64.decode(small.getTextContent(), Base64.NO_WRAP));

                        Node large = XmlHelper.findChild(children, "large");

                        if (large != null)
                            iconItem.setLargeData(Base64.decode(large.getTextContent(), Base64.NO_WRAP));
                    }
                }
            }
        }
    }

    /**
     * Writes the database as XML; when savePasswords is set, the data section is wrapped in
     * encrypted, optionally compressed, encrypted with passKey and Base64-encoded; otherwise it is
     * written as plain XML and passKey is not used.
     */
    public void saveToStream(OutputStream stream, boolean savePasswords, Key256 passKey) throws Exception
    {
        //write header
        ParseHelper.writeText(stream, "<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        // Everything is written as pre-escaped text pieces rather than built as a DOM, so each
        // user string must pass through rawTextToXml.
        ParseHelper.writeText(stream, "<passwordfile xmlns=\"https://www.password-depot.de/schemas/passwordfile/17.0/passwordfile.xsd\">");
        ParseHelper.writeText(stream, "<header>");
        ParseHelper.writeText(stream, String.format("<application>%s</application>", "Password Depot"));
        // The encrypted flag follows savePasswords, not the isFileEncrypted value read at load.
        ParseHelper.writeText(stream, String.format("<encrypted>%s</encrypted>", ParseHelper.booleanToString(savePasswords)));
        // Compression is recorded only for encrypted saves, because only that path compresses;
        // load inflates only when both flags are true.
        ParseHelper.writeText(stream, String.format("<compressed>%s</compressed>", ParseHelper.booleanToString(savePasswords && compressed)));

        if (pdServer != null && !pdServer.isEmpty())
            ParseHelper.writeText(stream, String.format("<pdserver>%s</pdserver>", ParseHelper.rawTextToXml(pdServer)));

        // Throughout the header, date doubles of 1 or less are treated as unset and left out.
        if (serverTime > 1)
            ParseHelper.writeText(stream, String.format("<servertime>%s</servertime>", ParseHelper.doubleToString(serverTime)));

        // Integers are formatted with Locale.US so digits are not localized.
        if (serverPort > 0)
            ParseHelper.writeText(stream, String.format(Locale.US, "<serverport>%d</serverport>", serverPort));

        if (serverUser != null && !serverUser.isEmpty())
            ParseHelper.writeText(stream, String.format("<serveruser>%s</serveruser>", ParseHelper.rawTextToXml(serverUser)));

        if (offline)
            ParseHelper.writeText(stream, String.format("<offline>%s</offline>", ParseHelper.booleanToString(offline)));

        // Enums are written by ordinal, so reordering constants in the nested enums would change
        // the meaning of saved files.
        ParseHelper.writeText(stream, String.format(Locale.US, "<authtype>%d</authtype>", authType.ordinal()));
        ParseHelper.writeText(stream, String.format(Locale.US, "<enctype>%d</enctype>", encryptionType.ordinal()));
        ParseHelper.writeText(stream, String.format(Locale.US, "<kdftype>%d</kdftype>", kdfType.ordinal()));

        // Omitted at the default of 4096, the same default loadFromStream applies.
        if (kdfIterations != 4096)
            ParseHelper.writeText(stream, String.format(Locale.US, "<kdfiterations>%d</kdfiterations>", kdfIterations));

        if (comments != null && !comments.isEmpty())
            ParseHelper.writeText(stream, String.format("<comments>%s</comments>", ParseHelper.rawTextToXml(comments)));

        // The format number is written as 18 regardless of the dataFormat value that was loaded.
        ParseHelper.writeText(stream, String.format(Locale.US, "<dataformat>%d</dataformat>", 18));

        // Written unconditionally, unlike the other timestamps.
        ParseHelper.writeText(stream, String.format("<lastsynctime>%s</lastsynctime>", ParseHelper.doubleToString(lastSyncTime)));

        if (lastExpiryCheck > 1)
            ParseHelper.writeText(stream, String.format("<lastexpirycheck>%s</lastexpirycheck>", ParseHelper.doubleToString(lastExpiryCheck)));

        if (lastModified > 1)
            ParseHelper.writeText(stream, String.format("<lastmodified>%s</lastmodified>", ParseHelper.doubleToString(lastModified)));

        if (lastBackup > 1)
            ParseHelper.writeText(stream, String.format("<lastbackup>%s</lastbackup>", ParseHelper.doubleToString(lastBackup)));

        // The current time is stamped on every save; loadFromStream does not read it back.
        ParseHelper.writeText(stream, String.format("<datetime>%s</datetime>", ParseHelper.doubleToString(DateTimeHelper.now())));

        if (hint != null && !hint.isEmpty())
            ParseHelper.writeText(stream, String.format("<hint>%s</hint>", ParseHelper.rawTextToXml(hint)));

        // The fingerprint is written unconditionally, so loaded() or loadFromStream must have set
        // it beforehand.
        ParseHelper.writeText(stream, String.format("<fingerprint>%s</fingerprint>", ParseHelper.rawTextToXml(fingerPrint)));

        if (backupInterval > 0)
            ParseHelper.writeText(stream, String.format(Locale.US, "<backupinterval>%d</backupinterval>", backupInterval));

        if (backupPath != null && !backupPath.isEmpty())
            ParseHelper.writeText(stream, String.format("<backuppath>%s</backuppath>", ParseHelper.rawTextToXml(backupPath)));

        // Stored encoded through getEnc, the counterpart of the getDec call in loadFromStream.
        if (backupDisplayName != null && !backupDisplayName.isEmpty())
            ParseHelper.writeText(stream, String.format("<backupserver>%s</backupserver>", ParseHelper.rawTextToXml(EncryptionHelper.getEnc(backupDisplayName))));

        // Local is left out because a missing backuplocation loads as ordinal 0, which is Local.
        if (backupLocation != FileLocation.Local)
            ParseHelper.writeText(stream, String.format(Locale.US, "<backuplocation>%d</backuplocation>", backupLocation.ordinal()));

        if (lastShowEditPass)
            ParseHelper.writeText(stream, String.format("<lastshoweditpass>%s</lastshoweditpass>", ParseHelper.booleanToString(lastShowEditPass)));

        // Written only when false, because a missing element loads as the default true.
        if (!keepHistory)
            ParseHelper.writeText(stream, String.format("<keephistory>%s</keephistory>", ParseHelper.booleanToString(keepHistory)));

        if (maxHistory != MAX_HISTORY_COUNT)
            ParseHelper.writeText(stream, String.format(Locale.US, "<maxhistory>%d</maxhistory>", maxHistory));

        if (recycleKeepNumber != RECYCLE_BIN_KEEP_NUMBER)
            ParseHelper.writeText(stream, String.format(Locale.US, "<recyclekeepnumber>%d</recyclekeepnumber>", recycleKeepNumber));

        if (imageIndex != -1)
            ParseHelper.writeText(stream, String.format(Locale.US, "<imageindex>%d</imageindex>", imageIndex));

        if (imageCustom)
            ParseHelper.writeText(stream, String.format("<imagecustom>%s</imagecustom>", ParseHelper.booleanToString(imageCustom)));

        if (!StringHelper.isEmpty(hash))
            ParseHelper.writeText(stream, String.format("<hash>%s</hash>", ParseHelper.rawTextToXml(hash)));

        if (!StringHelper.isEmpty(imageName))
            ParseHelper.writeText(stream, String.format("<imagename>%s</imagename>", ParseHelper.rawTextToXml(imageName)));

        // The header is written straight to the output, while the data section below is collected
        // in memory first.
        ParseHelper.writeText(stream, "</header>");
        //write main part
        ParseHelper.writeText(stream, "<data>");
        // The data section is built in full in memory so it can be compressed and encrypted as a
        // single block.
        ByteArrayOutputStream encryptedStream = new ByteArrayOutputStream();

        // loadFromStream looks for this wrapper as the root of the decrypted document.
        if (savePasswords)
            ParseHelper.writeText(encryptedStream, "<encrypted>");

        ParseHelper.writeText(encryptedStream, "<passwords>");
        //write passwords
        writeSubItems(encryptedStream, passwords, false);

        // An empty passwords element is still written, because load requires its presence.
        ParseHelper.writeText(encryptedStream, "</passwords>");

        //trash can
        if (trashCan.size() > 0)
        {
            // Recycle-bin items are written with forTrash set, adding sourceid and deletedby.
            ParseHelper.writeText(encryptedStream, "<recyclebin>");
            writeSubItems(encryptedStream, trashCan, true);
            ParseHelper.writeText(encryptedStream, "</recyclebin>");
        }

        // Template items are written without the trash-only data.
        if (infoTemplates.size() > 0)
        {
            ParseHelper.writeText(encryptedStream, "<infotemplates>");
            writeSubItems(encryptedStream, infoTemplates, false);
            ParseHelper.writeText(encryptedStream, "</infotemplates>");
        }

        // Favorites are saved as one delimited string, which load splits with listFromString.
        if (!favorites.isEmpty())
        {
            ParseHelper.writeText(encryptedStream, "<favorites>");
            ParseHelper.writeText(encryptedStream, ParseHelper.listToString(favorites));
            ParseHelper.writeText(encryptedStream, "</favorites>");
        }

        if (!sitesToIgnore.isEmpty())
        {
            ParseHelper.writeText(encryptedStream, "<sitestoignore>");
            // The case-insensitive sets are joined into one string and escaped before writing.
            ParseHelper.writeText(encryptedStream, ParseHelper.rawTextToXml(ParseHelper.treeSetToString(sitesToIgnore)));
            ParseHelper.writeText(encryptedStream, "</sitestoignore>");
        }

        if (!categories.isEmpty())
        {
            ParseHelper.writeText(encryptedStream, "<categories>");
            ParseHelper.writeText(encryptedStream, ParseHelper.rawTextToXml(ParseHelper.treeSetToString(categories)));
            ParseHelper.writeText(encryptedStream, "</categories>");
        }

        // Each history entry is written as an empty item element with hash and created attributes.
        if (mpHistoryItems.size() > 0)
        {
            ParseHelper.writeText(encryptedStream, "<mphistoryitems>");

            for (int i = 0; i < mpHistoryItems.size(); i++)
                ParseHelper.writeText(encryptedStream, String.format("<item hash=\"%s\" created=\"%s\" />", mpHistoryItems.getItems(i).getHash(), ParseHelper.doubleToString(mpHistoryItems.getItems(i).getCreated())));

            ParseHelper.writeText(encryptedStream, "</mphistoryitems>");
        }

        if (globalFields.size() > 0)
        {
            ParseHelper.writeText(encryptedStream, "<globalfields>");

            for (int i = 0; i < globalFields.size(); i++)
            {
                PswField field = globalFields.getItems(i);
                // The value is the crypto form for encrypted saves and the plain form otherwise,
                // matching how loadFromStream picks setValueCrypto or setValue.
                ParseHelper.writeText(encryptedStream, String.format("<field name=\"%s\" value=\"%s\" visible=\"%s\" />",
                        ParseHelper.rawTextToXml(field.getName()),
                        ParseHelper.rawTextToXml(savePasswords ? field.getValueCrypto() : field.getValue()),
                        ParseHelper.booleanToString(field.getVisible())));
            }

            ParseHelper.writeText(encryptedStream, "</globalfields>");
        }

        if (!accessPermissions.isEmpty())
        {
            ParseHelper.writeText(encryptedStream, "<accesspermissions>");

            // Each permission writes its own XML through serialize.
            for (int i = 0; i < accessPermissions.size(); i++)
                accessPermissions.get(i).serialize(encryptedStream);

            ParseHelper.writeText(encryptedStream, "</accesspermissions>");
        }

        // The per-item maps are written in their current state, which may have been rebuilt from
        // accessPermissions by updateAccessRights.
        if (!accessAllow.isEmpty())
        {
            ParseHelper.writeText(encryptedStream, "<accessallow>");
            ParseHelper.writeText(encryptedStream, ParseHelper.mapToString(accessAllow));
            ParseHelper.writeText(encryptedStream, "</accessallow>");
        }

        if (!accessDeny.isEmpty())
        {
            ParseHelper.writeText(encryptedStream, "<accessdeny>");
            ParseHelper.writeText(encryptedStream, ParseHelper.mapToString(accessDeny));
            ParseHelper.writeText(encryptedStream, "</accessdeny>");
        }

        // The access policy element is written unconditionally, including the default rights value
        // of -1.
        ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<accesspolicy active=\"%s\" rights=\"%d\" " +
                        "limithours=\"%d\" timeserver=\"%s\" limittime=\"%s\" />",
                ParseHelper.booleanToString(accessPolicy),
                accessRights,
                accessLimitHours,
                ParseHelper.rawTextToXml(ParseHelper.wrapString(accessTimeServer)),
                ParseHelper.doubleToString(accessLimitTime))
        );

        // Written only when true, because a missing logaccess keeps the default false on load.
        if (logAcess)
            ParseHelper.writeText(encryptedStream, String.format("<logaccess>%s</logaccess>", ParseHelper.booleanToString(logAcess)));

        if (reasonDelete)
            ParseHelper.writeText(encryptedStream, String.format("<reasondelete>%s</reasondelete>", ParseHelper.booleanToString(reasonDelete)));

        if (!StringHelper.isEmpty(ownerId))
            ParseHelper.writeText(encryptedStream, String.format("<ownerid>%s</ownerid>", ownerId));

        if (!StringHelper.isEmpty(userId))
            ParseHelper.writeText(encryptedStream, String.format("<userid>%s</userid>", userId));

        // The password-policy element is written unconditionally, with all its attributes.
        ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<policyforce active=\"%s\" dictionary=\"%s\" " +
                        "minlength=\"%d\" includeatleast=\"%s\" mingroups=\"%d\" selectedgroups=\"%d\"" +
                        " mustusesecondpass=\"%s\" />",
                ParseHelper.booleanToString(policyForce),
                ParseHelper.booleanToString(dictionaryCheck),
                policyMinLength,
                ParseHelper.booleanToString(policyIncludeAtLeast),
                policyMinGroups,
                policySelectedGroups,
                ParseHelper.booleanToString(mustUseSecondPass)));

        // Each icon writes its own XML through serialize.
        if (iconItems.size() > 0)
        {
            ParseHelper.writeText(encryptedStream, "<iconitems>");

            for (int i = 0; i < iconItems.size(); i++)
                iconItems.getItems(i).serialize(encryptedStream);

            ParseHelper.writeText(encryptedStream, "</iconitems>");
        }

        // For each generator template, only settings that differ from the values this writer
        // treats as defaults are written: true for lower, upper, numbers, special and
        // checkdictionary; 10 for each pos; 20 for rounds; false for the remaining flags.
        if (genTemplates.size() > 0)
        {
            ParseHelper.writeText(encryptedStream, "<gentemplates>");

            for (int i = 0; i < genTemplates.size(); i++)
            {
                GenTemplate genTemplate = genTemplates.getItems(i);
                // The id is inserted as it is, while the name is escaped.
                ParseHelper.writeText(encryptedStream, String.format("<gentemplate name=\"%s\" id=\"%s\">",
                        ParseHelper.rawTextToXml(genTemplate.getTemplateName()),
                        genTemplate.getId()));

                if (genTemplate.isUseOnlyChars())
                    ParseHelper.writeText(encryptedStream, String.format("<useonlychars>%s</useonlychars>", ParseHelper.booleanToString(genTemplate.isUseOnlyChars())));

                if (genTemplate.getUseOnlyText() != null && !genTemplate.getUseOnlyText().isEmpty())
                    ParseHelper.writeText(encryptedStream, String.format("<useonlytext>%s</useonlytext>", ParseHelper.rawTextToXml(genTemplate.getUseOnlyText())));

                if (!genTemplate.isLower())
                    ParseHelper.writeText(encryptedStream, String.format("<lower>%s</lower>", ParseHelper.booleanToString(genTemplate.isLower())));

                if (genTemplate.getLowerPos() != 10)
                    ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<lowerpos>%d</lowerpos>", genTemplate.getLowerPos()));

                if (!genTemplate.isUpper())
                    ParseHelper.writeText(encryptedStream, String.format("<upper>%s</upper>", ParseHelper.booleanToString(genTemplate.isUpper())));

                if (genTemplate.getUpperPos() != 10)
                    ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<upperpos>%d</upperpos>", genTemplate.getUpperPos()));

                if (!genTemplate.isNumbers())
                    ParseHelper.writeText(encryptedStream, String.format("<numbers>%s</numbers>", ParseHelper.booleanToString(genTemplate.isNumbers())));

                if (genTemplate.getNumbersPos() != 10)
                    ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<numberspos>%d</numberspos>", genTemplate.getNumbersPos()));

                if (!genTemplate.isSpecial())
                    ParseHelper.writeText(encryptedStream, String.format("<special>%s</special>", ParseHelper.booleanToString(genTemplate.isSpecial())));

                if (genTemplate.getSpecialPos() != 10)
                    ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<specialpos>%d</specialpos>", genTemplate.getSpecialPos()));

                if (genTemplate.isAdditional())
                    ParseHelper.writeText(encryptedStream, String.format("<additional>%s</additional>", ParseHelper.booleanToString(genTemplate.isAdditional())));

                if (genTemplate.getAdditionalPos() != 10)
                    ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<additionalpos>%d</additionalpos>", genTemplate.getAdditionalPos()));

                if (genTemplate.getAdditionalText() != null && !genTemplate.getAdditionalText().isEmpty())
                    ParseHelper.writeText(encryptedStream, String.format("<additionaltext>%s</additionaltext>", ParseHelper.rawTextToXml(genTemplate.getAdditionalText())));

                if (genTemplate.isForcePwd())
                    ParseHelper.writeText(encryptedStream, String.format("<forcepwd>%s</forcepwd>", ParseHelper.booleanToString(genTemplate.isForcePwd())));

                if (genTemplate.isExclude2())
                    ParseHelper.writeText(encryptedStream, String.format("<exclude2>%s</exclude2>", ParseHelper.booleanToString(genTemplate.isExclude2())));

                if (genTemplate.isNoConsecutive())
                    ParseHelper.writeText(encryptedStream, String.format("<noconsecutive>%s</noconsecutive>", ParseHelper.booleanToString(genTemplate.isNoConsecutive())));

                // maxlength is written only when positive.
                if (genTemplate.getMaxLength() > 0)
                    ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<maxlength>%d</maxlength>", genTemplate.getMaxLength()));

                if (genTemplate.getRounds() != 20)
                    ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<rounds>%d</rounds>", genTemplate.getRounds()));

                if (!genTemplate.isCheckDictionary())
                    ParseHelper.writeText(encryptedStream, String.format("<checkdictionary>%s</checkdictionary>", ParseHelper.booleanToString(genTemplate.isCheckDictionary())));

                if (!StringHelper.isEmpty(genTemplate.getExcludeChars()))
                    ParseHelper.writeText(encryptedStream, String.format("<excludechars>%s</excludechars>", ParseHelper.rawTextToXml(genTemplate.getExcludeChars())));

                ParseHelper.writeText(encryptedStream, "</gentemplate>");
            }

            ParseHelper.writeText(encryptedStream, "</gentemplates>");
        }

        // Omitted when every class is enabled, matching the load default.
        if (infoClasses != ALL_INFO_CLASSES)
            ParseHelper.writeText(encryptedStream, String.format(Locale.US, "<infoclasses>%d</infoclasses>", infoClasses));

        // Closes the wrapper opened only for encrypted saves.
        if (savePasswords)
            ParseHelper.writeText(encryptedStream, "</encrypted>");

        // For plain saves these bytes go into data as they are; for encrypted saves they are
        // replaced below.
        byte[] data = encryptedStream.toByteArray();
        // Order is compress, then encrypt, then Base64; loadFromStream undoes it as Base64 decode,
        // decrypt, then inflate.
        if (savePasswords)
        {
            byte[] dataCompressed;
            if (compressed)
            {
                dataCompressed = compress(data);
                byte[] enc = EncryptionHelper.encrypt(passKey.key, dataCompressed, encryptionType);
                // NO_WRAP keeps the Base64 on one line inside the data element, matching the
                // NO_WRAP decode on load.
                data = Base64.encode(enc, Base64.NO_WRAP);
            }
            else
            {
                byte[] enc = EncryptionHelper.encrypt(passKey.key, data, encryptionType);
                data = Base64.encode(enc, Base64.NO_WRAP);
            }
        }

        // The data bytes sit between the data tags on the caller's stream, after the header.
        stream.write(data);

        ParseHelper.writeText(stream, "</data>");
        ParseHelper.writeText(stream, "</passwordfile>");
    }

    /**
     * Writes one collection; when the collection has an owner group, its items are wrapped in a
     * group element carrying the group's attributes, and nested groups are reached by recursing
     * into their sub-collections.
     */
    private void writeSubItems(ByteArrayOutputStream stream, Info2Items items, boolean forTrash) throws IOException
    {
        Info2Item owner = items.getOwner();

        if (owner != null)
        {
            StringBuilder groupTag = new StringBuilder();
            // The group's id is written as the name attribute, which is how scanSubNodes tells
            // groups from entries on load.
            groupTag.append(String.format(Locale.US, "<group name=\"%s\" fingerprint=\"%s\" imageindex=\"%d\" ",
                    ParseHelper.rawTextToXml(owner.getId()), owner.getFingerPrint(), owner.getImageIndex()));

            if (owner.isImageCustom())
                groupTag.append(String.format("imagecustom=\"%s\" ", ParseHelper.booleanToString(owner.isImageCustom())));

            if (!StringHelper.isEmpty(owner.getImageName()))
                groupTag.append(String.format("imagename=\"%s\" ", ParseHelper.rawTextToXml(owner.getImageName())));

            // The group's cDate is stored as lastmod, written only when greater than 1.
            if (owner.getcDate() > 1)
                groupTag.append(String.format("lastmod=\"%s\" ", ParseHelper.doubleToString(owner.getcDate())));

            if (!StringHelper.isEmpty(owner.getCategory()))
                groupTag.append(String.format("category=\"%s\" ", ParseHelper.rawTextToXml(owner.getCategory())));

            if (!StringHelper.isEmpty(owner.getCommentAsIs()))
                groupTag.append(String.format("comments=\"%s\" ", ParseHelper.rawTextToXml(owner.getCommentAsIs())));

            if (!StringHelper.isEmpty(owner.getHash()))
                groupTag.append(String.format("hash=\"%s\" ", ParseHelper.rawTextToXml(owner.getHash())));

            if (!StringHelper.isEmpty(owner.getTags()))
                groupTag.append(String.format("tags=\"%s\" ", ParseHelper.rawTextToXml(owner.getTags())));

            // Expiry is written only inside the open range from 1 to Integer.MAX_VALUE, so both
            // the unset value and a maximum value are left out.
            if (owner.geteDate() > 1 && owner.geteDate() < Integer.MAX_VALUE)
                groupTag.append(String.format("expirydate=\"%s\" ", ParseHelper.doubleToString(owner.geteDate())));

            // Importance is written by ordinal only when it is not Normal.
            if (owner.getImportance() != Importance.Normal)
                groupTag.append(String.format(Locale.US, "importance=\"%d\" ", owner.getImportance().ordinal()));

            // sourceid and deletedby are written only for recycle-bin content.
            if (forTrash)
            {
                if (!StringHelper.isEmpty(owner.getSourceID()))
                    groupTag.append(String.format("sourceid=\"%s\" ", ParseHelper.rawTextToXml(owner.getSourceID())));

                if (!StringHelper.isEmpty(owner.getDeletedBy()))
                    groupTag.append(String.format("deletedby=\"%s\" ", ParseHelper.rawTextToXml(owner.getDeletedBy())));
            }

            // The group's attributes are collected in a builder and written in one piece, because
            // several are optional.
            groupTag.append(">");
            ParseHelper.writeText(stream, groupTag.toString());
        }

        for (int i = 0; i < items.size(); i++)
        {
            Info2Item item = items.getItems(i);

            // A rejected item is skipped with its whole subtree, because a rejected group is never
            // recursed into.
            if (onExportItemEvent != null)
            {
                if (!onExportItemEvent.onExport(this, item))
                    continue;
            }

            // A group produces no item element itself; the recursive call writes the group element
            // from the sub-collection's owner.
            if (item.isGroup())
            {
                writeSubItems(stream, item.getSubItems(), forTrash);
            }
            else
            {
                ParseHelper.writeText(stream, "<item>");
                writeItem(stream, item, forTrash);

                // History entries are written as hitem elements nested inside the entry, using the
                // same field writer as the entry.
                if (item.getHistoryItems().size() > 0)
                {
                    ParseHelper.writeText(stream, "<hitems>");

                    for (int j = 0; j < item.getHistoryItems().size(); j++)
                    {
                        ParseHelper.writeText(stream, "<hitem>");
                        writeItem(stream, item.getHistoryItems().getItems(j), forTrash);
                        ParseHelper.writeText(stream, "</hitem>");
                    }

                    ParseHelper.writeText(stream, "</hitems>");
                }

                ParseHelper.writeText(stream, "</item>");
            }
        }

        // Closes the wrapper only when one was opened above.
        if (owner != null)
            ParseHelper.writeText(stream, "</group>");
    }

    /**
     * Writes the child elements of one entry or history entry; most are omitted when empty or at a
     * default, and link entries leave out password, username, secondeye, hash and custom fields.
     */
    private void writeItem(ByteArrayOutputStream stream, Info2Item item, boolean forTrash) throws IOException
    {
        // The item's id is written as description and is the one element always present besides
        // fingerprint.
        ParseHelper.writeText(stream, String.format("<description>%s</description>", ParseHelper.rawTextToXml(item.getId())));

        // Password is the default type and is left out; other classes are written by ordinal.
        if (item.getInfoClass() != InfoClass.Password)
            ParseHelper.writeText(stream, String.format(Locale.US, "<type>%d</type>", item.getInfoClass().ordinal()));

        // The raw stored values are written as they are, with no conversion to or from crypto form
        // here.
        if (!item.isLink() && item.getPassAsIs() != null && !item.getPassAsIs().isEmpty())
            ParseHelper.writeText(stream, String.format("<password>%s</password>", ParseHelper.rawTextToXml(item.getPassAsIs())));

        if (!item.isLink() && item.getLoginAsIs() != null && !item.getLoginAsIs().isEmpty())
            ParseHelper.writeText(stream, String.format("<username>%s</username>", ParseHelper.rawTextToXml(item.getLoginAsIs())));

        if (item.getUrlAsIs() != null && !item.getUrlAsIs().isEmpty())
            ParseHelper.writeText(stream, String.format("<url>%s</url>", ParseHelper.rawTextToXml(item.getUrlAsIs())));

        if (item.getCommentAsIs() != null && !item.getCommentAsIs().isEmpty())
            ParseHelper.writeText(stream, String.format("<comment>%s</comment>", ParseHelper.rawTextToXml(item.getCommentAsIs())));

        // cDate is stored under lastmodified.
        if (item.getcDate() > 1)
            ParseHelper.writeText(stream, String.format("<lastmodified>%s</lastmodified>", ParseHelper.doubleToString(item.getcDate())));

        if (item.geteDate() > 1 && item.geteDate() < Integer.MAX_VALUE)
            ParseHelper.writeText(stream, String.format("<expirydate>%s</expirydate>", ParseHelper.doubleToString(item.geteDate())));

        if (item.getImportance() != Importance.Normal)
            ParseHelper.writeText(stream, String.format(Locale.US, "<importance>%d</importance>", item.getImportance().ordinal()));

        // The fingerprint is written unconditionally and without escaping.
        ParseHelper.writeText(stream, String.format("<fingerprint>%s</fingerprint>", item.getFingerPrint()));

        if (!item.isLink() && item.isSecondEye())
            ParseHelper.writeText(stream, String.format("<secondeye>%s</secondeye>", ParseHelper.booleanToString(item.isSecondEye())));

        if (item.getTemplate() != null && !item.getTemplate().isEmpty())
            ParseHelper.writeText(stream, String.format("<template>%s</template>", ParseHelper.rawTextToXml(item.getTemplate())));

        if (item.getImageIndex() != -1)
            ParseHelper.writeText(stream, String.format(Locale.US, "<imageindex>%d</imageindex>", item.getImageIndex()));

        if (item.isImageCustom())
            ParseHelper.writeText(stream, String.format("<imagecustom>%s</imagecustom>", ParseHelper.booleanToString(item.isImageCustom())));

        if (item.getParamStr() != null && !item.getParamStr().isEmpty())
            ParseHelper.writeText(stream, String.format("<paramstr>%s</paramstr>", ParseHelper.rawTextToXml(item.getParamStr())));

        if (item.getCategory() != null && !item.getCategory().isEmpty())
            ParseHelper.writeText(stream, String.format("<category>%s</category>", ParseHelper.rawTextToXml(item.getCategory())));

        if (item.getCustomBrowser() != null && !item.getCustomBrowser().isEmpty())
            ParseHelper.writeText(stream, String.format("<custombrowser>%s</custombrowser>", ParseHelper.rawTextToXml(item.getCustomBrowser())));

        if (item.getAutoCompleteMethod() != AutoCompleteMethod.Default)
            ParseHelper.writeText(stream, String.format(Locale.US, "<autocompletemethod>%d</autocompletemethod>", item.getAutoCompleteMethod().ordinal()));

        if (item.getLoginId() != null && !item.getLoginId().isEmpty())
            ParseHelper.writeText(stream, String.format("<loginid>%s</loginid>", ParseHelper.rawTextToXml(item.getLoginId())));

        if (item.getPassId() != null && !item.getPassId().isEmpty())
            ParseHelper.writeText(stream, String.format("<passid>%s</passid>", ParseHelper.rawTextToXml(item.getPassId())));

        if (item.getCreated() > 1)
            ParseHelper.writeText(stream, String.format("<created>%s</created>", ParseHelper.doubleToString(item.getCreated())));

        if (item.getLastAccessed() > 1)
            ParseHelper.writeText(stream, String.format("<lastaccessed>%s</lastaccessed>", ParseHelper.doubleToString(item.getLastAccessed())));

        if (item.isDoNotAddon())
            ParseHelper.writeText(stream, String.format("<donotaddon>%s</donotaddon>", ParseHelper.booleanToString(item.isDoNotAddon())));

        if (item.isMarkAsSafe())
            ParseHelper.writeText(stream, String.format("<markassafe>%s</markassafe>", ParseHelper.booleanToString(item.isMarkAsSafe())));

        if (item.isSafeMode())
            ParseHelper.writeText(stream, String.format("<safemode>%s</safemode>", ParseHelper.booleanToString(item.isSafeMode())));

        if (item.getRndType() != RndType.Default)
            ParseHelper.writeText(stream, String.format(Locale.US, "<rndtype>%d</rndtype>", item.getRndType().ordinal()));

        if (item.getRndCustom() != null && !item.getRndCustom().isEmpty())
            ParseHelper.writeText(stream, String.format("<rndcustom>%s</rndcustom>", ParseHelper.rawTextToXml(item.getRndCustom())));

        if (item.getUsageCount() > 0)
            ParseHelper.writeText(stream, String.format(Locale.US, "<usagecount>%d</usagecount>", item.getUsageCount()));

        if (item.getKeepHistory() != KeepHistory.Default)
            ParseHelper.writeText(stream, String.format(Locale.US, "<keephistory>%d</keephistory>", item.getKeepHistory().ordinal()));

        if (forTrash)
        {
            if (!StringHelper.isEmpty(item.getSourceID()))
                ParseHelper.writeText(stream, String.format("<sourceid>%s</sourceid>", item.getSourceID()));

            if (!StringHelper.isEmpty(item.getDeletedBy()))
                ParseHelper.writeText(stream, String.format("<deletedby>%s</deletedby>", ParseHelper.rawTextToXml(item.getDeletedBy())));
        }

        if (item.getTags() != null && !item.getTags().isEmpty())
            ParseHelper.writeText(stream, String.format("<tags>%s</tags>", ParseHelper.rawTextToXml(item.getTags())));

        if (!StringHelper.isEmpty(item.getAuthor()))
            ParseHelper.writeText(stream, String.format("<author>%s</author>", ParseHelper.rawTextToXml(item.getAuthor())));

        if (!StringHelper.isEmpty(item.getOwnerId()))
            ParseHelper.writeText(stream, String.format("<ownerid>%s</ownerid>", item.getOwnerId()));

        if (!StringHelper.isEmpty(item.getWarningMessage()))
            ParseHelper.writeText(stream, String.format("<warnmsg>%s</warnmsg>", ParseHelper.rawTextToXml(item.getWarningMessage())));

        if (item.getWarningLevel() > 0)
            ParseHelper.writeText(stream, String.format(Locale.US, "<warnlvl>%d</warnlvl>", item.getWarningLevel()));

        if (!StringHelper.isEmpty(item.getWarningVerify()))
            ParseHelper.writeText(stream, String.format("<warnverify>%s</warnverify>", ParseHelper.rawTextToXml(item.getWarningVerify())));

        if (item.isServerRequired())
            ParseHelper.writeText(stream, String.format("<serverrqrd>%s</serverrqrd>", ParseHelper.booleanToString(item.isServerRequired())));

        if (!StringHelper.isEmpty(item.getSecret()))
            ParseHelper.writeText(stream, String.format("<secret>%s</secret>", ParseHelper.rawTextToXml(item.getSecret())));

        if (!item.isLink() && !StringHelper.isEmpty(item.getHash()))
            ParseHelper.writeText(stream, String.format("<hash>%s</hash>", ParseHelper.rawTextToXml(item.getHash())));

        if (!StringHelper.isEmpty(item.getImageName()))
            ParseHelper.writeText(stream, String.format("<imagename>%s</imagename>", ParseHelper.rawTextToXml(item.getImageName())));

        if (!StringHelper.isEmpty(item.getWindowTitle()))
            ParseHelper.writeText(stream, String.format("<wndtitle>%s</wndtitle>", ParseHelper.rawTextToXml(item.getWindowTitle())));

        // usetabs is written only together with istemplate.
        if (item.isTemplate())
        {
            ParseHelper.writeText(stream, String.format("<istemplate>%s</istemplate>", ParseHelper.booleanToString(item.isTemplate())));
            ParseHelper.writeText(stream, String.format(Locale.US, "<usetabs>%d</usetabs>", item.getUseTabs()));
        }

        // The info template reference is saved only for items of the Custom class.
        if (!StringHelper.isEmpty(item.getInfoTemplate()) && item.getInfoClass() == InfoClass.Custom)
            ParseHelper.writeText(stream, String.format("<infotemplate>%s</infotemplate>", ParseHelper.rawTextToXml(item.getInfoTemplate())));

        if (item.isLink())
            ParseHelper.writeText(stream, String.format("<islink>%s</islink>", ParseHelper.booleanToString(item.isLink())));

        if (!StringHelper.isEmpty(item.getLinkedItem()))
            ParseHelper.writeText(stream, String.format("<linkeditem>%s</linkeditem>", ParseHelper.rawTextToXml(item.getLinkedItem())));

        //write urls
        TreeSet<String> urls = item.getUrls();

        // URLs come out in the TreeSet's sort order, not in insertion order.
        if (!urls.isEmpty())
        {
            ParseHelper.writeText(stream, "<urls>");

            for (String url : urls)
                ParseHelper.writeText(stream, String.format("<url>%s</url>", ParseHelper.rawTextToXml(url)));

            ParseHelper.writeText(stream, "</urls>");
        }

        PswFields customFields = item.getFields();

        // Custom fields are skipped for links even when the item holds some.
        if (customFields.size() > 0 && !item.isLink())
        {
            ParseHelper.writeText(stream, "<customfields>");

            for (int j = 0; j < customFields.size(); j++)
                customFields.getItems(j).serialize(stream);

            ParseHelper.writeText(stream, "</customfields>");
        }

        TanItems tans = item.getTans();

        // Each TAN entry writes its own XML through serialize.
        if (tans.size() > 0)
        {
            ParseHelper.writeText(stream, "<tans>");

            for (int j = 0; j < tans.size(); j++)
                tans.getItems(j).serialize(stream);

            ParseHelper.writeText(stream, "</tans>");
        }

        Attachments attachments = item.getAttachments();

        if (attachments.size() > 0)
        {
            ParseHelper.writeText(stream, "<attachments>");

            for (int j = 0; j < attachments.size(); j++)
            {
                Attachment attachment = attachments.getItems(j);
                ParseHelper.writeText(stream, "<attachment>");
                ParseHelper.writeText(stream, String.format("<filename>%s</filename>", ParseHelper.rawTextToXml(attachment.getFileName())));

                if (attachment.getOriginalPath() != null && !attachment.getOriginalPath().isEmpty())
                    ParseHelper.writeText(stream, String.format("<originalpath>%s</originalpath>", ParseHelper.rawTextToXml(attachment.getOriginalPath())));

                if (attachment.getLastModified() > 1)
                    ParseHelper.writeText(stream, String.format("<lastmodified>%s</lastmodified>", ParseHelper.doubleToString(attachment.getLastModified())));

                // The attachment encodes its own content into data.
                ParseHelper.writeText(stream, "<data>");
                attachment.encodeToStream(stream);
                ParseHelper.writeText(stream, "</data>");
                ParseHelper.writeText(stream, "</attachment>");
            }

            ParseHelper.writeText(stream, "</attachments>");
        }
    }

    /**
     * Deflates the whole input in one pass; finish() is called before the loop, so deflate drains
     * all output in 1 KB chunks until finished() is true. end() in finally releases the native
     * deflater even on failure. The default Deflater uses the zlib format that decompress expects.
     */
    public static byte[] compress(byte[] input) throws IOException
    {
        Deflater compresser = new Deflater();
        try
        {
            compresser.setInput(input);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            compresser.finish();
            byte[] buf = new byte[1024];

            while (!compresser.finished())
            {
                int count = compresser.deflate(buf);
                bos.write(buf, 0, count);
            }

            bos.close();
            return bos.toByteArray();
        }
        finally
        {
            compresser.end();
        }
    }

    /**
     * Inflates data produced by compress, reading 1 KB at a time until the stream end.
     */
    public static byte[] decompress(byte[] input) throws Exception
    {
        Inflater decompresser = new Inflater();
        try
        {
            decompresser.setInput(input);
            // The input length is only the starting buffer size; the stream grows as output
            // exceeds it.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
            byte[] buf = new byte[1024];

            while (!decompresser.finished())
            {
                int count = decompresser.inflate(buf);
                // Zero output while the inflater needs more input or a dictionary means the stream
                // is truncated or unusable; without this check the loop would spin forever.
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary()))
                    throw new IOException("Incomplete compressed data");
                bos.write(buf, 0, count);
            }

            bos.close();
            return bos.toByteArray();
        }
        finally
        {
            // Releases the native inflater whether or not an exception occurred.
            decompresser.end();
        }
    }

    /**
     * Meant to run after loadFromStream; it ensures a fingerprint exists and then applies the
     * access policy, which can empty passwords and trash.
     */
    public void loaded()
    {
        if (StringHelper.isEmpty(fingerPrint))
            fingerPrint = FingerPrintHelper.getNewFingerPrint();

        applyAccessRights();
    }

    public IconItems getIconItems()
    {
        return iconItems;
    }

    public Info2Items getPasswords()
    {
        return passwords;
    }

    /**
     * Returns the live list, so changes made by the caller are what the next save writes.
     */
    public List<String> getFavorites()
    {
        return favorites;
    }

    public Info2Items getInfoTemplates()
    {
        return infoTemplates;
    }

    public String getHint()
    {
        return hint;
    }

    public void setHint(String hint)
    {
        this.hint = hint;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public void setFingerPrint(String fingerPrint)
    {
        this.fingerPrint = fingerPrint;
    }

    public void setKdfType(KDFType kdfType)
    {
        this.kdfType = kdfType;
    }

    public void setEncryptionType(EncryptionType encryptionType)
    {
        this.encryptionType = encryptionType;
    }

    /**
     * The duplicate check compares case-sensitively, unlike the fingerprint lookups, which ignore
     * case.
     */
    public void addToFavourites(String fingerPrint)
    {
        if (!favorites.contains(fingerPrint))
            favorites.add(fingerPrint);
    }

    public void removeFromFavorites(String fingerPrint)
    {
        favorites.remove(fingerPrint);
    }

    /**
     * Removes each listed item by looking up its fingerprint in passwords and then templates; null
     * entries are skipped, unfound items are ignored, and the recycle bin is not searched.
     */
    public void removeItems(List<Info2Item> items)
    {
        for (int i = 0; i < items.size(); i++)
        {
            Info2Item item = items.get(i);

            if (item == null) continue;

            Info2Item parent = findItemByFingerprint(
                    item.getFingerPrint(),
                    new ItemsCollectionType[]{ItemsCollectionType.Passwords, ItemsCollectionType.Templates}
            );

            // The item found in the tree supplies the parent collection, which then removes by
            // fingerprint.
            if(parent != null) parent.getParent().removeByFingerprint(item.getFingerPrint());
        }
    }

    /**
     * Recomputes the totals for the whole tree from the root; moveItems calls it after each move.
     */
    public void updateItemsCount()
    {
        updateItemsCountImpl(passwords);
    }

    /**
     * Searches the given collections in order and returns the first match from a depth-first walk,
     * or null when none match or the fingerprint is empty.
     */
    public Info2Item findItemByFingerprint(String fingerPrint, ItemsCollectionType[] collections)
    {
        for (ItemsCollectionType collection : collections)
        {
            Info2Items items = null;

            switch (collection)
            {
                case Passwords:
                    items = passwords;
                    break;
                case Trash:
                    items = trashCan;
                    break;
                case Templates:
                    items = infoTemplates;
                    break;
            }

            // Each ItemsCollectionType constant has a case above, so items is set before this
            // call.
            Info2Item item = getItemByFingerPrintImpl(fingerPrint, items);

            if (item != null) return item;
        }

        return null;
    }

    public Info2Item findItemInPasswords(String fingerPrint)
    {
        return findItemByFingerprint(fingerPrint, new ItemsCollectionType[]{ItemsCollectionType.Passwords});
    }

    public Info2Item findItemInTrash(String fingerPrint)
    {
        return findItemByFingerprint(fingerPrint, new ItemsCollectionType[]{ItemsCollectionType.Trash});
    }

    public Info2Item findItemInInfoTemplates(String fingerPrint)
    {
        return findItemByFingerprint(fingerPrint, new ItemsCollectionType[]{ItemsCollectionType.Templates});
    }

    public FileType getFileType()
    {
        return fileType;
    }

    public void setFileType(FileType fileType)
    {
        this.fileType = fileType;
    }

    public TreeSet<String> getCategories()
    {
        return categories;
    }

    /**
     * Null and empty categories are ignored; the case-insensitive set drops duplicates.
     */
    public void addCategory(String category)
    {
        if (category != null && !category.isEmpty())
            categories.add(category);
    }

    /**
     * Null and empty templates are ignored, although addDefaultAutoCompletes inserts an empty
     * entry directly.
     */
    public void addAutoComplete(String template)
    {
        if (template != null && !template.isEmpty())
            autoCompletes.add(template);
    }

    public TreeSet<String> getAutoCompletes()
    {
        return autoCompletes;
    }

    public int getAccessRights()
    {
        return accessRights;
    }

    public boolean isAccessPolicy()
    {
        return accessPolicy;
    }

    public AuthenticationType getAuthType()
    {
        return authType;
    }

    public void setAuthType(AuthenticationType authType)
    {
        this.authType = authType;
    }

    public String getComments()
    {
        return comments;
    }

    public String getFingerPrint()
    {
        return fingerPrint;
    }

    public int getBackupInterval()
    {
        return backupInterval;
    }

    public double getLastBackup()
    {
        return lastBackup;
    }

    public Info2Items getTrashCan()
    {
        return trashCan;
    }

    public TreeSet<String> getSitesToIgnore()
    {
        return sitesToIgnore;
    }

    public KDFType getKdfType()
    {
        return kdfType;
    }

    public int getInfoClasses()
    {
        return infoClasses;
    }

    public boolean isReasonDelete()
    {
        return reasonDelete;
    }

    public int getKdfIterations()
    {
        return kdfIterations;
    }

    public EncryptionType getEncryptionType()
    {
        return encryptionType;
    }

    public String getHash()
    {
        return hash;
    }

    public boolean isCanSecondPass()
    {
        return canSecondPass;
    }

    public boolean isCompressed()
    {
        return compressed;
    }

    public void setCompressed(boolean compressed)
    {
        this.compressed = compressed;
    }

    public void setHash(String hash)
    {
        this.hash = hash;
    }

    public void setModified(boolean modified)
    {
        this.modified = modified;
    }

    public boolean isModified()
    {
        return modified;
    }

    public boolean isLogAccess()
    {
        return logAcess;
    }

    /**
     * Moves items into destFolder, or into the root when it is null; items that cannot move, have
     * no parent or already sit in the destination stay where they are, and counts are recomputed
     * afterwards.
     */
    public void moveItems(List<Info2Item> items, Info2Items destFolder)
    {
        if (items == null || items.isEmpty())
            return;

        if (destFolder == null)
            destFolder = passwords;

        for (Info2Item item : items)
        {
            if (!isAbleToMove(item, destFolder)) continue;

            Info2Items parent = item.getParent();

            // The identity comparison means moving into the item's current collection does
            // nothing.
            if (parent != null && parent != destFolder)
            {
                parent.getItems().remove(item);
                destFolder.add(item);
            }
        }

        updateItemsCount();
    }

    /**
     * Allows any non-group item, and refuses to move a group into itself or into one of its own
     * descendants.
     */
    public boolean isAbleToMove(Info2Item item, Info2Items destFolder)
    {
        if (item == null) return false;

        if (!item.isGroup()) return true;

        if (destFolder == null)
            destFolder = passwords;

        // Walks upward from the destination's owner group; for example, moving group A into A/B
        // visits B and then A, finds A and returns false.
        Info2Item parent = destFolder.getOwner();

        while (parent != null)
        {
            if (item.getFingerPrint().equalsIgnoreCase(parent.getFingerPrint()))
                return false;

            // The walk ends when it reaches a collection without an owner, which is the root.
            parent = parent.getParent().getOwner();
        }

        return true;
    }

    /**
     * Maps each document entry to the file name derived from its fingerprint.
     */
    public List<String> getDocumentsNames()
    {
        List<Info2Item> entries = getDocumentsEntries();
        List<String> strings = new ArrayList<>();

        for (Info2Item item : entries)
            strings.add(item.convertFingerprintToFileName());

        return strings;
    }

    public List<Info2Item> getDocumentsEntries()
    {
        return getDocumentsEntries(passwords);
    }

    /**
     * Collects Document-class entries from the given collection and all nested groups.
     */
    public List<Info2Item> getDocumentsEntries(Info2Items items)
    {
        List<Info2Item> result = new ArrayList<>();
        getDocumentsEntries(result, items);
        return result;
    }

    /**
     * Returns true when no hash is stored; otherwise it derives a hash and key pair from the given
     * second key and compares the derived hash with the stored one.
     */
    public boolean isCorrectSecondKey(String secondKey)
    {
        if (StringHelper.isEmpty(hash)) return true;

        Pair<String, Key128> pair = secondKeys.generateNewKey(secondKey);

        // A null pair means no key could be derived, which counts as a mismatch.
        if (pair == null) return false;

        boolean correct = StringHelper.sameText(hash, pair.getFirst());

        // A matching key is cached in the static storage without overwriting an entry that is
        // already there.
        if (correct)
            secondKeys.addWithoutReplacing(pair);

        return correct;
    }

    public boolean isOffline()
    {
        return offline;
    }

    public void setOffline(boolean offline)
    {
        this.offline = offline;
    }

    public String getPdServer()
    {
        return pdServer;
    }

    public void setPdServer(String pdServer)
    {
        this.pdServer = pdServer;
    }

    public double getServerTime()
    {
        return serverTime;
    }

    public int getServerPort()
    {
        return serverPort;
    }

    public void setServerPort(int serverPort)
    {
        this.serverPort = serverPort;
    }

    public String getServerUser()
    {
        return serverUser;
    }

    public boolean isFileEncrypted()
    {
        return isFileEncrypted;
    }

    public boolean isPasswordPolicyActive()
    {
        return policyForce;
    }

    public int getPasswordPolicyMinLength()
    {
        return policyMinLength;
    }

    public boolean isPasswordPolicyIncludeAtLeast()
    {
        return policyIncludeAtLeast;
    }

    public int getPasswordPolicyMinGroups()
    {
        return policyMinGroups;
    }

    public int getPasswordPolicySelectedGroups()
    {
        return policySelectedGroups;
    }

    /**
     * Walks the tree depth-first, checking each item before its children, and compares
     * fingerprints ignoring case; a null or empty fingerprint returns null at once.
     */
    private Info2Item getItemByFingerPrintImpl(String fingerPrint, Info2Items items)
    {
        if (fingerPrint == null || fingerPrint.isEmpty()) return null;

        for (int i = 0; i < items.size(); i++)
        {
            Info2Item item = items.getItems(i);

            if (item.getFingerPrint().equalsIgnoreCase(fingerPrint))
                return item;

            if (item.isGroup())
            {
                Info2Item found = getItemByFingerPrintImpl(fingerPrint, item.getSubItems());

                if (found != null)
                    return found;
            }
        }

        return null;
    }

    /**
     * Sets each collection's counts to include all nested levels; for example, a root holding one
     * entry and a group with two entries ends with itemsCount 4, since the group counts as an
     * item, and groupsCount 1.
     */
    private void updateItemsCountImpl(Info2Items items)
    {
        // Resetting first is required because the counts are accumulated in place.
        items.setGroupsCount(0);
        items.setItemsCount(0);

        for (int i = 0; i < items.size(); i++)
        {
            Info2Item item = items.getItems(i);
            items.setItemsCount(items.getItemsCount() + 1);

            if (item.isGroup())
            {
                items.setGroupsCount(items.getGroupsCount() + 1);

                // The sub-collection must be counted before its totals are added to this level.
                updateItemsCountImpl(item.getSubItems());

                items.setGroupsCount(items.getGroupsCount() + item.getSubItems().getGroupsCount());
                items.setItemsCount(items.getItemsCount() + item.getSubItems().getItemsCount());
            }
        }
    }

    /**
     * Rebuilds items from DOM nodes: a node carrying a name attribute becomes a group and is
     * recursed into; any other node, including one without attributes, is read as an entry.
     */
    private void scanSubNodes(Info2Items targetItems, NodeList sourceItems)
    {
        if (sourceItems == null) return;

        for (int i = 0; i < sourceItems.getLength(); i++)
        {
            Node node = sourceItems.item(i);
            NamedNodeMap attributes = node.getAttributes();

            if (attributes != null && attributes.getNamedItem("name") != null)
            {
                Info2Item item = targetItems.add(false);
                item.readGroupInfoFromXml(attributes);
                // Category and template of each loaded item feed the file-wide categories and
                // autoCompletes sets.
                addCategory(item.getCategory());
                addAutoComplete(item.getTemplate());

                // The group's child nodes are scanned into the group's own sub-collection, not
                // into targetItems.
                if (node.hasChildNodes())
                    scanSubNodes(item.getSubItems(), node.getChildNodes());
            }
            else
            {
                Info2Item item = targetItems.add(false);
                item.readEntryInfoFromXml(node);
                addCategory(item.getCategory());
                addAutoComplete(item.getTemplate());

                //scan history
                Node hitems = XmlHelper.findChild(node.getChildNodes(), "hitems");

                // History entries are read from hitems children with the same entry reader, but
                // their categories and templates are not collected.
                if (hitems != null && hitems.hasChildNodes())
                {
                    NodeList hnodes = hitems.getChildNodes();

                    for (int j = 0; j < hnodes.getLength(); j++)
                    {
                        Node hnode = hnodes.item(j);
                        Info2Item hitem = item.getHistoryItems().add();
                        hitem.readEntryInfoFromXml(hnode);
                    }
                }
            }
        }
    }

    /**
     * Adds four default category names; the case-insensitive set ignores ones already present.
     */
    public void addDefaultCategories()
    {
        categories.add("General");
        categories.add("Internet");
        categories.add("Private");
        categories.add("Banking");
    }

    /**
     * Inserts an empty entry and the default sequence directly; the empty entry bypasses the check
     * in addAutoComplete.
     */
    private void addDefaultAutoCompletes()
    {
        autoCompletes.add("");
        autoCompletes.add(AutoComplete.DEFAULT_SEQ);
    }

    /**
     * Does nothing unless the access policy is active; otherwise it recomputes rights and either
     * clears everything or stamps per-item flags.
     */
    private void applyAccessRights()
    {
        if (!accessPolicy)
            return;

        updateAccessRights();
        updateIncludedFolders();

        // When bit 13 of the combined rights is clear, all rights flags drop to false and both
        // passwords and trash are emptied in memory.
        if ((accessRights & (1 << 13)) == 0)
        {
            accessRights = 0;
            canRead = false;
            canModify = false;
            canDelete = false;
            canInsert = false;
            canSecondPass = false;
            passwords.clear();
            trashCan.clear();
            return;
        }

        // The trash and templates collections receive no per-item flags.
        applyEntriesAccess(passwords);
    }

    /**
     * With permissions present, it rebuilds accessRights and the per-item maps from them;
     * otherwise it keeps the loaded rights, and it then derives the can* flags from fixed bits.
     */
    private void updateAccessRights()
    {
        if (!accessPermissions.isEmpty())
        {
            accessAllow.clear();
            accessDeny.clear();
            int tempAccessRights = 0;
            int temporaryAccessRightsDeny = 0;

            for (AccessPermission permission : accessPermissions)
            {
                // Permissions issued by the current user are skipped, as are inactive ones.
                if (StringHelper.sameText(permission.getIssuer(), userId))
                    continue;

                if (!permission.isActive())
                    continue;

                // Allow bits are ORed across permissions, and so are deny bits.
                tempAccessRights |= permission.getAttr();
                temporaryAccessRightsDeny |= permission.getAttrDeny();

                //check allow rights
                for (Map.Entry<String, Integer> allowRight : permission.getAllowRights().entrySet())
                {
                    // Per-item flags are merged by OR, so two permissions granting 1 and 2 for the
                    // same fingerprint give 3.
                    if (accessAllow.containsKey(allowRight.getKey()))
                        accessAllow.put(allowRight.getKey(), accessAllow.get(allowRight.getKey()) | allowRight.getValue());
                    else
                        accessAllow.put(allowRight.getKey(), allowRight.getValue());
                }

                //check deny rights
                for (Map.Entry<String, Integer> denyRight : permission.getDenyRights().entrySet())
                {
                    if (accessDeny.containsKey(denyRight.getKey()))
                        accessDeny.put(denyRight.getKey(), accessDeny.get(denyRight.getKey()) | denyRight.getValue());
                    else
                        accessDeny.put(denyRight.getKey(), denyRight.getValue());
                }
            }

            // Deny wins over allow; for example, allow 0b1011 with deny 0b0010 gives 0b1001.
            accessRights = tempAccessRights & ~temporaryAccessRightsDeny;
        }

        // Bit 0 read, 1 modify, 2 insert, 3 delete, 17 share, 18 seal and 19 second pass; with the
        // default -1, every flag is true.
        canRead = (accessRights & (1 << 0)) != 0;
        canModify = (accessRights & (1 << 1)) != 0;
        canDelete = (accessRights & (1 << 3)) != 0;
        canInsert = (accessRights & (1 << 2)) != 0;
        canShare = (accessRights & (1 << 17)) != 0;
        canSeal = (accessRights & (1 << 18)) != 0;
        canSecondPass = (accessRights & (1 << 19)) != 0;
    }

    /**
     * Copies the allow and deny flags for each item by fingerprint, using 0 when an item has no
     * entry, and recurses into groups.
     */
    private void applyEntriesAccess(Info2Items items)
    {
        if (items == null) return;

        for (int i = 0; i < items.size(); i++)
        {
            Info2Item item = items.getItems(i);
            item.setAccessAllowFlag(getMapValueOrDefault(accessAllow, item.getFingerPrint(), 0));
            item.setAccessDenyFlag(getMapValueOrDefault(accessDeny, item.getFingerPrint(), 0));

            if (item.isGroup())
                applyEntriesAccess(item.getSubItems());
        }
    }

    /**
     * Gives the default for a null map or a missing key, so items without an entry get 0 flags.
     */
    private int getMapValueOrDefault(Map<String, Integer> map, String key, int defaultValue)
    {
        if (map == null) return defaultValue;

        Integer value = map.get(key);

        if (value != null)
            return value;

        return defaultValue;
    }

    /**
     * Document items are added without looking inside them; only non-document groups are recursed
     * into.
     */
    private void getDocumentsEntries(List<Info2Item> dest, Info2Items items)
    {
        if (items == null) return;

        for (int i = 0; i < items.size(); i++)
        {
            Info2Item item = items.getItems(i);

            if (item.getInfoClass() == InfoClass.Document)
                dest.add(item);
            else if (item.isGroup())
                getDocumentsEntries(dest, item.getSubItems());
        }
    }

    private void updateIncludedFolders() {
    }

    public void disposeOf()
    {
    }

    /**
     * Stored by ordinal in the authtype header element, so the order of constants is part of the
     * file format.
     */
    public enum AuthenticationType
    {
        PasswordOnly,
        PasswordAndExtKey,
        ExtKeyOnly,
        Integrated,
        AzureAD,
        OIDC
    }

    /**
     * Stored by ordinal in kdftype; the first constant is the default for a missing element.
     */
    public enum KDFType
    {
        LMD,
        PBKDF2
    }

    /**
     * Stored by ordinal in enctype and passed to EncryptionHelper for both encrypt and decrypt.
     */
    public enum EncryptionType
    {
        AES_ECB,
        AES_CBC
    }

    /**
     * Stored by ordinal in backuplocation; Local is omitted on save and is the load default.
     */
    public enum FileLocation
    {
        Local,
        USB,
        Internet,
        PWDServer,
        Dropbox,
        GoogleDrive,
        OneDrive,
        BoxNet,
        HiDrive
    }

    /**
     * Selects which root collections findItemByFingerprint searches, and in what order.
     */
    public enum ItemsCollectionType
    {
        Passwords,
        Trash,
        Templates
    }

    /**
     * Export filter used by writeSubItems; returning false leaves the item, and for a group its
     * whole subtree, out of the saved file.
     */
    public interface OnExportItemEvent
    {
        boolean onExport(Object sender, Info2Item item);
    }
}
