/*
 * Shows a file browser dialog that starts at primary external storage. It lists non-hidden
 * subfolders and files whose extension matches the given one, and passes the absolute path of a
 * picked file to a callback before closing. The files list is shared with ChooseFileAdapter:
 * openFolder refills it in place, sorts it and notifies the adapter. currentFile records the
 * folder on screen so the return entry can move up a level. Instances must come from createDialog
 * or createDialogForKey, the only places that set extension, title and callback.
 */
package de.velmerix.passworddepot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.adapter.chooseFile.ChooseFileAdapter;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.callbacks.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseFileDialog extends DialogFragment {
    private String extension;
    private int titleId;
    private Action<String> callback;

    private final List<File> files = new ArrayList<>();
    private File currentFile;
    private ChooseFileAdapter adapter;
    private RecyclerView recyclerView;
    private TextView pathView;

    public static ChooseFileDialog createDialogForKey(Action<String> callback) {
        return createDialog(".pdk", R.string.select_key_file, callback);
    }

    public static ChooseFileDialog createDialog(String extension, int titleId, Action<String> callback) {
        final ChooseFileDialog dialog = new ChooseFileDialog();
        // A null extension is stored as an empty string before it reaches
        // FilesHelper.isSameExtension.
        dialog.extension = extension == null ? "" : extension;
        dialog.titleId = titleId;
        dialog.callback = callback;

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_file, null, false);

        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(titleId);

        adapter = new ChooseFileAdapter(files, selectedFileListener);

        recyclerView = view.findViewById(R.id.content);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        pathView = view.findViewById(R.id.path);

        // openFolder uses adapter, recyclerView and pathView, so this first call must come after
        // all three are set.
        openFolder(Environment.getExternalStorageDirectory());

        // The row of home and SD card buttons is hidden when no removable storage path is found.
        // The SD card button builds its folder from that same path.
        view.findViewById(R.id.buttons_container).setVisibility(FilesHelper.getExternalRemovableStoragePath(getContext()) == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.button_home).setOnClickListener(v -> openFolder(Environment.getExternalStorageDirectory()));
        view.findViewById(R.id.button_sd_card).setOnClickListener(v -> openFolder(new File(FilesHelper.getExternalRemovableStoragePath(getContext()))));

        return new AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void openFolder(File folder) {
        if (folder == null) {
            return;
        }

        currentFile = folder;
        files.clear();

        // This local array shadows the field. listFiles returns null when the folder can't be
        // listed, which leaves the list empty.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // && binds tighter than ||, so an entry passes if it is a directory whose name
                // doesn't start with a dot, or if its extension matches.
                if (file.isDirectory() && !file.getName().startsWith(".") || FilesHelper.isSameExtension(file, extension)) {
                    this.files.add(file);
                }
            }
        }

        // Directories come first, then files, and each group is ordered by name ignoring case.
        // Folders docs and Backup with file a.pdk are shown as Backup, docs, a.pdk.
        Collections.sort(this.files, (o1, o2) -> {
            if (o1.isDirectory() && o2.isDirectory()) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            } else if (o1.isDirectory() && !o2.isDirectory()) {
                return -1;
            } else if (!o1.isDirectory() && o2.isDirectory()) {
                return 1;
            }

            return o1.getName().compareToIgnoreCase(o2.getName());
        });

        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);

        pathView.setText(folder.getPath());
    }

    private final ChooseFileAdapter.IAdapterEvents selectedFileListener = new ChooseFileAdapter.IAdapterEvents() {
        @Override
        public void onItemSelected(File file) {
            sendUserActivity();

            if (file.isDirectory()) {
                openFolder(file);
            } else {
                // Closing comes before the callback and uses the state-loss variant, so it doesn't
                // fail when the host's state was already saved.
                dismissAllowingStateLoss();

                if (callback != null) {
                    callback.start(file.getAbsolutePath());
                }
            }
        }

        @Override
        public void onReturnSelected() {
            sendUserActivity();

            File storage = Environment.getExternalStorageDirectory();
            String internalStorage = storage.getAbsolutePath();
            String externalStorage = FilesHelper.getExternalRemovableStoragePath(getContext());

            // Going back from the internal storage root, or before any folder is set, reopens that
            // root, and the removable storage root likewise reopens itself. Any other folder moves
            // to its parent, so a/b/c goes to a/b. A null parent leaves the view unchanged.
            if (currentFile == null || currentFile.getAbsolutePath().equalsIgnoreCase(internalStorage)) {
                openFolder(storage);
            } else {
                if (currentFile.getAbsolutePath().equalsIgnoreCase(externalStorage)) {
                    openFolder(new File(externalStorage));
                } else {
                    openFolder(currentFile.getParentFile());
                }
            }
        }
    };

    /**
     * Forwards list interaction to MainActivity.onUserInteraction, but only when the host is a
     * MainActivity.
     */
    private void sendUserActivity() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onUserInteraction();
        }
    }
}
