/*
 * Holds one transaction number: its serial number, secret value, usage, amount, comment and code;
 * it can be copied and written out as a <tan> XML element. The secret is kept only in encrypted
 * form in valueCrypto, and value decrypts on read and encrypts on write through EncryptionHelper.
 */
package de.velmerix.passworddepot.model.tan

import de.velmerix.passworddepot.model.IXmlSerializable
import de.velmerix.passworddepot.model.encryption.EncryptionHelper
import de.velmerix.passworddepot.model.helper.ParseHelper

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal

class TanItem : IXmlSerializable {
    var sNumber: String? = null
    var valueCrypto: String? = null
    var value: String?
        get() = EncryptionHelper.getDec(valueCrypto)
        set(value) {
            valueCrypto = EncryptionHelper.getEnc(value)
        }
    var used = 0.0
    var amount = BigDecimal(0)
    var comment: String? = null
    var cCode: String? = null

    /**
     * Copies valueCrypto directly, so the secret is never decrypted while copying; BigDecimal is
     * immutable, so sharing amount does not link the two items.
     */
    fun assignTo(item: TanItem) {
        item.sNumber = sNumber
        item.valueCrypto = valueCrypto
        item.used = used
        item.amount = amount
        item.comment = comment
        item.cCode = cCode
    }

    fun copy(): TanItem {
        var item = TanItem()
        assignTo(item)
        return item
    }

    @Throws(IOException::class)
    override fun serialize(stream: ByteArrayOutputStream) {
        ParseHelper.writeText(stream, "<tan>")
        ParseHelper.writeText(stream, "<number>${ParseHelper.rawTextToXml(sNumber)}</number>")
        ParseHelper.writeText(stream, "<value>${ParseHelper.rawTextToXml(valueCrypto)}</value>")
        if (used > 1) {
            ParseHelper.writeText(stream, "<used>${ParseHelper.doubleToString(used)}</used>")
        }
        if (amount.toDouble() > 0) {
            ParseHelper.writeText(stream, "<amount>" + ParseHelper.currencyToString(amount) + "</amount>")
        }
        if (comment?.isNotEmpty() == true) {
            ParseHelper.writeText(stream, "<comment>" + ParseHelper.rawTextToXml(comment) + "</comment>")
        }
        if (cCode?.isNotEmpty() == true) {
            ParseHelper.writeText(stream, "<ccode>" + ParseHelper.rawTextToXml(cCode) + "</ccode>")
        }
        ParseHelper.writeText(stream, "</tan>")
    }
}
