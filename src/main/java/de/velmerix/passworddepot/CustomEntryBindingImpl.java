/*
 * Binds a custom entry form to a CustomGeneralTabViewModel. The description and linkedEntryId
 * LiveData values fill two text inputs, and only the description input writes edits back. Bits in
 * mDirtyFlags record what changed: 0x1 description, 0x2 linkedEntryId, 0x4 view model, 0x8 full
 * invalidation. setViewModel, LiveData callbacks and invalidateAll set them and request a rebind,
 * and executeBindings takes the mask, re-reads the matching values and updates only those views.
 * The description text watcher is attached only on full invalidation, which the constructor
 * triggers once.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public class CustomEntryBindingImpl extends CustomEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take fixed slots 3 to 7. Slot 0 is the root and slots 1 and 2 are the two
        // bound inputs, found by their tags.
        sViewsWithIds.put(R.id.description_container, 3);
        sViewsWithIds.put(R.id.description_input_container, 4);
        sViewsWithIds.put(R.id.folder_icon, 5);
        sViewsWithIds.put(R.id.linked_input_container, 6);
        sViewsWithIds.put(R.id.fields_container, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public CustomEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, two bound inputs and five id-only views, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CustomEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching onFieldChange: 0 description, 1 linkedEntryId.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (UserInteractionTextInputEditText) bindings[2]
            );
        // Clears the tags used to find the bound inputs, now that both are held in fields.
        this.descriptionInput.setTag(null);
        this.linkedinput.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which lies in both masks 0xd and 0xe. The first pass therefore reads both
        // values and installs the description watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x8 alone already matches every apply mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the viewModel variable id, also used with notifyPropertyChanged. Other ids return
        // false.
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.CustomGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.CustomGeneralTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in 0xd and 0xe but not in 0x8. Both values are therefore re-read and
            // re-registered, while the watcher, which reads mViewModel on each call, stays as
            // installed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is description and slot 1 is linkedEntryId, as registered in executeBindings.
        // Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLinkedEntryId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        // Only BR._all, which LiveData changes arrive with, marks description dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkedEntryId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLinkedEntryId, int fieldId) {
        // Bit 0x2 triggers the linkedEntryId read and the linkedinput update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLinkedEntryId = null;
        java.lang.String viewModelLinkedEntryIdGet = null;
        de.velmerix.passworddepot.viewModel.CustomGeneralTabViewModel viewModel = mViewModel;

        // 0xf covers all four flags; with none set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a linkedEntryId change sets 0x2. 0x2 & 0xd is 0 and 0x2 & 0xe is 2, so only
            // linkedinput is read and refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Runs with a null LiveData too, so slot 0 stops observing a previous view
                    // model's description.
                    updateLiveDataRegistration(0, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGet = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linkedEntryId
                        viewModelLinkedEntryId = viewModel.getLinkedEntryId();
                    }
                    // Slot 1 must match case 1 in onFieldChange so linkedEntryId changes set bit
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelLinkedEntryId);


                    if (viewModelLinkedEntryId != null) {
                        // read viewModel.linkedEntryId.getValue()
                        viewModelLinkedEntryIdGet = viewModelLinkedEntryId.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // A null LiveData or value passes null text to the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only descriptionInput gets a watcher. linkedinput displays linkedEntryId, but its
            // edits never reach the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Refreshed on a linkedEntryId change, a new view model or a full invalidation (mask
            // 0xe).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedinput, viewModelLinkedEntryIdGet);
        }
    }
    // callback impls
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the description field's text into viewModel.description. If the view model or its
        // LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.CustomGeneralTabViewModel viewModel = mViewModel;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description.getValue()
            java.lang.String viewModelDescriptionGet = null;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;



            // Works on one local copy of mViewModel, so both null checks and the write target the
            // same object even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescription = viewModel.getDescription();

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {




                    // Setting the value triggers the slot 0 observer, which marks bit 0x1 and
                    // rebinds the same input.
                    viewModelDescription.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel.linkedEntryId
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
