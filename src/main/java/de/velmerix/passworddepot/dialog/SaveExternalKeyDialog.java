/*
 * Lets the user pick a folder and type a base name, then saves a newly generated external key
 * there as a .pdk file and passes the file's absolute path to a callback. Browsing works as in the
 * file chooser: openFolder refills the shared files list with non-hidden folders and key files,
 * and currentFile is the folder the key is written into. Tapping a listed key fills the name field
 * instead of closing. Saving runs validateName, a write check, an overwrite prompt when the file
 * exists, and finally createFile, which writes the key and closes the dialog.
 */
package de.velmerix.passworddepot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.IMainManager;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.adapter.chooseFile.ChooseFileAdapter;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.model.FileFormats;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.utils.DatabaseRequirementsHelper;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.callbacks.Action;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveExternalKeyDialog extends DialogFragment {
    private IMainManager manager;
    private Action<String> callback;
    private final List<File> files = new ArrayList<>();
    private File currentFile;
    private ChooseFileAdapter adapter;
    private RecyclerView recyclerView;
    private TextView pathView;
    private TextInputEditText filenameView;

    public static SaveExternalKeyDialog createDialog(IMainManager manager, Action<String> callback) {
        final SaveExternalKeyDialog dialog = new SaveExternalKeyDialog();
        dialog.manager = manager;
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

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_external_key, null, false);

        adapter = new ChooseFileAdapter(files, selectedFileListener);

        recyclerView = view.findViewById(R.id.content);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        pathView = view.findViewById(R.id.path);
        filenameView = view.findViewById(R.id.file_name_input);

        TextView extensionView = view.findViewById(R.id.extension);
        // The label is fixed to .pdk, the same suffix the save steps append to the typed name.
        extensionView.setText(".pdk");

        openFolder(Environment.getExternalStorageDirectory());

        view.findViewById(R.id.buttons_container).setVisibility(FilesHelper.getExternalRemovableStoragePath(getContext()) == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.button_home).setOnClickListener(v -> openFolder(Environment.getExternalStorageDirectory()));
        view.findViewById(R.id.button_sd_card).setOnClickListener(v -> openFolder(new File(FilesHelper.getExternalRemovableStoragePath(getContext()))));

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // The save button's click listener is replaced once the dialog is shown. AlertDialog
        // buttons dismiss the dialog by default; this way a failed validation or an overwrite
        // prompt leaves it open.
        dialog.setOnShowListener(dialogInterface -> {
            if (dialogInterface instanceof AlertDialog) {
                Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                if (button != null) {
                    button.setOnClickListener(onSaveListener);
                }
            }
        });

        return dialog;
    }

    private void openFolder(File folder) {
        if (folder == null) {
            return;
        }

        currentFile = folder;
        files.clear();

        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Since && binds before ||, entries pass when they are directories whose names
                // don't start with a dot, or when FilesHelper.isExternalKeyExtension accepts them.
                if (file.isDirectory() && !file.getName().startsWith(".") || FilesHelper.isExternalKeyExtension(file)) {
                    this.files.add(file);
                }
            }
        }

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
                // Picking an existing key doesn't save. It puts the name, passed through
                // FileFormats.removeExtension, into the name field, so the next save targets that
                // file and shows the overwrite prompt.
                filenameView.setText(FileFormats.removeExtension(file.getName()));
            }
        }

        @Override
        public void onReturnSelected() {
            sendUserActivity();

            File storage = Environment.getExternalStorageDirectory();
            String internalStorage = storage.getAbsolutePath();
            String externalStorage = FilesHelper.getExternalRemovableStoragePath(getContext());

            // Back navigation matches the file chooser: both storage roots reopen themselves, any
            // other folder moves to its parent, and a null parent leaves the view unchanged.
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

    private void sendUserActivity() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onUserInteraction();
        }
    }

    private final View.OnClickListener onSaveListener = v -> {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // validateName returns 0 when the name is acceptable and otherwise the message resource to
        // show. On an error the dialog stays open.
        @StringRes int errorMessageRes = validateName();
        if (errorMessageRes != 0) {
            showValidationMessage(errorMessageRes);
            return;
        }

        try {
            // The typed text is trimmed and .pdk appended, so "  backup " becomes backup.pdk
            // inside currentFile.
            String fileName = String.format("%s%s", filenameView.getEditableText().toString().trim(), ".pdk");
            File file = new File(currentFile, fileName);

            // Write access to the folder is checked before existence, so a read-only folder shows
            // the denied message even when the file is already there.
            if (!FilesHelper.canWriteFiles(currentFile)) {
                new AlertDialog.Builder(context, R.style.CustomDialogTheme)
                        .setTitle(R.string.create_database_exists_dialog_title)
                        .setMessage(R.string.error_save_file_denied)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }

            // In case the file is already existing
            if (file.exists()) {
                new AlertDialog.Builder(context, R.style.CustomDialogTheme)
                        .setTitle(R.string.create_database_exists_dialog_title)
                        .setMessage(R.string.create_file_exists_dialog_description)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> createFile())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            } else {
                createFile();
            }
        } catch (Exception ex) {
            LoggerFactory.INSTANCE.getLogger().logException(ex);
            manager.getPopupManager().showErrorToast(ex.getMessage());
        }
    };

    /**
     * Emptiness and length are judged on the trimmed text, while the reserved symbol check sees
     * the untrimmed text. A name of 201 characters after trimming returns
     * R.string.error_name_too_long.
     */
    private @StringRes int validateName() {
        String databaseFileName = filenameView.getEditableText().toString();

        if (databaseFileName.trim().isEmpty()) {
            return R.string.error_empry_name;
        } else if (databaseFileName.trim().length() > 200) {
            return R.string.error_name_too_long;
        } else if (DatabaseRequirementsHelper.INSTANCE.hasReservedSymbol(databaseFileName)) {
            return R.string.error_wrong_symbols;
        }

        return 0;
    }

    private void showValidationMessage(@StringRes int message) {
        new AlertDialog.Builder(getContext(), R.style.CustomDialogTheme)
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Rebuilds the file name from the field and currentFile at call time, so it can be called both
     * directly and from the overwrite prompt.
     */
    private void createFile() {
        if (getContext() == null) {
            return;
        }

        try {
            String fileName = String.format("%s%s", filenameView.getEditableText().toString().trim(), ".pdk");
            File file = new File(currentFile, fileName);

            // An existing file is removed before the new key is written; the result of delete is
            // not checked.
            if (file.exists()) {
                file.delete();
            }

            // Create text file
            try (FileWriter fileWriter = new FileWriter(file);
                 BufferedWriter writer = new BufferedWriter(fileWriter)) {
                writer.write(KeyHelper.generateExternalKey());
            }

            // The dialog closes and the callback runs only after the key is written. A failure
            // skips both and shows the toast from the catch below.
            dismissAllowingStateLoss();

            if (callback != null) {
                callback.start(file.getAbsolutePath());
            }
        } catch (Exception ex) {
            LoggerFactory.INSTANCE.getLogger().logException(ex);
            manager.getPopupManager().showErrorToast(ex.getMessage());
        }
    }
}
