/*
 * Holds one access permission read from an XML permission node and writes it back as a
 * <permission> element. The constructor takes id, userid, attr, attrdeny, issuer and sealstatus
 * from the node's attributes. It takes the validity dates, the allow and deny right maps and the
 * approver list from child elements. isExpired, isWaiting and isActive depend on the two dates,
 * where a value of 1 or less means no bound, and serialize leaves out exactly those unset dates.
 */
package de.velmerix.passworddepot.model.permissions

import de.velmerix.passworddepot.model.IXmlSerializable
import de.velmerix.passworddepot.model.enums.SealStatus
import de.velmerix.passworddepot.model.helper.DateTimeHelper
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.helper.XmlHelper
import java.io.ByteArrayOutputStream
import java.io.IOException
import org.w3c.dom.Node

class AccessPermission(node:Node):IXmlSerializable{

    /**
     * Id
     *
     */
    val id:String?

    /**
     * Main card id
     *
     */
    val userId:String?

    /**
     * Standard attributes - allowed by the group
     *
     */
    val attr:Int

    /**
     * Standard attributes denied by the group
     *
     */
    val attrDeny:Int

    /**
     * Individual access rights
     *
     */
    val allowRights = HashMap<String, Int>()
    /**
     * Individual denied access rights
     *
     */
    val denyRights = HashMap<String, Int>()

    /**
     * User id of user who has rights to seal items
     *
     */
    val approvers = mutableListOf<String>()

    /**
     * Access validity period - Start
     *
     */
    val validFrom:Double

    /**
     * The permission signer login
     *
     */
    val issuer:String?

    /**
     * Access validity period - End
     *
     */
    val expireDate:Double

    /**
     * Seal status
     *
     */
    val sealStatus:SealStatus

    init {

        val attrs = node.attributes
        val childrenNodes = node.childNodes

        id = XmlHelper.getAttributeValue(attrs, "id")
        userId = XmlHelper.getAttributeValue(attrs, "userid")
        // A missing attr or attrdeny gives 0 here, which means no standard attributes are allowed
        // or denied.
        attr = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attrs, "attr"), 0)
        attrDeny = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attrs, "attrdeny"), 0)
        issuer = XmlHelper.getAttributeValue(attrs, "issuer")

        // Dates are plain doubles, and 0.0 is the fallback that the date checks and serialize
        // treat as unset.
        validFrom = ParseHelper.stringToDouble(XmlHelper.getChildValue(childrenNodes, "validfrom"), 0.0)
        expireDate = ParseHelper.stringToDouble(XmlHelper.getChildValue(childrenNodes, "expirydate"), 0.0)

        // The maps are val, so the parsed iar and idr text is added with putAll instead of being
        // assigned.
        allowRights.putAll(ParseHelper.mapFromString(XmlHelper.getChildValue(childrenNodes, "iar")))
        denyRights.putAll(ParseHelper.mapFromString(XmlHelper.getChildValue(childrenNodes, "idr")))
        // The stored integer is used as an index into SealStatus. 0 selects the first constant,
        // and a value outside the enum's range throws ArrayIndexOutOfBoundsException.
        sealStatus = SealStatus.values()[ParseHelper.stringToInt(XmlHelper.getAttributeValue(attrs, "sealstatus"), 0)]

        val listFromString = ParseHelper.listFromString(XmlHelper.getChildValue(childrenNodes, "approvers"))
        approvers.addAll(listFromString)

    }

    /**
     * A permission is expired only if an end date is set (above 1) and the current date is past
     * it, so an unset end never expires.
     */
    val isExpired:Boolean
        get() = expireDate > 1 && DateTimeHelper.nowDate() > expireDate

    /**
     * Waiting means a start date is set and not yet reached.
     */
    val isWaiting:Boolean
        get() = validFrom > 1 && DateTimeHelper.now() < validFrom

    /**
     * Example: with validFrom 0.0 and expireDate 0.0, both checks are false, so the permission is
     * active.
     */
    val isActive:Boolean
        get() = !isExpired && !isWaiting

    @Throws(IOException::class)
    override fun serialize(stream: ByteArrayOutputStream) {

        // Text values are escaped with rawTextToXml, while the numbers and the seal ordinal are
        // written as plain strings.
        ParseHelper.writeText(stream,
                "<permission id=\"" + ParseHelper.rawTextToXml(id) +"\"".trim() +
                " userid=\"" + ParseHelper.rawTextToXml(userId) + "\"" +
                " attr=\"" + ParseHelper.intToString(attr)+"\"" +
                " attrdeny=\"" + ParseHelper.intToString(attrDeny) + "\"" +
                " issuer=\"" + ParseHelper.rawTextToXml(issuer) + "\"" +
                " sealstatus=\"" + ParseHelper.intToString(sealStatus.ordinal)+
                "\" >"
        )

        // Dates of 1 or less are not written, so reading the element back gives 0.0 again.
        if(validFrom > 1)
            ParseHelper.writeText(stream, "<validfrom>" + ParseHelper.doubleToString(validFrom) + "</validfrom>")
        if(expireDate > 1)
            ParseHelper.writeText(stream, "<expirydate>" + ParseHelper.doubleToString(expireDate) + "</expirydate>")

        // Empty maps or an empty approver list produce no child element, and the constructor reads
        // that back as empty.
        if(!allowRights.isEmpty()) {
            ParseHelper.writeText(stream, "<iar>")
            ParseHelper.writeText(stream, ParseHelper.mapToString(allowRights))
            ParseHelper.writeText(stream, "</iar>")
        }
        if(!denyRights.isEmpty()){
            ParseHelper.writeText(stream, "<idr>")
            ParseHelper.writeText(stream, ParseHelper.mapToString(denyRights))
            ParseHelper.writeText(stream, "</idr>")
        }
        if(!approvers.isEmpty()){
            ParseHelper.writeText(stream, "<approvers>")
            ParseHelper.writeText(stream, ParseHelper.listToString(approvers))
            ParseHelper.writeText(stream, "</approvers>")
        }

        ParseHelper.writeText(stream, "</permission>")

    }

}
