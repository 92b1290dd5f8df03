/*
 * Keeps the text of four inputs (category, description, comments and tags) in two-way sync with
 * the matching MutableLiveData<String> of a FolderGeneralTabViewModel. Pending work is tracked as
 * bits in mDirtyFlags. setViewModel, invalidateAll and LiveData changes reported to onFieldChange
 * each set a bit, and executeBindings later takes and clears the bits, re-subscribes to the
 * LiveData it needs and copies their values into the inputs. In the other direction, four
 * InverseBindingListeners are attached as text watchers on the first pass and write edited text
 * back with setValue. All other views are only looked up and exposed, never bound.
 */
package de.velmerix.passworddepot;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import de.velmerix.passworddepot.viewModel.FolderGeneralTabViewModel;

public class GeneralFolderBindingImpl extends GeneralFolderBinding  {

    /**
     * The layout includes no other layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 5 to 16 are found by id;
     * slots 0 to 4 (the ScrollView root and the four bound inputs) are not listed, and the
     * constructor clears their tags after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.description_container, 5);
        sViewsWithIds.put(R.id.description_input_container, 6);
        sViewsWithIds.put(R.id.folder_icon, 7);
        sViewsWithIds.put(R.id.category_container, 8);
        sViewsWithIds.put(R.id.category_input_container, 9);
        sViewsWithIds.put(R.id.importance_container, 10);
        sViewsWithIds.put(R.id.importance_input, 11);
        sViewsWithIds.put(R.id.expires_date_container, 12);
        sViewsWithIds.put(R.id.expire_date_input, 13);
        sViewsWithIds.put(R.id.expire_switch, 14);
        sViewsWithIds.put(R.id.tags_container, 15);
        sViewsWithIds.put(R.id.comments_container, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.category
            String text = TextViewBindingAdapter.getTextString(categoryInput);
            // Reads mViewModel when the text changes rather than when the listener is attached, so
            // after setViewModel swaps models, later edits go to the new one. With no model, or a
            // null LiveData, the edit is dropped.
            FolderGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCategory = viewModel.getCategory();
                if (viewModelCategory != null) {
                    // setValue must run on the main thread, which holds because text watchers fire
                    // there. The change returns through onFieldChange as flag 0x1, and the next
                    // pass writes the same text back; TextViewBindingAdapter.setText skips text
                    // equal to what the view already shows, which keeps this from looping.
                    viewModelCategory.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.comments
            String text = TextViewBindingAdapter.getTextString(commentsInput);
            // Same pattern as the category listener; an edit made while no model is set is not
            // saved.
            FolderGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelComments = viewModel.getComments();
                if (viewModelComments != null) {
                    viewModelComments.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.description
            String text = TextViewBindingAdapter.getTextString(descriptionInput);
            // Same pattern again, writing description edits into getDescription's LiveData.
            FolderGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDescription = viewModel.getDescription();
                if (viewModelDescription != null) {
                    viewModelDescription.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tagsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.tags
            String text = TextViewBindingAdapter.getTextString(tagsInput);
            // Same pattern for tags; the resulting change comes back as flag 0x8.
            FolderGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelTags = viewModel.getTags();
                if (viewModelTags != null) {
                    viewModelTags.setValue(text);
                }
            }
        }
    };

    public GeneralFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 17-slot array, indices 0 to 16,
        // that the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GeneralFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching ids 0 to 3 in
        // updateLiveDataRegistration and onFieldChange. Each index must match sViewsWithIds or the
        // tag order: for example, bindings[8] is category_container and bindings[7] is the folder
        // icon.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[8]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            );
        // Clears the tags on the four bound inputs and, below, on the root once mapping has used
        // them.
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tagsInput.setTag(null);
        // Tags the root view with this binding.
        setRootTag(root);
        // Sets flag 0x20, so the first executeBindings both attaches the text watchers and fills
        // all four inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every mask tested in executeBindings includes
                // 0x20, so this one bit already forces every branch to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value that
        // is not a FolderGeneralTabViewModel makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.FolderGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.FolderGeneralTabViewModel viewModel) {
        // Flag 0x10 is part of every per-field mask (0x31, 0x32, 0x34 and 0x38), so after a model
        // swap the next pass re-reads and re-registers all four LiveData.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding's @Bindable viewModel property that it changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are the registration slots used in executeBindings. A true return tells
        // ViewDataBinding to request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelComments((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other value is ignored. Apart from 0x3f, the
        // only mask that tests 0x1 is 0x31, so this bit alone re-runs just the category branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        // Same as for category, but the bit is 0x2, which only the 0x32 branch tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComments(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComments, int fieldId) {
        // Sets bit 0x4, which only the 0x34 branch tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTags, int fieldId) {
        // Sets bit 0x8, which only the 0x38 branch tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        de.velmerix.passworddepot.viewModel.FolderGeneralTabViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.String viewModelCategoryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComments = null;
        java.lang.String viewModelCommentsGetValue = null;
        java.lang.String viewModelTagsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;

        // 0x3f covers all six flags. Each inner mask combines one LiveData bit with 0x10 (new
        // model) and 0x20 (invalidateAll). For example, after only a tags change dirtyFlags is
        // 0x8, so only the 0x38 branch runs and only tagsInput receives new text.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.getCategory();
                    }
                    // Runs even when viewModelCategory is null, which drops the observer on a
                    // previous model's LiveData; with a new model it moves the observer to the new
                    // instance.
                    updateLiveDataRegistration(0, viewModelCategory);


                    // With no model, or a null LiveData, the value stays null, and the setText
                    // call below then empties the input.
                    if (viewModelCategory != null) {
                        // read viewModel.category.getValue()
                        viewModelCategoryGetValue = viewModelCategory.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(1, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comments
                        viewModelComments = viewModel.getComments();
                    }
                    updateLiveDataRegistration(2, viewModelComments);


                    if (viewModelComments != null) {
                        // read viewModel.comments.getValue()
                        viewModelCommentsGetValue = viewModelComments.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tags
                        viewModelTags = viewModel.getTags();
                    }
                    updateLiveDataRegistration(3, viewModelTags);


                    if (viewModelTags != null) {
                        // read viewModel.tags.getValue()
                        viewModelTagsGetValue = viewModelTags.getValue();
                    }
            }
        }
        // Runs after the read block so it uses the value just fetched. When this mask is clear, no
        // setText happens and the view keeps its current text, even though the local is null.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Only 0x20 attaches the watchers, so they are set once per invalidateAll and not on each
        // model swap. They need no reattaching because they read mViewModel whenever they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
        }
        // Each remaining input is updated only when its own LiveData bit, 0x10 or 0x20 is set,
        // mirroring the read branches above.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentsGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, viewModelTagsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.category
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.comments
        flag 3 (0x8L): viewModel.tags
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
