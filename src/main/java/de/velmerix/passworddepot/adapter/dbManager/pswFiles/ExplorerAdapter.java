/*
 * Lists device directories and files, wrapped as SharedFileContainer, in a RecyclerView. File rows
 * show size and modify date; directory rows show an arrow instead. A row tap goes to onSelected
 * for both kinds. A long press or an icon tap on a file goes to onItemSelectionStart. Checkbox
 * visibility and state come from the shared SelectionInfo, which this adapter only reads, so a
 * selection change appears only after the rows are rebound.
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
import de.velmerix.passworddepot.adapter.dbManager.device.SharedFileContainer;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;

import java.io.File;
import java.util.List;

public class ExplorerAdapter extends RecyclerView.Adapter<ExplorerAdapter.ViewHolder> {

    private final List<SharedFileContainer> files;
    /**
     * Shared with the caller; isSelectionMode and selectedItems are read afresh on each bind.
     */
    private final SelectionInfo selectionInfo;

    /**
     * Invoked without a null check in every click handler, so it must be non-null once rows are
     * clickable.
     */
    private final OnFileSelected listener;


    public ExplorerAdapter(List<SharedFileContainer> files, SelectionInfo selectionInfo, OnFileSelected listener) {
        this.files = files;
        this.selectionInfo = selectionInfo;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_explorer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SharedFileContainer container = files.get(position);
        final File file = container.getFile();

        final DatabaseFileInfo fileInfo = container.getFileInfo();

        final Context context = holder.itemView.getContext();

        // Directories and files get different icon resources. Passing null removes a listener a
        // recycled holder may still carry from a file row.
        holder.icon.setImageResource(file.isDirectory() ? R.drawable.more_3 : R.drawable.more_61);
        holder.icon.setOnClickListener(file.isDirectory() ? null : v -> listener.onItemSelectionStart(container));

        holder.text.setText(file.getName());

        // Set for every row but hidden for directories on the next line.
        holder.fileSize.setText(StringHelper.prettyPrintBytesSize(fileInfo.getSize()));
        holder.fileSize.setVisibility(file.isDirectory() ? View.GONE : View.VISIBLE);

        holder.arrow.setVisibility(file.isDirectory() ? View.VISIBLE : View.GONE);

        // The date text is always set, then hidden for directories or when the modify date is
        // null.
        holder.modifyDate.setText(context.getString(R.string.modify_date_formatted, StringHelper.prettyPrintDate(fileInfo.getModifyDate())));
        holder.modifyDate.setVisibility(file.isDirectory() || fileInfo.getModifyDate() == null ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> listener.onSelected(container));

        // Both the flag and the listener are reset on each bind because holders are reused between
        // directory and file rows.
        holder.itemView.setLongClickable(!file.isDirectory());
        holder.itemView.setOnLongClickListener(file.isDirectory() ? null : v -> {
            listener.onItemSelectionStart(container);
            return true;
        });

        // Shown only in selection mode and only for files. isChecked uses List.contains, so
        // matching depends on DatabaseFileInfo equality.
        holder.checkbox.setVisibility(!selectionInfo.isSelectionMode || file.isDirectory() ? View.GONE : View.VISIBLE);
        holder.checkbox.setChecked(selectionInfo.isChecked(fileInfo));
        // Goes to the same callback as a row tap, so a checkbox click and a row click select in
        // the same way.
        holder.checkbox.setOnClickListener(v -> listener.onSelected(container));

    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

      class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;
        TextView fileSize;
        TextView modifyDate;
        View arrow;

        CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);

            checkbox = itemView.findViewById(R.id.checkbox);
            icon = itemView.findViewById(R.id.file_icon);
            text = itemView.findViewById(R.id.file_name);
            modifyDate = itemView.findViewById(R.id.modify_date);
            arrow = itemView.findViewById(R.id.arrow);

            fileSize = itemView.findViewById(R.id.file_size);
        }

    }

    /**
     * onSelected handles taps on any row; onItemSelectionStart is raised only for files, by long
     * press or icon tap.
     */
    public interface OnFileSelected {
        void onSelected(SharedFileContainer container);
        void onItemSelectionStart(SharedFileContainer container);
    }
}
