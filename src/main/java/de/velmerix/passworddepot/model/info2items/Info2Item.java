/*
 * Models one node of a password file tree, either a group or an entry, and loads its state from
 * XML. The sensitive strings (comment, login, url, password) are kept in stored form: setters pass
 * them through EncryptionHelper and getters decode them, while the AsIs getters return the stored
 * form unchanged. The password can instead be protected by a second key, which is found in the
 * shared PassFile.secondKeys registry by the item's hash. An item marked as a link sends its
 * password, login, fields, hash and second-eye reads to the target entry. That target is found
 * through the parent collection's PassFile, and most writes to those values are ignored on a link.
 * initTemplateFields resizes and labels the custom field list to fit the item's InfoClass, and the
 * entry reader calls it after the stored custom fields are loaded.
 */
package de.velmerix.passworddepot.model.info2items;

import de.velmerix.passworddepot.dependencies.Base64;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.attachment.Attachment;
import de.velmerix.passworddepot.model.attachment.Attachments;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.enums.AutoCompleteMethod;
import de.velmerix.passworddepot.model.enums.FieldKind;
import de.velmerix.passworddepot.model.enums.FieldType;
import de.velmerix.passworddepot.model.enums.Importance;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.enums.KeepHistory;
import de.velmerix.passworddepot.model.enums.RndType;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.helper.FingerPrintHelper;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.helper.XmlHelper;
import de.velmerix.passworddepot.model.key.Key128;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;
import de.velmerix.passworddepot.model.tan.TanItem;
import de.velmerix.passworddepot.model.tan.TanItems;
import de.velmerix.passworddepot.model.template.AutoComplete;

import java.math.BigDecimal;
import java.util.List;
import java.util.TreeSet;

import kotlin.Pair;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Info2Item {
    /**
     * Positions of the public key (0) and private key (1) inside the attachment list of a
     * certificate item.
     */
    public static final int CERTIFICATE_ATTACHMENT_PRIVATE_KEY_INDEX = 1;
    public static final int CERTIFICATE_ATTACHMENT_PUBLIC_KEY_INDEX = 0;
    /**
     * Levels for warningLevel, which readEntryInfoFromXml reads from "warnlvl" with a default of
     * 0, so an entry without that element gets the INFO level; the numeric order is INFO,
     * UNDEFINED, MAJOR, CRITICAL.
     */
    public static final int CONDITION_ACCESS_WARNING_LEVEL_CRITICAL = 3;
    public static final int CONDITION_ACCESS_WARNING_LEVEL_INFO = 0;
    public static final int CONDITION_ACCESS_WARNING_LEVEL_MAJOR = 2;
    public static final int CONDITION_ACCESS_WARNING_LEVEL_UNDEFINED = 1;

    /**
     * id holds the entry's description or the group's name. comment, pass, login and url hold
     * stored (encoded) forms and are decoded only by their getters. The XML readers assign them
     * raw, not through the setters, so the file's stored form is kept unchanged.
     */
    private String id, comment, pass, login, paramStr, template, url, category;
    /**
     * Date values are kept as doubles. cDate is the last-modified value and eDate the expiry
     * value, where Integer.MAX_VALUE is used whenever no usable expiry is present.
     */
    private double cDate, eDate, created, lastAccessed;
    private int imageIndex, accessDenyFlag, accessAllowFlag, lockedAt, warningLevel, usageCount, tag,
            imageCRC;
    private boolean isGroup, secondEye, imageCustom, doNotAddon, markAsSafe, safeMode,
            allow, serverRequired, isTemplate, isLink;
    private Importance importance;
    private RndType rndType;
    private InfoClass infoClass;
    private KeepHistory keepHistory;
    private Short useTabs;
    /**
     * The collection that holds this item. Its PassFile is the only route to resolve a linked
     * entry, so a null parent means links cannot be resolved.
     */
    private Info2Items parent;
    private String lockedBy,
            author,
            deletedBy,
            ownerId,
            lockedIP,
            loginId,
            passId,
            warningMessage,
            warningVerify,
            sourceID,
            originalLocation,
            webFormData, tags, secret, hash, customBrowser, windowTitle, infoTemplate, imageName,
            linkedItem;
    private String rndCustom;
    private AutoCompleteMethod autoCompleteMethod;
    private PswFields fields;
    /**
     * subItems holds children and is bound to the parent's PassFile. historyItems is created with
     * a null owner and is filled only by copy.
     */
    private Info2Items subItems, historyItems;
    private TanItems tans;
    private Attachments attachments;
    /**
     * Ordered case-insensitively, so "Example.com" and "example.com" count as one URL.
     */
    private TreeSet<String> urls;
    private String fingerPrint;

    /**
     * The parent must not be null, because the constructor reads its PassFile for the new child
     * collection. The defaults set here match the fallbacks the XML readers use when an element is
     * absent.
     */
    public Info2Item(Info2Items parent) {
        importance = Importance.Normal;
        fields = new PswFields(this);
        this.parent = parent;
        subItems = new Info2Items(this);
        subItems.setPassFile(parent.getPassFile());
        tans = new TanItems();
        attachments = new Attachments();
        historyItems = new Info2Items(null);
        urls = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        infoClass = InfoClass.Password;
        // Integer.MAX_VALUE is the same value both readers use when the expiry is missing or below
        // 1.
        eDate = Integer.MAX_VALUE;
        imageIndex = -1;
        keepHistory = KeepHistory.Default;
        // Creation time defaults to now; readEntryInfoFromXml overwrites it with the stored value
        // when one is present.
        created = DateTimeHelper.now();
        rndType = RndType.Default;
        autoCompleteMethod = AutoCompleteMethod.Default;
        accessAllowFlag = 0;
        accessDenyFlag = 0;
        isTemplate = false;
        useTabs = TabsConsts.INSTANCE.getTABS_DEFAULT();
    }

    /**
     * Builds a deep copy that keeps the same parent collection but gets a new fingerprint, so the
     * copy never shares the original's identity. Sensitive strings are copied in stored form, so
     * nothing is decoded or re-encoded. The second-key hash is copied along with the password, so
     * a second-key-protected copy still needs the same second key.
     */
    public Info2Item copy(PassFile passFile) {
        Info2Item ret = new Info2Item(parent);
        ret.importance = importance;
        ret.id = id;
        ret.comment = comment;
        ret.url = url;
        ret.template = template;
        ret.cDate = cDate;
        ret.eDate = eDate;
        ret.isGroup = isGroup;
        ret.autoCompleteMethod = autoCompleteMethod;
        ret.imageIndex = imageIndex;
        ret.imageCustom = imageCustom;
        ret.paramStr = paramStr;
        ret.category = category;
        ret.customBrowser = customBrowser;
        ret.pass = pass;
        ret.login = login;
        ret.keepHistory = keepHistory;
        ret.webFormData = webFormData;
        ret.usageCount = usageCount;
        ret.lastAccessed = lastAccessed;
        ret.created = created;
        ret.fingerPrint = FingerPrintHelper.getNewFingerPrint();
        // infoClass is assigned directly rather than through setInfoClass. setInfoClass would run
        // initTemplateFields and create template fields before the copy loop below, and the copied
        // fields would then be appended after those.
        ret.infoClass = infoClass;
        ret.lockedBy = lockedBy;
        ret.doNotAddon = doNotAddon;
        ret.imageCRC = imageCRC;
        ret.lockedAt = lockedAt;
        ret.markAsSafe = markAsSafe;
        ret.rndType = rndType;
        ret.rndCustom = rndCustom;
        ret.urls.addAll(urls);
        ret.sourceID = sourceID;
        ret.accessDenyFlag = accessDenyFlag;
        ret.accessAllowFlag = accessAllowFlag;
        ret.originalLocation = originalLocation;
        ret.safeMode = safeMode;
        ret.tag = tag;
        ret.allow = allow;
        ret.secondEye = secondEye;
        ret.lockedIP = lockedIP;
        ret.loginId = loginId;
        ret.passId = passId;
        ret.tags = tags;
        ret.author = author;
        ret.deletedBy = deletedBy;
        ret.ownerId = ownerId;
        ret.warningMessage = warningMessage;
        ret.warningLevel = warningLevel;
        ret.warningVerify = warningVerify;
        ret.serverRequired = serverRequired;
        ret.secret = secret;
        ret.hash = hash;
        ret.infoTemplate = infoTemplate;
        ret.isTemplate = isTemplate;
        ret.useTabs = useTabs;
        ret.imageName = imageName;
        ret.windowTitle = windowTitle;
        ret.isLink = isLink;
        ret.linkedItem = linkedItem;

        // The copy's children are bound to the given PassFile before they are added, and each
        // child is copied recursively with the same PassFile.
        ret.subItems.setPassFile(passFile);
        for (int i = 0; i < subItems.size(); i++) {
            // Children of class Document are skipped, so a copied group contains every child
            // except documents.
            if (subItems.getItems(i).getInfoClass() != InfoClass.Document) {
                Info2Item newSubItem = subItems.getItems(i).copy(passFile);
                ret.subItems.add(newSubItem);
            }
        }

        // ret.fields starts empty, since the constructor creates an empty PswFields and nothing
        // above reshapes it, so the copy ends up with exactly the original's fields in the same
        // order.
        for (int i = 0; i < fields.size(); i++) {
            PswField newField = fields.getItems(i).copy();
            ret.fields.add(newField);
        }

        for (int i = 0; i < tans.size(); i++) {
            TanItem newTAN = tans.getItems(i).copy();
            ret.tans.add(newTAN);
        }

        for (int i = 0; i < attachments.size(); i++) {
            Attachment newAttachment = attachments.getItems(i).copy();
            ret.attachments.add(newAttachment);
        }

        // History entries are copied recursively as well, each getting its own new fingerprint
        // from the nested copy call.
        for (int i = 0; i < historyItems.size(); i++) {
            Info2Item newHistoryItem = historyItems.getItems(i).copy(passFile);
            ret.historyItems.add(newHistoryItem);
        }

        return ret;
    }

    public Info2Items getParent() {
        return parent;
    }

    public void setParent(Info2Items parent) {
        this.parent = parent;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public Info2Items getSubItems() {
        return subItems;
    }

    /**
     * @return the isGroup
     */
    public boolean isGroup() {
        return isGroup;
    }

    /**
     * @param isGroup the isGroup to set
     */
    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * @return the historyItems
     */
    public Info2Items getHistoryItems() {
        return historyItems;
    }

    /**
     * For a link, the flag comes from the target entry. A link whose target cannot be found, or
     * that points to itself, reports false instead of its own stored flag.
     */
    public boolean isSecondEye() {
        if (isLink()) {
            Info2Item link = tryGetReferenceEntry();
            if (link == null || link == this)
                return false;
            return link.isSecondEye();
        }
        return secondEye;
    }

    /**
     * @return the infoClass
     */
    public InfoClass getInfoClass() {
        return infoClass;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the imageIndex
     */
    public int getImageIndex() {
        return imageIndex;
    }

    /**
     * @return the imageCustom
     */
    public boolean isImageCustom() {
        return imageCustom;
    }

    /**
     * @return the cDate
     */
    public double getcDate() {
        return cDate;
    }

    /**
     * @return the eDate
     */
    public double geteDate() {
        return eDate;
    }

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        // Returns the decoded comment; setComment stores the encoded form, so getComment and
        // setComment work as a pair.
        return EncryptionHelper.getDec(comment);
    }

    public String getCommentAsIs() {
        return comment;
    }

    /**
     * @return the pass
     */
    public String getPass() {
        // For a link, the password is read from the target entry, and a missing or
        // self-referencing target yields null.
        if (isLink()) {
            Info2Item link = tryGetReferenceEntry();
            if (link == null || link == this)
                return null;
            return link.getPass();
        }

        // The lookup uses this item's own hash field. When a second key for that hash is
        // registered, the password was stored with encryptSecondKey and must be decoded with the
        // matching second-eye routine; otherwise the plain getDec path applies.
        Key128 key = PassFile.secondKeys.getSecondKeyOrNull(hash);
        if (key != null)
            return EncryptionHelper.decryptString2Eye(pass, key);
        else
            return EncryptionHelper.getDec(pass);

    }

    /**
     * Returns the stored password without decoding. isCorrectSecondKey uses it as the sample to
     * test a candidate key against.
     */
    public String getPassAsIs() {
        if (isLink()) {
            Info2Item link = tryGetReferenceEntry();
            if (link == null || link == this)
                return null;
            return link.getPassAsIs();
        }
        return pass;
    }

    /**
     * @return the login
     */
    public String getLogin() {
        if (isLink()) {
            Info2Item link = tryGetReferenceEntry();
            if (link == null || link == this)
                return null;
            return link.getLogin();
        }
        return EncryptionHelper.getDec(login);
    }

    /**
     * Unlike getPassAsIs and getLogin, a link returns null here instead of the target's stored
     * login.
     */
    public String getLoginAsIs() {
        if (isLink())
            return null;
        return login;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return EncryptionHelper.getDec(url);
    }

    public String getUrlAsIs() {
        return url;
    }

    /**
     * @return the importance
     */
    public Importance getImportance() {
        return importance;
    }

    /**
     * @return the template
     */
    public String getTemplate() {
        return template;
    }

    /**
     * @return the paramStr
     */
    public String getParamStr() {
        return paramStr;
    }

    public String getCustomBrowser() {
        return customBrowser;
    }

    public AutoCompleteMethod getAutoCompleteMethod() {
        return autoCompleteMethod;
    }

    /**
     * @return the webFormData
     */
    public String getWebFormData() {
        return webFormData;
    }

    /**
     * @return the loginId
     */
    public String getLoginId() {
        return loginId;
    }

    /**
     * @return the passId
     */
    public String getPassId() {
        return passId;
    }

    /**
     * @return the created
     */
    public double getCreated() {
        return created;
    }

    /**
     * @return the lastAccessed
     */
    public double getLastAccessed() {
        return lastAccessed;
    }

    public boolean isDoNotAddon() {
        return doNotAddon;
    }

    public boolean isMarkAsSafe() {
        return markAsSafe;
    }

    public boolean isSafeMode() {
        return safeMode;
    }

    /**
     * @return the rndType
     */
    public RndType getRndType() {
        return rndType;
    }

    /**
     * @return the rndCustom
     */
    public String getRndCustom() {
        return rndCustom;
    }

    /**
     * @return the usageCount
     */
    public int getUsageCount() {
        return usageCount;
    }

    /**
     * @return the sourceID
     */
    public String getSourceID() {
        return sourceID;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns the live set, so anything a caller adds or removes changes this item's URLs
     * directly.
     */
    public TreeSet<String> getUrls() {
        return urls;
    }

    /**
     * @return the fields
     */
    public PswFields getFields() {
        // For a link, the target's field list is returned. If the target is missing or is this
        // item, a new PswFields that is not stored anywhere is returned, so changes made to it are
        // not kept.
        if (isLink()) {
            Info2Item link = tryGetReferenceEntry();
            if (link == null || link == this)
                return new PswFields(this);
            return link.getFields();
        }
        return fields;
    }

    /**
     * @return the tans
     */
    public TanItems getTans() {
        return tans;
    }

    /**
     * @return the attachments
     */
    public Attachments getAttachments() {
        return attachments;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setComment(String comment) {
        // Encodes on the way in. The XML readers bypass this method and store the file's form
        // directly.
        this.comment = EncryptionHelper.getEnc(comment);
    }

    public void setUrl(String url) {
        this.url = EncryptionHelper.getEnc(url);
    }

    /**
     * Changing the class reshapes the existing field list at once. Switching to, for example,
     * PuTTy trims or pads the list to four fields and relabels them.
     */
    public void setInfoClass(InfoClass infoClass) {
        this.infoClass = infoClass;

        initTemplateFields(infoClass);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImageCustom(boolean imageCustom) {
        this.imageCustom = imageCustom;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }


    /**
     * Writes to a link are ignored, so the stored login of a link never changes through this
     * setter.
     */
    public void setLogin(String login) {
        if (isLink())
            return;
        this.login = EncryptionHelper.getEnc(login);
    }

    public void setPass(String password) {
        if (isLink())
            return;

        // The password is encoded according to whether a second key for the current hash is
        // registered at the time of the call. If hash is changed later, getPass may look for a
        // different key than the one that encoded the password.
        Key128 key = PassFile.secondKeys.getSecondKeyOrNull(hash);
        if (key == null)
            this.pass = EncryptionHelper.getEnc(password);
        else
            this.pass = EncryptionHelper.encryptSecondKey(password, key);
    }

    /**
     * A link's second-eye flag cannot be set; the value read for it always comes from the target
     * entry.
     */
    public void setSecondEye(boolean secondEye) {
        if (isLink())
            return;
        this.secondEye = secondEye;
    }


    public void setExpireDate(double eDate) {
        this.eDate = eDate;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }


    public void setTemplate(String template) {
        this.template = template;
    }

    public void setcDate(double cDate) {
        this.cDate = cDate;
    }

    public void setImportance(Importance importance) {
        this.importance = importance;
    }


    public void setAccessDenyFlag(int accessDenyFlag) {
        this.accessDenyFlag = accessDenyFlag;
    }

    public void setAccessAllowFlag(int accessAllowFlag) {
        this.accessAllowFlag = accessAllowFlag;
    }

    public int getAccessDenyFlag() {
        return accessDenyFlag;
    }

    public int getAccessAllowFlag() {
        return accessAllowFlag;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    public KeepHistory getKeepHistory() {
        return keepHistory;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public int getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(int warningLevel) { this.warningLevel = warningLevel; }

    public String getWarningVerify() {
        return warningVerify;
    }

    public void setWarningVerify(String warningVerify) {
        this.warningVerify = warningVerify;
    }

    public boolean isServerRequired() {
        return serverRequired;
    }

    public void setServerRequired(boolean serverRequired) {
        this.serverRequired = serverRequired;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setAutoCompleteMethod(AutoCompleteMethod autoCompleteMethod) {
        this.autoCompleteMethod = autoCompleteMethod;
    }


    public void setCustomBrowser(String customBrowser) {
        this.customBrowser = customBrowser;
    }


    public void setSafeMode(boolean safeMode) {
        this.safeMode = safeMode;
    }

    public void setDoNotAddon(boolean doNotAddon) {
        this.doNotAddon = doNotAddon;
    }

    public void setMarkAsSafe(boolean markAsSafe) {
        this.markAsSafe = markAsSafe;
    }


    /**
     * For a link, the hash is taken from the target entry, so the second-key check uses the
     * protection of the entry that actually holds the password.
     */
    public String getHash() {
        if (isLink()) {
            Info2Item link = tryGetReferenceEntry();
            if (link == null || link == this)
                return null;
            return link.getHash();
        }
        return hash;
    }

    /**
     * Ignored on links, which also makes the setHash call in isCorrectSecondKey do nothing for a
     * link.
     */
    public void setHash(String hash) {
        if (isLink())
            return;
        this.hash = hash;
    }


    /**
     * Removes every dash and lowercases the rest, so "AB-12-CD" becomes "ab12cd". The fingerprint
     * must be set first; readGroupInfoFromXml can leave it null when the attribute is absent.
     */
    public String convertFingerprintToFileName() {
        return fingerPrint.replace("-", "").toLowerCase();
    }


    /**
     * True when the second-eye flag is set or a non-empty hash exists; both checks are
     * link-resolved through isSecondEye and getHash.
     */
    public boolean isUseSecondKeyProtection() {
        return isSecondEye() || !StringHelper.isEmpty(getHash());
    }


    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    // Gibt an, ob der Eintrag als Vorlage definiert ist
    public boolean isTemplate() {
        return isTemplate;
    }

    // Setzt den Vorlagen-Modus
    public void setTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    public String getInfoTemplate() {
        return infoTemplate;
    }

    public void setInfoTemplate(String infoTemplate) {
        this.infoTemplate = infoTemplate;
    }

    public void applyInfoTemplate(Info2Item template) {

    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Short getUseTabs() {
        return useTabs;
    }

    public void setUseTabs(Short useTabs) {
        this.useTabs = useTabs;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean isLink) {
        this.isLink = isLink;
    }

    public String getLinkedItem() {
        return linkedItem;
    }

    /**
     * Turns a null link target id into "", so the lookup in tryGetReferenceEntry always receives a
     * string.
     */
    public String getLinkedItemOrEmpty() {
        String linkedItem = getLinkedItem();
        return linkedItem == null ? "" : linkedItem;
    }

    public void setLinkedItem(String linkedItem) {
        this.linkedItem = linkedItem;
    }

    /**
     * Prüft, ob der Eintrag mit dem übergebenen zweiten Passwort geöffnet werden konnte.
     * Verwendet globale PassFile.secondKeys.
     * @param modPassword Passwort
     * @return true - Eintrag konnte geöffnet werden
     */
    public boolean isCorrectSecondKey(String modPassword) {
        // Items without second-key protection accept any password, including null.
        if (!isUseSecondKeyProtection())
            return true;

        try {
            // generateNewKey yields a pair of the derived hash (first) and the key (second); null
            // means no key could be derived, which counts as a wrong password.
            Pair<String, Key128> key = PassFile.secondKeys.generateNewKey(modPassword);
            if (key == null)
                return false;

            // When a hash is already stored, the derived hash is compared with it. Only on a match
            // is the key registered in the shared registry, without replacing an existing entry,
            // so getPass and setPass can find it afterwards.
            if (!StringHelper.isEmpty(getHash())) {
                boolean result = StringHelper.sameText(getHash(), key.getFirst());
                if (result)
                    PassFile.secondKeys.addWithoutReplacing(key);
                return result;
            }
            // With no hash yet, the stored password serves as the test sample for the candidate
            // key.
            if (isSecondEye()) {
                String mainPassword = getPassAsIs();
                // If that password is empty and the class is Password or Custom, the fields are
                // scanned instead. The loop does not stop at the first match, so the last field
                // with a non-empty stored value becomes the sample.
                if (StringHelper.isEmpty(mainPassword))
                    if (infoClass == InfoClass.Password || infoClass == InfoClass.Custom) {
                        PswFields fields = getFields();
                        List<PswField> fieldList = fields.getItemList();
                        for (PswField fld : fieldList) {
                            if (!StringHelper.isEmpty(fld.getValueCrypto())) {
                                mainPassword = fld.getValueCrypto();
                            }
                        }
                    }
                // The return value of this call is not used; an exception thrown here is caught
                // below and turns the result into false.
                EncryptionHelper.rdlEncryptStringInt(mainPassword, key.getSecond(), false);
                // After the test passes, the key is registered and its hash stored on the item.
                // The next check then takes the hash-comparison branch above instead of repeating
                // this test.
                PassFile.secondKeys.addWithoutReplacing(key);
                setHash(key.getFirst());

            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }


    /**
     * Gibt den referenzierten Eintrag zurück (wenn vorhanden)
     * @return Info2Item (wenn vorhanden), sonst NULL
     */
    public Info2Item tryGetReferenceEntry() {
        // Resolving a link needs both the link flag and a parent whose PassFile is known;
        // otherwise the result is null. The getters that delegate through this method treat null
        // as a broken link.
        if (!isLink())
            return null;
        PassFile passFile = getPassFile();
        return (passFile != null) ? passFile.findItemInPasswords(getLinkedItemOrEmpty()) : null;
    }

    /**
     * Initialisiert Felder für entsprechendes Info-Template
     * @param ic Klasse einer Information
     */
    public void initTemplateFields(InfoClass ic) {
        // Each case resizes the field list to the template's count and labels the fields by
        // position. Fields already at those positions, such as ones loaded from XML, are
        // relabelled in place, and extra fields beyond the count are dropped. For example, a
        // License item holding 15 fields keeps the first 13. An InfoClass without a case here
        // leaves the fields unchanged.
        List<PswField> list;
        switch (ic) {
            case Identity:
                list = initTemplatesList(fields, 17);
                list.get(0).setFieldData("IDS_IdentityName");
                list.get(1).setFieldData("IDS_IdentityEmail");
                list.get(2).setFieldData("IDS_IdentityFirstName");
                list.get(3).setFieldData("IDS_IdentityLastName");
                list.get(4).setFieldData("IDS_IdentityCompany");
                list.get(5).setFieldData("IDS_IdentityAddress1");
                list.get(6).setFieldData("IDS_IdentityAddress2");
                list.get(7).setFieldData("IDS_IdentityCity");
                list.get(8).setFieldData("IDS_IdentityState");
                list.get(9).setFieldData("IDS_IdentityZIP");
                list.get(10).setFieldData("IDS_IdentityCountry");
                list.get(11).setFieldData("IDS_IdentityPhone");
                list.get(12).setFieldData("IDS_IdentityWebsite", true, FieldType.URL);
                list.get(13).setFieldData("IDS_IdentityBirthDate", true, FieldType.Date);
                list.get(14).setFieldData("IDS_IdentityMobile");
                list.get(15).setFieldData("IDS_IdentityFax");
                list.get(16).setFieldData("IDS_IdentityHouseNumber");
                break;
            case CreditCard:
                list = initTemplatesList(fields, 10);
                list.get(0).setFieldData("IDS_CardType", false, FieldType.Number);
                list.get(1).setFieldData("IDS_CardHolder");
                list.get(2).setFieldData("IDS_CardNumber", true, FieldType.CardNumber);
                list.get(3).setFieldData("IDS_CardExpires", true, FieldType.Date);
                list.get(4).setFieldData("IDS_CardCode");
                list.get(5).setFieldData("IDS_CardPhone");
                list.get(6).setFieldData("IDS_CardURL", true, FieldType.URL);
                list.get(7).setFieldData("IDS_CardAdditionalCode");
                list.get(8).setFieldData("IDS_CardAdditionalInfo");
                list.get(9).setFieldData("IDS_CardPIN", true, FieldType.Password);
                break;
            case License:
                list = initTemplatesList(fields, 13);
                list.get(0).setFieldData("IDS_LicenseProduct", false);
                list.get(1).setFieldData("IDS_LicenseVersion", false);
                list.get(2).setFieldData("IDS_LicenseName");
                list.get(3).setFieldData("IDS_LicenseKey");
                list.get(4).setFieldData("IDS_LicenseAdditionalKey");
                list.get(5).setFieldData("IDS_LicenseURL", true, FieldType.URL);
                list.get(6).setFieldData("IDS_LicenseProtected", false, FieldType.Boolean);
                list.get(7).setFieldData("IDS_LicenseUserName");
                list.get(8).setFieldData("IDS_LicensePassword", true, FieldType.Password);
                list.get(9).setFieldData("IDS_LicensePurchaseDate", false, FieldType.Date);
                list.get(10).setFieldData("IDS_LicenseOrderNumber");
                list.get(11).setFieldData("IDS_LicenseEmail", true, FieldType.Email);
                list.get(12).setFieldData("IDS_LicenseExpires", false, FieldType.Date);
                break;
            case ECCard:
                list = initTemplatesList(fields, 10);
                list.get(0).setFieldData("IDS_ECHolder");
                list.get(1).setFieldData("IDS_ECAccountNumber");
                list.get(2).setFieldData("IDS_ECBLZ");
                list.get(3).setFieldData("IDS_ECBankName");
                list.get(4).setFieldData("IDS_ECBIC");
                list.get(5).setFieldData("IDS_ECIBAN");
                list.get(6).setFieldData("IDS_ECCardNumber", true, FieldType.CardNumber);
                list.get(7).setFieldData("IDS_ECPhone", false);
                list.get(8).setFieldData("IDS_ECLegitimacyID");
                list.get(9).setFieldData("IDS_ECPIN", false, FieldType.Password);
                break;
            case PuTTy:
                list = initTemplatesList(fields, 4);
                list.get(0).setFieldData("IDS_PuTTyProtocol");
                list.get(1).setFieldData("IDS_PuTTyKeyFile");
                list.get(2).setFieldData("IDS_PuTTyKeyPassword", true, FieldType.Password);
                list.get(3).setFieldData("IDS_PuTTyPort", true, FieldType.Number);
                break;
            case TeamViewer:
                list = initTemplatesList(fields, 1);
                list.get(0).setFieldData("IDS_TeamViewerMode");
                break;
            case Document:
                list = initTemplatesList(fields, 3);
                list.get(0).setFieldData("IDS_DocumentSize", true, FieldType.Number);
                list.get(1).setFieldData("IDS_DocumentFolder", false);
                list.get(2).setFieldData("IDS_DocumentFile", false);
                break;
            case Passkey:
                list = initTemplatesList(fields, 7);
                list.get(0).setFieldData("IDS_PasskeyCoseAlg", true, FieldType.Number);
                list.get(1).setFieldData("IDS_PasskeySignCounter", true, FieldType.Number);
                list.get(2).setFieldData("IDS_PasskeyCredentialId");
                list.get(3).setFieldData("IDS_PasskeyRelyingPartyId");
                list.get(4).setFieldData("IDS_PasskeyRelyingPartyName");
                list.get(5).setFieldData("IDS_PasskeyUserId");
                list.get(6).setFieldData("IDS_PasskeyPrivateKey");
                break;

            case Information:
                list = initTemplatesList(fields, 1);
                list.get(0).setFieldData("IDS_InformationText", false, FieldType.Memo);
                break;


        }
    }

    /**
     * Trims from the end and pads through fields.add() until the list has exactly count elements,
     * so later index access up to count - 1 cannot fail. The padding loop relies on fields.add()
     * growing the same list returned by getItemList; a negative count returns the list as it is.
     */
    private static List<PswField> initTemplatesList(PswFields fields, int count) {
        List<PswField> workList = fields.getItemList();
        if (count < 0)
            return workList;

        while (workList.size() > count)
            workList.remove(workList.size() - 1);

        while (workList.size() < count)
            fields.add();

        return workList;
    }

    /**
     * Used for link resolution. An item without a parent collection has no PassFile, so its links
     * resolve to null.
     */
    private PassFile getPassFile() {
        Info2Items parent = getParent();
        return parent == null ? null : parent.getPassFile();
    }

    /**
     * Marks the item as a group and reads its values from XML attributes. Unlike the entry reader,
     * it does not generate a fingerprint when the attribute is missing, and it defaults cDate to 0
     * rather than the current time.
     */
    public void readGroupInfoFromXml(NamedNodeMap stc) {
        this.setGroup(true);
        this.id = XmlHelper.getAttributeValue(stc, "name");
        this.fingerPrint = XmlHelper.getAttributeValue(stc, "fingerprint");

        imageIndex = (ParseHelper.stringToInt(XmlHelper.getAttributeValue(stc, "imageindex"), -1));
        imageCustom = ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(stc, "imagecustom"), false);
        category = XmlHelper.getAttributeValue(stc, "category");
        // The literal text "null", in any case, is treated as no category, just like an absent
        // attribute.
        if ("null".equalsIgnoreCase(category))
            category = null;
        comment = XmlHelper.getAttributeValue(stc, "comments");
        cDate = (ParseHelper.stringToDouble(XmlHelper.getAttributeValue(stc, "lastmod"), 0));

        hash = XmlHelper.getAttributeValue(stc, "hash");
        // A hash given as "null" or as an empty string counts as no second-key protection.
        if ("null".equalsIgnoreCase(hash) || StringHelper.isEmpty(hash))
            hash = null;

        imageName = XmlHelper.getAttributeValue(stc, "imagename");
        deletedBy = XmlHelper.getAttributeValue(stc, "deletedby");
        sourceID = XmlHelper.getAttributeValue(stc, "sourceid");
        tags = XmlHelper.getAttributeValue(stc, "tags");
        // An importance ordinal outside the enum's range keeps the current value, which is Normal
        // from the constructor. For example, "7" with a smaller enum leaves Normal in place.
        int imp = (ParseHelper.stringToInt(XmlHelper.getAttributeValue(stc, "importance"), Importance.Normal.ordinal()));
        if (imp >= 0 && imp < Importance.values().length)
            importance = Importance.values()[imp];
        // Missing, unparsable or sub-1 expiry values all end up as Integer.MAX_VALUE.
        eDate = ParseHelper.stringToDouble(XmlHelper.getAttributeValue(stc, "expirydate"), Integer.MAX_VALUE);
        if (eDate < 1)
            eDate = Integer.MAX_VALUE;
    }

    /**
     * Reads an entry from the child elements of the given node in one pass. Scalar values come
     * first, then URLs and custom fields. The template reshape is next, followed by TANs and
     * attachments. Child items and history are not read here.
     */
    public void readEntryInfoFromXml(Node node) {
        NodeList stc = node.getChildNodes();
        id = XmlHelper.getChildValue(stc, "description");
        int t = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "type"), InfoClass.Password.ordinal());
        // An out-of-range value keeps InfoClass.Password from the constructor.
        if (t >= 0 && t < InfoClass.values().length)
            infoClass = InfoClass.values()[t];

        secondEye = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "secondeye"), false);
        // Password, login, url and comment are stored as read, in the file's encoded form, and are
        // decoded only later by their getters.
        pass = XmlHelper.getChildValue(stc, "password");
        login = XmlHelper.getChildValue(stc, "username");
        url = XmlHelper.getChildValue(stc, "url");
        comment = XmlHelper.getChildValue(stc, "comment");
        // A missing last-modified, created or last-accessed value defaults to the time of reading.
        cDate = ParseHelper.stringToDouble(XmlHelper.getChildValue(stc, "lastmodified"), DateTimeHelper.now());
        eDate = ParseHelper.stringToDouble(XmlHelper.getChildValue(stc, "expirydate"), Integer.MAX_VALUE);
        created = ParseHelper.stringToDouble(XmlHelper.getChildValue(stc, "created"), DateTimeHelper.now());
        lastAccessed = ParseHelper.stringToDouble(XmlHelper.getChildValue(stc, "lastaccessed"), DateTimeHelper.now());
        fingerPrint = XmlHelper.getChildValue(stc, "fingerprint");
        // An entry without a fingerprint gets a new one, so every entry read here has a
        // fingerprint and can be turned into a file name.
        if (fingerPrint == null || fingerPrint.isEmpty()) {
            fingerPrint = FingerPrintHelper.getNewFingerPrint();
        }
        int imp = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "importance"), Importance.Normal.ordinal());
        if (imp >= 0 && imp < Importance.values().length)
            importance = Importance.values()[imp];


        // A last-modified value below 1 is replaced by now, and an expiry below 1 by
        // Integer.MAX_VALUE. The checks come after parsing, so both explicit zeros and parse
        // fallbacks are covered.
        if (cDate < 1)
            cDate = DateTimeHelper.now();
        if (eDate < 1)
            eDate = Integer.MAX_VALUE;
        paramStr = XmlHelper.getChildValue(stc, "paramstr");
        category = XmlHelper.getChildValue(stc, "category");
        if ("null".equalsIgnoreCase(category))
            category = null;

        template = XmlHelper.getChildValue(stc, "template");
        // When no autocomplete template is stored but both login and password are present, the
        // default sequence is assigned. The emptiness test is made on the stored forms, which are
        // non-empty whenever a value was stored.
        if (StringHelper.isEmpty(template) && !StringHelper.isEmpty(login) && !StringHelper.isEmpty(pass)) {
            template = AutoComplete.DEFAULT_SEQ;
        }
        imageIndex = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "imageindex"), -1);
        imageCustom = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "imagecustom"), false);
        usageCount = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "usagecount"), 0);
        doNotAddon = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "donotaddon"), false);
        markAsSafe = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "markassafe"), false);
        safeMode = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "safemode"), false);
        sourceID = XmlHelper.getChildValue(stc, "sourceid");
        deletedBy = XmlHelper.getChildValue(stc, "deletedby");
        ownerId = XmlHelper.getChildValue(stc, "ownerid");
        warningMessage = XmlHelper.getChildValue(stc, "warnmsg");
        warningLevel = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "warnlvl"), 0);
        warningVerify = XmlHelper.getChildValue(stc, "warnverify");
        serverRequired = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "serverrqrd"), false);
        secret = XmlHelper.getChildValue(stc, "secret");
        hash = XmlHelper.getChildValue(stc, "hash");
        if ("null".equalsIgnoreCase(hash) || StringHelper.isEmpty(hash))
            hash = null;
        customBrowser = XmlHelper.getChildValue(stc, "custombrowser");

        int n = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "autocompletemethod"), AutoCompleteMethod.Default.ordinal());
        autoCompleteMethod = AutoCompleteMethod.values()[n];

        // Random type and history ordinals outside their enum range keep the constructor defaults.
        int ri = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "rndtype"), RndType.Default.ordinal());
        if (ri >= 0 && ri < RndType.values().length)
            rndType = RndType.values()[ri];

        rndCustom = XmlHelper.getChildValue(stc, "rndcustom");

        int kh = ParseHelper.stringToInt(XmlHelper.getChildValue(stc, "keephistory"), KeepHistory.Default.ordinal());
        if (kh >= 0 && kh < KeepHistory.values().length)
            keepHistory = KeepHistory.values()[kh];
        loginId = XmlHelper.getChildValue(stc, "loginid");
        passId = XmlHelper.getChildValue(stc, "passid");
        tags = XmlHelper.getChildValue(stc, "tags");
        author = XmlHelper.getChildValue(stc, "author");
        windowTitle = XmlHelper.getChildValue(stc, "wndtitle");
        imageName = XmlHelper.getChildValue(stc, "imagename");

        isTemplate = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "istemplate"), false);
        infoTemplate = XmlHelper.getChildValue(stc, "infotemplate");
        // A missing or unparsable usetabs value falls back to the same default the constructor
        // sets.
        useTabs = ParseHelper.stringToShort(XmlHelper.getChildValue(stc, "usetabs"), TabsConsts.INSTANCE.getTABS_DEFAULT());
        isLink = ParseHelper.stringToBoolean(XmlHelper.getChildValue(stc, "islink"), false);
        linkedItem = XmlHelper.getChildValue(stc, "linkeditem");

        // Each child of urls contributes its text. Empty ones are skipped, and duplicates that
        // differ only in case collapse in the case-insensitive set.
        Node urlsNode = XmlHelper.findChild(stc, "urls");
        if (urlsNode != null) {
            NodeList nlUrls = urlsNode.getChildNodes();
            if (nlUrls != null) {
                for (int i = 0; i < nlUrls.getLength(); i++) {
                    String url = nlUrls.item(i).getTextContent();
                    if (url != null && !url.isEmpty())
                        urls.add(url);
                }
            }
        }

        // Each child of customfields becomes one field appended in document order. Because the
        // template reshape runs afterwards, the positions of these fields decide which labels they
        // receive.
        Node customFieldsNode = XmlHelper.findChild(stc, "customfields");
        if (customFieldsNode != null) {
            NodeList nlFields = customFieldsNode.getChildNodes();
            if (nlFields != null) {
                for (int i = 0; i < nlFields.getLength(); i++) {
                    NamedNodeMap attributes = nlFields.item(i).getAttributes();
                    PswField field = fields.add();
                    field.setName(XmlHelper.getAttributeValue(attributes, "name"));
                    field.setValueCrypto(XmlHelper.getAttributeValue(attributes, "value"));
                    field.setVisible(ParseHelper.stringToBoolean(XmlHelper.getAttributeValue(attributes, "visible"), true));
                    field.setInputId(XmlHelper.getAttributeValue(attributes, "inputid"));
                    // Kind and type are stored as enum ordinals, with Custom and Text as the
                    // defaults when the attribute is missing or unparsable.
                    field.setKind(FieldKind.values()[ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "kind"), FieldKind.Custom.ordinal())]);
                    field.setType(FieldType.values()[ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "type"), FieldType.Text.ordinal())]);

                }
            }
        }

        // Runs after the stored fields are appended, so a templated class keeps at most its
        // template count of them, and missing ones are padded.
        initTemplateFields(infoClass);

        // Each child of tans becomes one TAN. Missing used and amount values default to 0, and the
        // amount is converted to a BigDecimal from the parsed double.
        Node tansNode = XmlHelper.findChild(stc, "tans");
        if (tansNode != null) {
            NodeList nlTans = tansNode.getChildNodes();
            if (nlTans != null) {
                for (int i = 0; i < nlTans.getLength(); i++) {
                    NodeList nlTAN = nlTans.item(i).getChildNodes();
                    TanItem tanItem = tans.add();
                    tanItem.setSNumber(XmlHelper.getChildValue(nlTAN, "number"));
                    tanItem.setValueCrypto(XmlHelper.getChildValue(nlTAN, "value"));
                    tanItem.setUsed(ParseHelper.stringToDouble(XmlHelper.getChildValue(nlTAN, "used"), 0.0));
                    tanItem.setAmount(new BigDecimal(ParseHelper.stringToDouble(XmlHelper.getChildValue(nlTAN, "amount"), 0.0)));
                    tanItem.setComment(XmlHelper.getChildValue(nlTAN, "comment"));
                    tanItem.setCCode(XmlHelper.getChildValue(nlTAN, "ccode"));
                }
            }
        }

        // Each child of attachments becomes one attachment. Its data element is Base64 text that
        // is decoded into the attachment's bytes.
        Node attachmentsNode = XmlHelper.findChild(stc, "attachments");
        if (attachmentsNode != null) {
            NodeList nlAttaches = attachmentsNode.getChildNodes();
            if (nlAttaches != null) {
                for (int i = 0; i < nlAttaches.getLength(); i++) {
                    NodeList nlAttach = nlAttaches.item(i).getChildNodes();
                    Attachment att = attachments.add();
                    att.setFileName(XmlHelper.getChildValue(nlAttach, "filename"));
                    att.setOriginalPath(XmlHelper.getChildValue(nlAttach, "originalpath"));
                    att.setLastModified(ParseHelper.stringToDouble(XmlHelper.getChildValue(nlAttach, "lastmodified"), 0.0));
                    att.setData(Base64.decode(XmlHelper.getChildValue(nlAttach, "data"), 2));
                }
            }
        }
    }
}
