/*
 * Finds password entries and templates whose text contains a query, ignoring case. searchByFields
 * walks file.passwords depth first and skips any item that lacks the show right, along with its
 * whole subtree. Groups match on id, category or comment, and entries match on their displayed
 * Plain or FullText fields. Inside a group, matching descendants are added before the group
 * itself.
 */
package de.velmerix.passworddepot.modelExtensions.search

import android.content.Context

import de.velmerix.passworddepot.dependencies.helpers.StringHelper
import de.velmerix.passworddepot.fragment.entries.display.DetailsFieldData
import de.velmerix.passworddepot.fragment.entries.display.DisplayConfigurator
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.info2items.Info2Items
import de.velmerix.passworddepot.model.rights.RightsHelper

object SearchHelper {
    /**
     * level bounds the depth: 1 searches only top-level items, 0 or less returns an empty list,
     * and the default searches without limit.
     */
    fun searchByFields(context: Context, file: PassFile, query: String, level: Int = Int.MAX_VALUE): List<Info2Item> {
        val result: MutableList<Info2Item> = mutableListOf()
        searchInternal(context, file, file.passwords, query, result, level)
        return result
    }

    /**
     * Matches on template id only and keeps the collection's order.
     */
    fun searchInfoTemplates(templates: Info2Items, query: String): List<Info2Item> {
        val exists = mutableListOf<Info2Item>()
        for (template in templates.items) {
            if (StringHelper.containsIgnoreCase(template.id, query)) {
                exists.add(template)
            }
        }
        return exists
    }

    private fun searchInternal(
        context: Context,
        pass: PassFile, collection: Info2Items?,
        query: String, result: MutableList<Info2Item>,
        level: Int
    ) {
        if (collection == null || level <= 0) return

        for (child in collection.items) {
            // Skipping a hidden group also skips its children, even those whose own flags would
            // allow showing them.
            if (!RightsHelper.checkShowRight(pass, child))
                continue
            /// Поиск в группах.
            if (child.isGroup) {
                // Recursing before the group's own test is what puts matching descendants ahead of
                // their group in the result.
                searchInternal(context, pass, child.subItems, query, result, level - 1)

                for (field in listOf(child.id, child.category, child.comment)) {
                    if (StringHelper.containsIgnoreCase(field, query)) {
                        result.add(child)
                        // The break ensures each item is added at most once, however many fields
                        // match.
                        break
                    }
                }
                continue
            }

            /// Поиск в записях.
            val details = DisplayConfigurator.getFields(context, child, pass)
            if (details.isEmpty()) continue

            for (field in details) {
                // Fields of any other type never cause a match.
                if ((field.type == DetailsFieldData.FieldType.Plain || field.type == DetailsFieldData.FieldType.FullText)
                    && StringHelper.containsIgnoreCase(field.value, query)
                ) {
                    result.add(child)
                    break
                }
            }
        }
    }
}
