/*
 * Runs a step-by-step export wizard. The user picks an output format, then which entries to export
 * (all, favorites, or one chosen folder), and for CSV a third step with the delimiter, qualifier,
 * headers and field order. The StepView's current step drives both the panel that updateStepUI
 * shows and the checks in nextButtonListener. The spinners and the folder dialog write
 * selectedExportFormat, selectedEntriesMode and sourceFolder, and export reads them together with
 * the CSV inputs. export builds the exporter, writes the file into the shared folder and offers it
 * through a share chooser.
 */
package de.velmerix.passworddepot.fragment.export;

import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.shuhart.stepview.StepView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.export.CsvFieldsAdapter;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.dialog.SelectFolderDialog;
import de.velmerix.passworddepot.fragment.TextToolbarFragment;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.modelExtensions.modules.export.AbstractExporter;
import de.velmerix.passworddepot.modelExtensions.modules.export.csv.CsvExporter;
import de.velmerix.passworddepot.modelExtensions.modules.export.csv.CsvParams;
import de.velmerix.passworddepot.modelExtensions.modules.export.csv.Fields;
import de.velmerix.passworddepot.modelExtensions.modules.export.text.TextExporter;
import de.velmerix.passworddepot.modelExtensions.modules.export.xml.XmlExporter;
import de.velmerix.passworddepot.utils.FilesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ExportFragment extends TextToolbarFragment{

    /**
     * The output format chosen in the first step; only Csv adds the third wizard step.
     */
    public enum ExportFormat {
        Xml,
        Csv,
        PlainText
    }

    /**
     * The ordinal is stored in the fragment arguments and also used as the entries spinner
     * position, so this order must match the items in createEntriesTypeAdapter (all, favorites,
     * custom).
     */
    public enum Mode {
        All,
        Favorites,
        Selected
    }


    /**
     * Starting values written into the CSV inputs and headers switch by initUI.
     */
    private static final String csvDelimiterDefault = ";";
    private static final String csvQualifierDefault = "\"";
    private static final boolean csvHeadersDefault = true;

    //region Constants
    private static final int STEP_FILE_PARAMS = 0;
    /**
     * Step indexes are StepView positions: 0 is file params, 1 is entries, 2 is the CSV-only
     * additional step; updateStepUI switches on the same numbers.
     */
    private static final int STEP_ENTRIES_PARAMS = 1;

    private static final int STEP_ADDITIONAL_PARAMS = 2;
    //endregion

    private static final String EXTRA_MODE = "extra_mode";

    /**
     * Passes the mode as its ordinal; onCreateView maps it back and keeps All when the value is
     * out of range.
     */
    public static ExportFragment createFragment(final Mode mode) {
        final Bundle args = new Bundle();
        args.putInt(EXTRA_MODE, mode.ordinal());

        final ExportFragment fragment = new ExportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    private StepView stepView;

    private EditText delimiterInput;
    private EditText qualifierInput;
    private SwitchCompat headersSwitch;

    private EditText sourceFolderText;
    private SwitchCompat sourceSubfoldersSwitch;
    private View stepOneUI;
    private View stepTwoUI;
    private View stepThreeUI;
    private MaterialButton backButton;
    private MaterialButton nextButton;

    /**
     * Fingerprint of the chosen folder, or the file's own fingerprint when the root is chosen;
     * stays null until the folder dialog returns a valid choice.
     */
    private String sourceFolder;
    /**
     * Backing list for the CSV field selector; createExporter copies the selected items in this
     * list's order, which sets the CSV column order.
     */
    private final ArrayList<CsvFieldsAdapter.Item> csvFields = new ArrayList<>();
    private ExportFormat selectedExportFormat = ExportFormat.Xml;
    private Mode selectedEntriesMode = Mode.All;

    /**
     * Opens the folder picker on the current file, preselecting the current sourceFolder; the
     * callback returns null to satisfy the callback's return type.
     */
    private final View.OnClickListener chooseSourceFolderListener = v -> SelectFolderDialog.Companion.createDialog(
            getMainManager().getModelManager().getFile(),
            sourceFolder,
            folderId -> {
                updateSourceFolder(folderId);
                return null;
            }
    ).show(getChildFragmentManager(), "dialog");

    /**
     * Validates the current step, then either exports, stays put, or advances one step. Non-CSV
     * formats export from step 1 because their StepView has only two steps. CSV advances to step 2
     * and exports there once both text fields are non-empty.
     */
    private final View.OnClickListener nextButtonListener = v -> {

        //validation per step
        switch (stepView.getCurrentStep()) {
            // Selected mode needs a folder, because getEntries dereferences sourceFolder in that
            // mode.
            case STEP_ENTRIES_PARAMS:
                boolean canContinue = true;

                if (selectedEntriesMode == Mode.Selected && TextUtils.isEmpty(sourceFolder)) {
                    getMainManager().getPopupManager().showValidationAlertDialog(R.string.export_error_empty_source_folder);
                    canContinue = false;
                }

                // Runs only if validation passed; canContinue is then cleared so the wizard does
                // not move past the last step.
                if (selectedExportFormat != ExportFormat.Csv && canContinue) {
                    export();
                    canContinue = false;
                }

                if (!canContinue) {
                    return;
                }
                break;

            case STEP_ADDITIONAL_PARAMS:

                // Non-CSV formats break out to the shared advance code below.
                if (selectedExportFormat != ExportFormat.Csv) {
                    break; //skip for other flows
                }

                if (delimiterInput.getText().toString().isEmpty()) {
                    getMainManager().getPopupManager().showValidationAlertDialog(R.string.export_error_empty_delimiter);
                    return;
                }

                if (qualifierInput.getText().toString().isEmpty()) {
                    getMainManager().getPopupManager().showValidationAlertDialog(R.string.export_error_empty_qualifier);
                    return;
                }

                // Export is the final action for CSV; returning skips the advance below.
                export();
                return;


            default:
                break;
        }


        // Reached from step 0 (default case) and from CSV step 1; for example step 1 goes to 2 and
        // the panel switches to the CSV options.
        final int nextStep = stepView.getCurrentStep() + 1;
        stepView.go(nextStep, true);
        updateStepUI(nextStep);
    };


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_export, container, false);

        if(getActivity() != null) {
            getActivity().setTitle(R.string.export);
        }

        final Bundle args = getArguments();
        if (args != null) {
            // Without arguments or with a bad ordinal, the field default All is kept.
            final int modeOrdinal = args.getInt(EXTRA_MODE, ExportFragment.Mode.All.ordinal());
            if (modeOrdinal >= 0 && modeOrdinal < Mode.values().length) {
                selectedEntriesMode = Mode.values()[modeOrdinal];
            }
        }

        stepView = view.findViewById(R.id.steps_view);
        // Tapping a step can only go backward; forward moves must pass through the Next button's
        // validation.
        stepView.setOnStepClickListener(step -> {
            if(step < stepView.getCurrentStep()) { //вернуться можно
                stepView.go(step, true);
                updateStepUI(step);
            }
        });

        stepOneUI = view.findViewById(R.id.export_file_params);
        stepTwoUI = view.findViewById(R.id.export_entries_params);
        stepThreeUI = view.findViewById(R.id.export_additional_params);

        delimiterInput = view.findViewById(R.id.delimiter_input);
        qualifierInput = view.findViewById(R.id.qualifier_input);

        headersSwitch = view.findViewById(R.id.csv_headers_switch);

        sourceFolderText = view.findViewById(R.id.folder_select_input);
        sourceSubfoldersSwitch = view.findViewById(R.id.subfolder_switch);

        view.findViewById(R.id.button_select_folder).setOnClickListener(chooseSourceFolderListener);

        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(nextButtonListener);

        backButton = view.findViewById(R.id.back_button);
        // Moves back one step and refuses to go below step 0.
        backButton.setOnClickListener(v -> {
            final int prevStep = stepView.getCurrentStep() - 1;
            if(prevStep >= 0) { //вернуться можно
                stepView.go(prevStep, true);
                updateStepUI(prevStep);
            }
        });

        // initUI runs before the first updateStepUI so the spinners and step count are set up
        // before the panels are shown.
        initUI();
        updateStepUI(0);
        return view;
    }


    private void initUI(){

        //Format Type
        {
            final Spinner spinnerAuthType = view.findViewById(R.id.file_type_spinner);
            spinnerAuthType.setAdapter(createAuthTypeAdapter());
            spinnerAuthType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String item = (String) parent.getItemAtPosition(position);
                    syncFormatSelection(item);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Sets the step count immediately instead of waiting for the spinner listener to
            // report the first selection.
            syncFormatSelection(getString(R.string.export_type_xml));
        }


        //Entries Type
        {
            final Spinner spinnerAuthType = view.findViewById(R.id.entries_type_spinner);
            spinnerAuthType.setAdapter(createEntriesTypeAdapter());
            spinnerAuthType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String item = (String) parent.getItemAtPosition(position);
                    syncModeSelection(item);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Uses the mode's ordinal as the spinner position, relying on Mode order matching the
            // adapter's item order.
            spinnerAuthType.setSelection(selectedEntriesMode.ordinal());
            syncModeSelection(getString(R.string.export_entries_mode_all));
        }


        //CSV Params

        delimiterInput.setText(csvDelimiterDefault);
        qualifierInput.setText(csvQualifierDefault);
        headersSwitch.setChecked(csvHeadersDefault);

        // The list field outlives the view, so clearing it stops the fields from being added twice
        // when the view is recreated.
        csvFields.clear();

        // All nine fields start selected, in this default column order.
        csvFields.add(new CsvFieldsAdapter.Item(Fields.Description, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.Importance, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.Password, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.LastModified, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.ExpireDate, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.UserName, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.Url, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.Comments, true));
        csvFields.add(new CsvFieldsAdapter.Item(Fields.Category, true));

        final RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        // The shadow resource must be a nine-patch, or this cast fails.
        dragMgr.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z3));

        // The manager's wrapped adapter provides the drag-and-drop handling for the field list.
        final RecyclerView.Adapter wrappedAdapter = dragMgr.createWrappedAdapter(new CsvFieldsAdapter(csvFields));
        final DraggableItemAnimator animator = new DraggableItemAnimator();
        final RecyclerView recyclerView = view.findViewById(R.id.csv_fields_selector);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(animator);
        // Attached after the adapter, item animator and layout manager are set on the
        // RecyclerView.
        dragMgr.attachRecyclerView(recyclerView);
    }

    /**
     * Shows exactly one of the three step panels with an animated transition; any other step value
     * leaves visibility unchanged.
     */
    private void updateStepUI(final int step) {
        TransitionManager.beginDelayedTransition(view.findViewById(R.id.export_root));

        switch (step) {
            case 0:
                stepOneUI.setVisibility(View.VISIBLE);
                stepTwoUI.setVisibility(View.GONE);
                stepThreeUI.setVisibility(View.GONE);
                break;

            case 1:
                stepOneUI.setVisibility(View.GONE);
                stepTwoUI.setVisibility(View.VISIBLE);
                stepThreeUI.setVisibility(View.GONE);
                break;

            case 2:
                stepOneUI.setVisibility(View.GONE);
                stepTwoUI.setVisibility(View.GONE);
                stepThreeUI.setVisibility(View.VISIBLE);

                break;
        }

        getMainManager().closeKeyboard();
        // Back is disabled on the first step, where there is nothing to return to.
        backButton.setEnabled(step != 0);
        // The button reads Export on the last step: step 1 for XML or plain text, step 2 for CSV;
        // other steps read Next.
        nextButton.setText(step == (selectedExportFormat != ExportFormat.Csv ? STEP_ENTRIES_PARAMS : STEP_ADDITIONAL_PARAMS) ? R.string.export : R.string.next);
    }

    /**
     * Accepts a fingerprint from the folder dialog. An empty value is ignored. The file's own
     * fingerprint, compared case-insensitively, selects the root. Any other value must name a
     * group in the passwords tree, or an error is shown and the previous selection is kept.
     */
    private void updateSourceFolder(final String sourceFingerPrint) {

        if (TextUtils.isEmpty(sourceFingerPrint)) {
            return;
        }

        final PassFile file = getMainManager().getModelManager().getFile();

        if (sourceFingerPrint.equalsIgnoreCase(file.getFingerPrint())) {
            this.sourceFolder = sourceFingerPrint;
            this.sourceFolderText.setText(R.string.content_root);
            return;
        }

        final Info2Item folderItem = file.findItemInPasswords(sourceFingerPrint);
        if (folderItem == null || !folderItem.isGroup()) {
            getMainManager().getPopupManager().showErrorToast("Unknown fingerprint");
            LoggerFactory.INSTANCE.getLogger().logException(new Exception("Unknown fingerprint"));
            return;
        }

        this.sourceFolder = sourceFingerPrint;
        // The input shows the group's id rather than its fingerprint.
        this.sourceFolderText.setText(folderItem.getId());
    }

    /**
     * Maps a spinner label to a format; a label that matches none throws, and the step count
     * becomes 3 for CSV or 2 otherwise.
     */
    private void syncFormatSelection(final String typeStr) {
        this.selectedExportFormat = getFileType(typeStr);
        if (this.selectedExportFormat == null) {
            throw new RuntimeException("Unknown File type str");
        }

        stepView.setStepsNumber(this.selectedExportFormat == ExportFormat.Csv ? 3 : 2);
    }

    /**
     * Maps a spinner label to a mode; a label that matches none throws. The folder picker
     * container is shown only for Selected.
     */
    private void syncModeSelection(final String typeStr) {
        this.selectedEntriesMode = getEntriesMode(typeStr);
        if (this.selectedEntriesMode == null) {
            throw new RuntimeException("Unknown Entries Mode str");
        }

        final ViewGroup view = this.view.findViewById(R.id.selected_container);
        TransitionManager.beginDelayedTransition(view);
        view.setVisibility(selectedEntriesMode == Mode.Selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the exporter from the current UI state, writes the chosen entries to a fixed-name
     * file in the shared folder, and opens a share chooser for it. Any exception is logged and its
     * message shown as a toast, so nothing reaches the caller.
     */
    private void export(){
        try {
            final AbstractExporter exporter = createExporter("Password Depot exported file");

            final Info2Items info2Items = getEntries();

            final File outputFolder = FilesHelper.getSharedFolder(requireContext());
            final File outputFile = new File(outputFolder, "Password Depot exported file." + exporter.getFileExtension());

            // Removes any earlier export first, so each run replaces the same file.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();

            // The stream is closed by try-with-resources before the file is shared.
            try (final OutputStream os = new FileOutputStream(outputFile)) {
                exporter.export(os, getMainManager().getModelManager().getFile(), info2Items);
            }

            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            final Uri uri = FileProvider.getUriForFile(requireContext(), "de.velmerix.passworddepot.provider", outputFile);
            if (uri == null) {
                getMainManager().getPopupManager().showErrorToast("Url for sharing file is null");
                return;
            }

            final Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setDataAndType(uri, MAMContentResolverManagement.getType(requireContext().getContentResolver(), uri));
            share.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(share, "Exported file sharing"));
        }catch(Exception e){
            LoggerFactory.INSTANCE.getLogger().logException(e);
            getMainManager().getPopupManager().showErrorToast(e.getMessage());
        }
    }

    /**
     * Returns the entries for the chosen mode. Selected returns the whole passwords collection
     * when the root fingerprint is chosen, and the folder's sub-items otherwise. Favorites
     * collects favorite ids that resolve to non-group items into a new collection, silently
     * skipping ids that no longer resolve.
     */
    private Info2Items getEntries(){
        final PassFile passFile = getMainManager().getModelManager().getFile();

        switch (selectedEntriesMode){
            case All:
                return passFile.getPasswords();

            case Selected:
                // sourceFolder is non-null here only because the entries step refuses to continue
                // in Selected mode without it.
                final boolean selectedIsRoot = sourceFolder.equalsIgnoreCase(passFile.getFingerPrint());

                return selectedIsRoot
                    ? passFile.getPasswords()
                    : passFile.findItemInPasswords(sourceFolder).getSubItems();

            case Favorites:

                final Info2Items info2Items = new Info2Items(null);

                for(final String id : passFile.getFavorites()){
                    final Info2Item item = passFile.findItemInPasswords(id);
                    if(item != null && !item.isGroup()){
                        info2Items.getItems().add(item);
                    }
                }

                return info2Items;

            default:
                throw new IllegalStateException("Unknown Entries mode");
        }

    }

    /**
     * Whether the exporter should descend into subfolders: always for All, never for Favorites,
     * and following the subfolder switch for Selected.
     */
    private boolean isRecursive(){
        switch (selectedEntriesMode){
            case All:
                return true;

            case Selected:
                return sourceSubfoldersSwitch.isChecked();

            case Favorites:
                return false;

            default:
                throw new IllegalStateException("Unknown Entries mode");
        }
    }

    /**
     * Item order (XML, CSV, plain text) is also the initial spinner order; getFileType matches the
     * same localized strings.
     */
    private ArrayAdapter<String> createAuthTypeAdapter()
    {
        final String[] items = new String[] { getString(R.string.export_type_xml), getString(R.string.export_type_csv), getString(R.string.export_type_plain) };

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Item order must match the Mode enum, since the spinner is positioned by ordinal.
     */
    private ArrayAdapter<String> createEntriesTypeAdapter()
    {
        final String[] items = new String[] { getString(R.string.export_entries_mode_all), getString(R.string.export_entries_mode_favorites), getString(R.string.export_entries_mode_custom) };

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Compares case-insensitively against the localized labels; returns null for anything else,
     * which syncFormatSelection turns into an exception.
     */
    private ExportFormat getFileType(final String str)
    {
        if(str.equalsIgnoreCase(getString(R.string.export_type_xml))){
            return ExportFormat.Xml;
        }

        if(str.equalsIgnoreCase(getString(R.string.export_type_csv))){
            return ExportFormat.Csv;
        }

        if(str.equalsIgnoreCase(getString(R.string.export_type_plain))){
            return ExportFormat.PlainText;
        }

        return null;
    }

    /**
     * Same matching as getFileType, for the entries labels; the custom label maps to
     * Mode.Selected.
     */
    private Mode getEntriesMode(final String str)
    {
        if(str.equalsIgnoreCase(getString(R.string.export_entries_mode_all))){
            return Mode.All;
        }

        if(str.equalsIgnoreCase(getString(R.string.export_entries_mode_favorites))){
            return Mode.Favorites;
        }

        if(str.equalsIgnoreCase(getString(R.string.export_entries_mode_custom))){
            return Mode.Selected;
        }

        return null;
    }

    /**
     * Fills both the generic and the CSV parameter sets from the current UI state, then returns
     * the exporter for the selected format, which uses only the matching set. The destination
     * string goes in as the destination file name, and the database name as the original file
     * name.
     */
    private AbstractExporter createExporter(final String destination){
        final boolean isRecursive = isRecursive();
        final DatabaseInfo dbInfo = getMainManager().getModelManager().getDatabaseInfo();

        final AbstractExporter.Params exportParams = new AbstractExporter.Params();
        exportParams.isRecursive = isRecursive;
        exportParams.destinationFileName = destination;
        exportParams.originalFileName = dbInfo.getName();

        final CsvParams csvParams = new CsvParams();
        csvParams.isRecursive = isRecursive;
        csvParams.destinationFileName = destination;
        csvParams.originalFileName = dbInfo.getName();
        csvParams.containsNames = headersSwitch.isChecked();

        csvParams.separator = delimiterInput.getText().toString();
        csvParams.textQualifier = qualifierInput.getText().toString();

        // Only checked fields are copied, in list order; if none are checked the field list stays
        // empty.
        csvParams.fields.clear();
        for(final CsvFieldsAdapter.Item item : csvFields){
            if(item.isSelected()){
                csvParams.fields.add(item.getField());
            }
        }

        switch (selectedExportFormat){
            case Xml:
                return new XmlExporter(getContext(), exportParams);

            case Csv:
                return new CsvExporter(getContext(), csvParams);

            case PlainText:
                return new TextExporter(getContext(), exportParams);

            default:
                throw new IllegalStateException("Unknown Export format");
        }
    }
}
