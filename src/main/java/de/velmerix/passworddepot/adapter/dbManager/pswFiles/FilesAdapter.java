/*
 * Lists stored database files, given as DatabaseFileInfo, with name, size and modify date. Unlike
 * the explorer list, every row is a file, so every row can start selection. A tap and a checkbox
 * click go to onClicked; a long press or an icon tap goes to onItemSelectionStart. Checkbox
 * visibility and state are read from the shared SelectionInfo on each bind.
 */
package de.velmerix.passworddepot.adapter.dbManager.pswFiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;

import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {

    private List<DatabaseFileInfo> files;
    private SelectionInfo selectionInfo;

    private OnItemClicked listener;

    public FilesAdapter(List<DatabaseFileInfo> files, SelectionInfo selectionInfo, OnItemClicked listener) {
        this.files = files;
        this.listener = listener;
        this.selectionInfo = selectionInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_psw_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DatabaseFileInfo file = files.get(position);
        final String fileName = file.getName();
        final Context context = holder.itemView.getContext();

        holder.fileName.setText(fileName);
        holder.fileSize.setText(StringHelper.prettyPrintBytesSize(file.getSize()));
        // Shown only for a positive size, so a size of 0 leaves the row without a size line.
        holder.fileSize.setVisibility(file.getSize() > 0 ? View.VISIBLE : View.GONE);
        // An icon tap starts selection, just as a long press does.
        holder.icon.setOnClickListener(v -> listener.onItemSelectionStart(file));

        holder.modifyDate.setText(context.getString(R.string.modify_date_formatted, StringHelper.prettyPrintDate(file.getModifyDate())));
        // The date is hidden when it is null, even though the text above is set regardless.
        holder.modifyDate.setVisibility(file.getModifyDate() == null ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> listener.onClicked(file));
        // Every row is long-clickable, since this list holds no directories.
        holder.itemView.setLongClickable(true);
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemSelectionStart(file);
            return true;
        });

        // In selection mode the checkbox appears on every row.
        holder.checkbox.setVisibility(!selectionInfo.isSelectionMode ? View.GONE : View.VISIBLE);
        holder.checkbox.setChecked(selectionInfo.isChecked(file));
        // Routed to onClicked, the same as a row tap, so both toggle in the same way.
        holder.checkbox.setOnClickListener(v -> listener.onClicked(file));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView fileName;
        TextView modifyDate;
        TextView fileSize;

        CheckBox checkbox;
        ViewHolder(View view) {
            super(view);
            checkbox = view.findViewById(R.id.checkbox);
            icon = view.findViewById(R.id.file_icon);
            fileName = view.findViewById(R.id.file_name);
            modifyDate = view.findViewById(R.id.modify_date);
            fileSize = view.findViewById(R.id.file_size);
        }
    }

    /**
     * onClicked handles row and checkbox taps; onItemSelectionStart handles long press and icon
     * tap.
     */
    public interface OnItemClicked {
        void onClicked(DatabaseFileInfo info);
        void onItemSelectionStart(DatabaseFileInfo info);
    }
}
