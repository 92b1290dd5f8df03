/*
 * Stores the settings of one password-generator template: which character groups are enabled with
 * a number for each, extra and use-only character text, length, rounds, exclusion and dictionary
 * options, a name and an id. An instance starts from the field defaults and is then either filled
 * through its setters or read from an XML node, whose values override those defaults. assignTo
 * copies every setting onto another instance but gives that instance a fresh id instead of this
 * one's.
 */
package de.velmerix.passworddepot.model.template;

import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.model.helper.FingerPrintHelper;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.helper.XmlHelper;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenTemplate {
    public final static String DEFAULT_EXCLUDE_CHARS = "oO0LlI1,\u0491`''\"";
    private boolean lower = true;
    /**
     * Each *Pos value pairs with the boolean above it. All of them default to 10.
     */
    private int lowerPos = 10;
    private boolean upper = true;
    private int upperPos = 10;
    private boolean numbers = true;
    private int numbersPos = 10;
    private boolean special = true;
    private int specialPos = 10;
    /**
     * Unlike the lower, upper, number and special groups, the additional group starts disabled,
     * and its text starts as null.
     */
    private boolean additional;
    private int additionalPos = 10;
    private String additionalText;
    /**
     * Rounds default to 20, while maxLength below starts at 0 unless it is set or read from XML.
     */
    private int rounds = 20;
    private int maxLength;
    private String useOnlyText;
    private boolean noConsecutive;
    private boolean useOnlyChars;
    private String templateName;
    private boolean forcePwd;
    private boolean exclude2;
    /**
     * Dictionary checking is switched on by default.
     */
    private boolean checkDictionary = true;
    /**
     * Starts null and is filled only by its setter, by assignTo or from the excludechars XML
     * element.
     */
    private String excludeChars;
    /**
     * Every new instance gets a fresh fingerprint as its id; readFromXml may replace it with the
     * id stored in the XML.
     */
    private String id = FingerPrintHelper.getNewFingerPrint();

    public GenTemplate() {

    }

    public GenTemplate(Node node) {
        this();

        // The field defaults are already in place here, and readFromXml passes each current
        // boolean and int value as the fallback, so a value the parser cannot use leaves the
        // default untouched.
        readFromXml(node);
    }

    /**
     * Copies the settings field by field onto the target; string fields end up shared by
     * reference, and Java strings are immutable.
     */
    public void assignTo(GenTemplate value) {
        value.numbersPos = numbersPos;
        value.rounds = rounds;
        value.maxLength = maxLength;
        value.useOnlyChars = useOnlyChars;
        value.noConsecutive = noConsecutive;
        value.upperPos = upperPos;
        value.lower = lower;
        value.numbers = numbers;
        value.specialPos = specialPos;
        value.additionalPos = additionalPos;
        value.upper = upper;
        value.special = special;
        value.additional = additional;
        value.useOnlyText = useOnlyText;
        value.exclude2 = exclude2;
        value.forcePwd = forcePwd;
        value.lowerPos = lowerPos;
        value.additionalText = additionalText;
        value.templateName = templateName;
        value.checkDictionary = checkDictionary;
        value.excludeChars = excludeChars;
        // The id is not copied: the target receives a new fingerprint, so it becomes a separate
        // template with the same settings.
        value.id = FingerPrintHelper.getNewFingerPrint();
    }


    public int getNumbersPos() {
        return numbersPos;
    }

    public void setNumbersPos(int value) {
        numbersPos = value;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int value) {
        rounds = value;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int value) {
        maxLength = value;
    }

    public boolean isUseOnlyChars() {
        return useOnlyChars;
    }

    public void setUseOnlyChars(boolean value) {
        useOnlyChars = value;
    }

    public boolean isNoConsecutive() {
        return noConsecutive;
    }

    public void setNoConsecutive(boolean value) {
        noConsecutive = value;
    }

    public int getUpperPos() {
        return upperPos;
    }

    public void setUpperPos(int value) {
        upperPos = value;
    }

    public boolean isLower() {
        return lower;
    }

    public void setLower(boolean value) {
        lower = value;
    }

    public boolean isNumbers() {
        return numbers;
    }

    public void setNumbers(boolean value) {
        numbers = value;
    }

    public int getSpecialPos() {
        return specialPos;
    }

    public void setSpecialPos(int value) {
        specialPos = value;
    }

    public int getAdditionalPos() {
        return additionalPos;
    }

    public void setAdditionalPos(int value) {
        additionalPos = value;
    }

    public boolean isUpper() {
        return upper;
    }

    public void setUpper(boolean value) {
        upper = value;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean value) {
        special = value;
    }

    public boolean isAdditional() {
        return additional;
    }

    public void setAdditional(boolean value) {
        additional = value;
    }

    public String getUseOnlyText() {
        return useOnlyText;
    }

    public void setUseOnlyText(String value) {
        useOnlyText = value;
    }

    public boolean isExclude2() {
        return exclude2;
    }

    public void setExclude2(boolean value) {
        exclude2 = value;
    }

    public boolean isForcePwd() {
        return forcePwd;
    }

    public void setForcePwd(boolean value) {
        forcePwd = value;
    }

    public int getLowerPos() {
        return lowerPos;
    }

    public void setLowerPos(int value) {
        lowerPos = value;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    public void setAdditionalText(String value) {
        additionalText = value;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String value) {
        templateName = value;
    }

    public boolean isCheckDictionary() {
        return checkDictionary;
    }

    public void setCheckDictionary(boolean checkDictionary) {
        this.checkDictionary = checkDictionary;
    }

    public String getExcludeChars() {
        return excludeChars;
    }

    public void setExcludeChars(String excludeChars) {
        this.excludeChars = excludeChars;
    }

    /**
     * There is no setter, so the id changes only through readFromXml or when this instance is the
     * target of assignTo.
     */
    public String getId() {
        return id;
    }

    private void readFromXml(Node node) {
        // Child values are looked up by lower-case element name, while the name and the id come
        // from attributes of the node itself.
        NodeList procList = node.getChildNodes();

        templateName = XmlHelper.getAttributeValue(node.getAttributes(), "name");
        useOnlyChars = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "useonlychars"), useOnlyChars);
        // String settings take the looked-up value directly with no fallback, so whatever the
        // lookup returns for a missing element replaces the field.
        useOnlyText = XmlHelper.getChildValue(procList, "useonlytext");
        lower = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "lower"), lower);
        lowerPos = ParseHelper.stringToInt(XmlHelper.getChildValue(procList, "lowerpos"), lowerPos);
        upper = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "upper"), upper);
        upperPos = ParseHelper.stringToInt(XmlHelper.getChildValue(procList, "upperpos"), upperPos);
        numbers = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "numbers"), numbers);
        numbersPos = ParseHelper.stringToInt(XmlHelper.getChildValue(procList, "numberspos"), numbersPos);
        special = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "special"), special);
        specialPos = ParseHelper.stringToInt(XmlHelper.getChildValue(procList, "specialpos"), specialPos);
        additional = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "additional"), additional);
        additionalPos = ParseHelper.stringToInt(XmlHelper.getChildValue(procList, "additionalpos"), additionalPos);
        additionalText = XmlHelper.getChildValue(procList, "additionaltext");
        forcePwd = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "forcepwd"), forcePwd);
        exclude2 = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "exclude2"), exclude2);
        noConsecutive = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "noconsecutive"), noConsecutive);
        // maxLength and rounds keep 0 and 20 when their element yields no usable number.
        maxLength = ParseHelper.stringToInt(XmlHelper.getChildValue(procList, "maxlength"), maxLength);
        rounds = ParseHelper.stringToInt(XmlHelper.getChildValue(procList, "rounds"), rounds);
        checkDictionary = ParseHelper.stringToBoolean(XmlHelper.getChildValue(procList, "checkdictionary"), checkDictionary);
        excludeChars = XmlHelper.getChildValue(procList, "excludechars");

        // The id is read last; when the attribute is empty, a new fingerprint is generated, so a
        // template loaded without an id still gets its own.
        id = XmlHelper.getAttributeValue(node.getAttributes(), "id");
        if(StringHelper.isEmpty(id)) {
            id = FingerPrintHelper.getNewFingerPrint();
        }
    }
}
