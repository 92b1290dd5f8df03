/*
 * Binds one entry into a row of the overview list: createView inflates the default entry layout
 * into an EntryViewHolder, and bindView fills that holder from an OverviewListItem. The row shows
 * the entry image, its id as the name, a favorite star, and a secondary line that getSecondaryText
 * picks by entry type. getSecondaryText reads named fields through getFieldValue and getTypeStr.
 * Clicks on the row, icon, menu and checkbox go to the shared OnEntryActionsListener. The shared
 * SelectionInfo decides whether the checkbox is shown and whether it is checked.
 */
package de.velmerix.passworddepot.adapter.overview.entries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.overview.IOverviewItem;
import de.velmerix.passworddepot.adapter.overview.OnEntryActionsListener;
import de.velmerix.passworddepot.adapter.overview.OverviewListItem;
import de.velmerix.passworddepot.adapter.overview.SelectionInfo;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.model.enums.CreditCardType;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.EnumsHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;

public class DefaultEntryItem implements IOverviewItem {

    /**
     * Shared selection state that bindView reads on each bind, so a row shows a change in mode or
     * checked items only after it is bound again.
     */
    private SelectionInfo selectionInfo;
    private OnEntryActionsListener listener;

    public DefaultEntryItem(SelectionInfo selectionInfo,
                            OnEntryActionsListener listener) {
        this.selectionInfo = selectionInfo;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new EntryViewHolder(inflater.inflate(R.layout.item_entry_default, parent, false));
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, OverviewListItem model, int position) {
        // Guards the cast below: a holder made by another item type's createView stops binding
        // with a clear error instead of a ClassCastException.
        if (!(holder instanceof EntryViewHolder)) {
            throw new IllegalStateException("Wrong cast of ViewHolder");
        }
        EntryViewHolder h = (EntryViewHolder) holder;

        Info2Item item = model.getItem();

        EntryHelper.INSTANCE.setEntryImage(h.icon, item);
        h.name.setText(item.getId());
        // A tap on the icon and a long press on the row both go to onItemIconSelected, while a
        // plain tap on the row goes to onItemSelected with the bound position.
        h.icon.setOnClickListener(v -> listener.onItemIconSelected(item));

        h.info.setText(getSecondaryText(model));
        h.favorite.setVisibility(EntryHelper.INSTANCE.isFavorite(item) ? View.VISIBLE : View.GONE);
        h.menu.setOnClickListener(v -> listener.onItemMenuSelected(item, position));

        // The position handed to listeners is the one captured at bind time, and it stays fixed
        // until this row is bound again.
        h.itemView.setOnClickListener(v -> listener.onItemSelected(item, position));
        h.itemView.setLongClickable(true);
        h.itemView.setOnLongClickListener(v -> {
            listener.onItemIconSelected(item);
            return true;
        });

        // The checkbox is visible only in Select mode, but its checked state and click handler are
        // set in every mode, so a recycled row does not keep a stale tick.
        h.checkbox.setVisibility(this.selectionInfo.mode == SelectionInfo.Mode.Select ?
                View.VISIBLE : View.GONE);
        h.checkbox.setChecked(this.selectionInfo.isChecked(item));
        h.checkbox.setOnClickListener(v -> listener.onItemSelected(item, position));


    }

    /**
     * Secondary line by entry type: the URL for passwords and passkeys, and a named field for
     * licenses, identities and EC cards. Credit cards get a card-type display name, information
     * entries their category, and documents a formatted byte size. Any other type yields null.
     */
    private String getSecondaryText(OverviewListItem model) {
        Info2Item item = model.getItem();
        PswFields fields = item.getFields();

        switch (model.getType()) {
            case Password:
            case PassKey:
                return item.getUrl();
            case CreditCard:
                return getTypeStr(fields.find("IDS_CardType"));
            case License:
                return getFieldValue(fields, "IDS_LicenseProduct");
            case Identity:
                return getFieldValue(fields, "IDS_IdentityName");
            case ECCard:
                return getFieldValue(fields, "IDS_ECHolder");
            case Information:
                return item.getCategory();
            case Document:
                // A missing or unparsable size falls back to 0 through the default. For example,
                // "2048" parses to 2048 before it is formatted.
                String v = getFieldValue(fields, "IDS_DocumentSize");
                long size = ParseHelper.stringToLong(v, 0);
                return StringHelper.prettyPrintBytesSize(size);
            default:
                return null;
        }
    }

    /**
     * Returns null when the card-type field is absent or when its value does not parse to a
     * CreditCardType (null is the default); otherwise returns the type's display name from
     * resources.
     */
    private static String getTypeStr(PswField field) {
        if (field == null) return null;
        CreditCardType type = EnumsHelper.parseCreditCardType(field.getValue(), null);
        return type == null ? null : ResourcesHelper.getCreditCardPrettyName(type);
    }

    /**
     * Lookup that tolerates an absent field by returning null.
     */
    private static String getFieldValue(PswFields fields, String fieldId) {
        PswField field = fields.find(fieldId);
        return field == null ? null : field.getValue();
    }

    private class EntryViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkbox;
        private ImageView icon;
        private ImageView linkIcon;
        private TextView name;
        private TextView info;
        private View menu;
        private View favorite;

        EntryViewHolder(View itemView) {
            super(itemView);

            checkbox = itemView.findViewById(R.id.checkbox);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
            menu = itemView.findViewById(R.id.entry_action_menu);
            favorite = itemView.findViewById(R.id.favorite_star);
        }
    }
}
