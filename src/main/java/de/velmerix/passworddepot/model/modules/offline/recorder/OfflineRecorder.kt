/*
 * Converts a list of OfflineItem to and from an XML property tree, supplying parseRoot and
 * writeData to the CustomSettingsContainer base. parseRoot expects a property node matching
 * rootAttributes whose item children each hold Action, GUID, Time and Status properties; writeData
 * emits that same layout. The four when functions map each enum value to and from its text token,
 * and unknown tokens become null so the item is skipped.
 */
package de.velmerix.passworddepot.model.modules.offline.recorder

import de.velmerix.passworddepot.model.customSettings.CustomSettingsContainer
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.helper.XmlHelper
import de.velmerix.passworddepot.model.modules.offline.OfflineItem

import java.io.OutputStream

import org.w3c.dom.Node
import org.w3c.dom.NodeList

internal class OfflineRecorder : CustomSettingsContainer<List<OfflineItem>>() {

    /**
     * Items missing any field, with an unknown action or status token, or with a zero time are
     * dropped silently; a wrong root yields an empty list rather than an error.
     */
    override fun parseRoot(root: Node): List<OfflineItem> {
        val result: MutableList<OfflineItem> = mutableListOf()
        // Only the first property child of root is examined; if its name, type or kind differ,
        // nothing is read.
        val nod = XmlHelper.findChild(root.childNodes, "property") ?: return result
        if (!checkAttributes(nod, rootAttributes)) return result
        val child: NodeList = nod.childNodes ?: return result
        for (i in 0 until child.length) {
            val node = child.item(i)
            if (node.nodeName.equals("item", false) && checkAttributes(
                    node,
                    mapOf(
                        "type" to "TOfflineItem"
                    )
                )
            ) {
                val ch: NodeList? = node.childNodes
                if (ch != null) {
                    var guid: String? = null
                    var action: OfflineItem.Action? = null
                    var status: OfflineItem.Status? = null
                    // 0.0 serves both as the not-set marker and as the fallback passed to
                    // stringToDouble.
                    var time = 0.0
                    for (e in 0 until ch.length) {
                        val nodo: Node = ch.item(e)
                        if (nodo.nodeName.equals("property", false)) {
                            // The four attribute maps differ by name, so at most one branch
                            // matches; a repeated property overwrites the earlier value.
                            if (checkAttributes(nodo, actionAttributes)) {
                                action = delphiActionToAction(nodo.textContent)
                            } else if (checkAttributes(nodo, guidAttributes)) {
                                guid = nodo.textContent
                            } else if (checkAttributes(nodo, timeAttributes)) {
                                time = ParseHelper.stringToDouble(nodo.textContent, time)
                            } else if (checkAttributes(nodo, statusAttributes)) {
                                status = delphiStatusToStatus(nodo.textContent)
                            }
                        }
                    }
                    // A time of exactly 0.0 counts as missing, so such an item is not kept.
                    if (action != null && guid != null && status != null && time != 0.0) {
                        result.add(
                            OfflineItem(
                                guid,
                                action,
                                status,
                                time
                            )
                        )
                    }
                }
            }
        }
        return result
    }

    /**
     * Expected name, type and kind for each level; checkAttributes compares them against the XML,
     * and writeData hardcodes the same values.
     */
    private val rootAttributes: Map<String, String> =
        mapForFields("OfflineItems", "TOfflineItems", "7")
    private val actionAttributes: Map<String, String> =
        mapForFields("Action", "TOfflineAction", "3")
    private val guidAttributes: Map<String, String> =
        mapForFields("GUID", "string", "18")
    private val timeAttributes: Map<String, String> =
        mapForFields("Time", "TDateTime", "4")
    private val statusAttributes: Map<String, String> =
        mapForFields("Status", "TOfflineItemStatus", "3")

    private fun mapForFields(name: String, type: String, kind: String): Map<String, String> {
        return mapOf(
            "name" to name,
            "type" to type,
            "kind" to kind
        )
    }

    /**
     * Every entry in the map must equal the node's attribute exactly, case included; a node
     * without an attribute map fails even when the map is empty.
     */
    private fun checkAttributes(node: Node, map: Map<String, String>): Boolean {
        val attrs = node.attributes ?: return false
        if (map.isEmpty()) return true
        for (x in map.entries) {
            if (!x.value.equals(XmlHelper.getAttributeValue(attrs, x.key), false))
                return false
        }
        return true
    }

    /**
     * Writes the same nesting and attribute values that parseRoot checks, with properties in the
     * order Action, GUID, Time, Status; the parser accepts them in any order.
     */
    override fun writeData(stream: OutputStream, data: List<OfflineItem>) {
        ParseHelper.writeText(stream, "<property name=\"OfflineItems\" type=\"TOfflineItems\" kind=\"7\">")
        for (item in data) {
            ParseHelper.writeText(stream, "<item type=\"TOfflineItem\">")
            ParseHelper.writeText(stream, "<property name=\"Action\" type=\"TOfflineAction\" kind=\"3\">"
                            + actionToDelphiAction(item.action)
                            + "</property>")
            ParseHelper.writeText(stream, "<property name=\"GUID\" type=\"string\" kind=\"18\">"
                            + item.guid
                            + "</property>")
            ParseHelper.writeText(stream, "<property name=\"Time\" type=\"TDateTime\" kind=\"4\">"
                            + ParseHelper.doubleToString(item.delphiTime)
                            + "</property>")
            ParseHelper.writeText(stream, "<property name=\"Status\" type=\"TOfflineItemStatus\" kind=\"3\">"
                            + statusToDelphiStatus(item.status)
                            + "</property>")
            ParseHelper.writeText(stream, "</item>")
        }
        ParseHelper.writeText(stream, "</property>")
    }

    /**
     * These tokens must match the ones delphiActionToAction accepts, or written items are dropped
     * on the next read.
     */
    private fun actionToDelphiAction(action: OfflineItem.Action) = when (action) {
        OfflineItem.Action.Create -> "oaCreate"
        OfflineItem.Action.Update -> "oaUpdate"
        OfflineItem.Action.Delete -> "oaDelete"
    }

    private fun delphiActionToAction(action: String?) = when (action) {
        "oaCreate" -> OfflineItem.Action.Create
        "oaUpdate" -> OfflineItem.Action.Update
        "oaDelete" -> OfflineItem.Action.Delete
        else -> null
    }

    /**
     * Pairs with delphiStatusToStatus the same way the action tokens pair with
     * delphiActionToAction.
     */
    private fun statusToDelphiStatus(status: OfflineItem.Status) = when(status) {
        OfflineItem.Status.Pending -> "oiPending"
        OfflineItem.Status.Posted -> "oiPosted"
        OfflineItem.Status.Failed -> "oiFailed"
    }

    private fun delphiStatusToStatus(status: String?) = when (status) {
        "oiPending" -> OfflineItem.Status.Pending
        "oiPosted" -> OfflineItem.Status.Posted
        "oiFailed" -> OfflineItem.Status.Failed
        else -> null
    }
}
