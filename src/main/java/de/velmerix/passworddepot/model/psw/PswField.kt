/*
 * Models one named field of an item and keeps its value only in encrypted form, serializing it as
 * a self-closing <field> element. Every read or write of value goes through secondKey, which
 * checks the owning item through parentCollection. Items with a non-empty hash and class Password
 * or Custom use that item's second key with the 2Eye routines, and all others use getEnc/getDec.
 * The key is chosen again at each access, so parentCollection should be set before value is
 * written and left unchanged afterwards. Otherwise a read can use a different scheme than the
 * write did.
 */
package de.velmerix.passworddepot.model.psw

import de.velmerix.passworddepot.model.IXmlSerializable
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.encryption.EncryptionHelper
import de.velmerix.passworddepot.model.enums.FieldKind
import de.velmerix.passworddepot.model.enums.FieldType
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.key.Key128
import java.io.ByteArrayOutputStream
import java.io.IOException

class PswField:IXmlSerializable {

    /**
     * Encrypted value.
     */
    var valueCrypto:String? = null

    /**
     * This is the plain-text view and nothing is cached: each get decrypts valueCrypto again, and
     * each set replaces it.
     */
    var value:String?
        get() {
            val encKey = secondKey
            if(encKey == null)
                return EncryptionHelper.getDec(valueCrypto)

            return EncryptionHelper.decryptString2Eye(valueCrypto, encKey)
        }
        set(value){
            val encKey = secondKey
            valueCrypto =
                if(encKey!= null)
                    EncryptionHelper.encryptString2Eye(value, encKey)
                else
                    EncryptionHelper.getEnc(value)
        }

    var name:String? = null

    /**
     * Collection this field belongs to
     *
     */
    var parentCollection:PswFields? = null

    /**
     * Show (true) or hide (false) field
     */
    var visible:Boolean = true

    /**
     * Field position in the interface, if visible.
     */
    var tabOrder:Int = 0

    /**
     * Input Id
     */
    var inputId:String? = null

    /**
     * Field class
     * @see FieldKind
     */
    var kind:FieldKind = FieldKind.Custom

    /**
     * Field type
     * @see FieldType
     */
    var type:FieldType = FieldType.Text

    /**
     * The copy shares the same valueCrypto text but has no parentCollection, so its secondKey is
     * null until it is attached to a collection.
     */
    fun copy():PswField{

        val psw = PswField()
        psw.valueCrypto = valueCrypto
        psw.name = name
        psw.visible = visible
        psw.tabOrder = tabOrder
        psw.inputId = inputId
        psw.kind = kind
        psw.type = type

        return psw

    }

    /**
     * This copies all properties except tabOrder and parentCollection onto item. The encrypted
     * text is copied as it is, not encrypted again.
     */
    fun assignTo(item:PswField){
        item.valueCrypto = valueCrypto
        item.name = name
        item.visible = visible
        item.inputId = inputId
        item.kind = kind
        item.type = type
    }

    @JvmOverloads
    fun setFieldData( name:String?, visible:Boolean = true, type:FieldType = FieldType.Text ){
        this.name = name
        this.visible = visible
        this.type = type
    }

    /**
     * Set the class and bring the data of this class in compliance
     * (Name and Type)
     */
    fun initKind(value:FieldKind){

        kind = value
        // kind is set before this check, so Custom changes kind but keeps the current name and
        // type. Example: Pass sets name to PASS and type to Password.
        val data = this.getDataForKind(value) ?: return

        name = data.first
        type = data.second

    }


    @Throws(IOException::class)
    override fun serialize(stream: ByteArrayOutputStream) {

        ParseHelper.writeText(stream,
            "<field " +
                    "name=\"" + ParseHelper.rawTextToXml(ParseHelper.wrapString(name)) + "\" " )

        // Optional attributes are written only when they differ from the initial values (empty
        // value or inputId, visible true, kind Custom, type Text).
        if(!valueCrypto.isNullOrEmpty())
            ParseHelper.writeText(stream, "value=\"" + ParseHelper.rawTextToXml(valueCrypto) + "\" ")

        if(!inputId.isNullOrEmpty())
            ParseHelper.writeText(stream, "inputid=\"" + ParseHelper.rawTextToXml(inputId) + "\" ")


        if(!visible)
            ParseHelper.writeText(stream, "visible=\"" + ParseHelper.booleanToString(visible) + "\" ")

        // Enums are stored by ordinal, so reordering FieldKind or FieldType constants changes how
        // stored data is read.
        if(kind != FieldKind.Custom)
            ParseHelper.writeText(stream, "kind=\"" + ParseHelper.intToString(kind.ordinal) + "\" ")

        if(type != FieldType.Text)
            ParseHelper.writeText(stream, "type=\"" + ParseHelper.intToString(type.ordinal) + "\" ")

        ParseHelper.writeText(stream,"/>")

    }


    private companion object {
        val supportsSecondKey = arrayOf(
            InfoClass.Password,
            InfoClass.Custom
        )
    }

    /**
     * Second key of the owning item, used only for items with a hash
     * whose class is in supportsSecondKey
     */
    private val secondKey:Key128?
        get() {

            // Returns null, which selects the getEnc/getDec path, when the field is detached, the
            // owner has no hash, or its class is not in supportsSecondKey.
            val item = parentCollection?.owner

            if(item == null || item.hash.isNullOrEmpty() || !supportsSecondKey.contains(item.infoClass))
                return null

            return PassFile.secondKeys.getSecondKeyOrNull(item.hash)

        }

    /**
     * Returns field data for the given class
     */
    private fun getDataForKind(kind:FieldKind): Pair<String, FieldType>? {
        // Each fixed kind maps to its reserved name and type. Custom gives null, so initKind keeps
        // the user-chosen name and type.
        return when(kind){
            FieldKind.Custom -> null
            FieldKind.User -> {"USER" to FieldType.Text }
            FieldKind.Pass -> {"PASS" to FieldType.Password}
            FieldKind.URL -> {"URL" to FieldType.URL}
            FieldKind.Comments -> {"COMMENTS" to FieldType.Memo}
            FieldKind.Importance -> {"IMPORTANCE" to FieldType.Number}
            FieldKind.ExpiryDate -> {"EDATE" to FieldType.Date}
            FieldKind.Category -> {"CATEGORY" to FieldType.Text}
            FieldKind.Tags -> {"TAGS" to FieldType.Text}
        }
    }

}
