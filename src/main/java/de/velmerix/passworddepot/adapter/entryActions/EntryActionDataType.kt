package de.velmerix.passworddepot.adapter.entryActions

/**
 * Enumeration of EntryActionData types.
 */
enum class EntryActionDataType {
    /**
     * The ordinal serves as the RecyclerView view type. A new constant needs a matching branch in
     * EntryActionsAdapter.onCreateViewHolder, or that throws.
     */
    Simple,
    Checkbox
}
