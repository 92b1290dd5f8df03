/*
 * Keeps the general-tab form for a TeamViewer entry in two-way sync with a
 * TeamViewerGeneraTabViewModel. Six MutableLiveData<String> values (category, comment,
 * description, tags, password, partnerId) are pushed into six input views, and text typed into
 * those views is written back. The shared state is the dirty mask mDirtyFlags. setViewModel,
 * invalidateAll and the LiveData change callbacks only set bits in it, and executeBindings later
 * takes and clears the mask and refreshes only the views whose bits are set. Local field ids 0–5
 * link each LiveData to its onFieldChange branch and its flag bit.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class GeneralTeamViewerBindingImpl extends GeneralTeamViewerBinding  {

    /**
     * Stays null because this layout pulls in no included layouts, so mapBindings has nothing
     * extra to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the plain layout ids to slots 7–23 of the bindings array. Slots 0–6 hold the root and
     * the six bound inputs, which mapBindings finds by their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 7);
        sViewsWithIds.put(R.id.description_input_container, 8);
        sViewsWithIds.put(R.id.folder_icon, 9);
        sViewsWithIds.put(R.id.category_container, 10);
        sViewsWithIds.put(R.id.category_input_container, 11);
        sViewsWithIds.put(R.id.user_container, 12);
        sViewsWithIds.put(R.id.password_container, 13);
        sViewsWithIds.put(R.id.button_edit_password, 14);
        sViewsWithIds.put(R.id.mode_container, 15);
        sViewsWithIds.put(R.id.mode_input, 16);
        sViewsWithIds.put(R.id.importance_container, 17);
        sViewsWithIds.put(R.id.importance_input, 18);
        sViewsWithIds.put(R.id.expires_date_container, 19);
        sViewsWithIds.put(R.id.expire_date_input, 20);
        sViewsWithIds.put(R.id.expire_switch, 21);
        sViewsWithIds.put(R.id.tags_container, 22);
        sViewsWithIds.put(R.id.comments_container, 23);
    }
    /**
     * The root ScrollView from slot 0. It is kept only so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the inflated tree and fills a 24-slot array: the root, the six tagged
     * inputs and the 17 id-mapped views from sViewsWithIds.
     */
    public GeneralTeamViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GeneralTeamViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the number of local observable fields, matching LiveData ids 0–5 in
        // onFieldChange. The casts pick slots from the array and must follow the parent
        // constructor's parameter order. For example, slot 2 is categoryInput and slot 3 is
        // userInput.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            );
        // The tags were only needed to locate the views in mapBindings, so they are cleared before
        // the views are used.
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.tagsInput.setTag(null);
        this.userInput.setTag(null);
        // The root tag lets the root view be mapped back to this binding. invalidateAll then
        // schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by 0x80 alone. Every mask in
     * executeBindings includes 0x80, so the next pass re-reads all six values, re-registers all
     * six LiveData and also attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit is still set, meaning a change has been recorded that
     * executeBindings has not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, the same id setViewModel passes to notifyPropertyChanged.
     * Any other id returns false and leaves the binding unchanged, even though the argument is not
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every per-field mask (0xc1 through 0xe0), so swapping the view model
     * makes the next pass fetch and re-register all six LiveData from the new object. A null view
     * model clears all six views.
     */
    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change notification by the local field id given to updateLiveDataRegistration. A
     * true return marks the change as relevant, and an unknown id returns false without setting a
     * flag.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPartnerId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for BR._all counts. It sets bit 0x1, which matches only the category
     * mask 0xc1, so the next pass refreshes just categoryInput.
     */
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which is checked only by the 0xc2 mask that feeds commentsInput.
     */
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which is checked only by the 0xc4 mask that feeds descriptionInput.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which is checked only by the 0xc8 mask that feeds tagsInput.
     */
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which is checked only by the 0xd0 mask that feeds passwordInput.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which is checked only by the 0xe0 mask. That mask feeds userInput, not a view
     * named after partnerId.
     */
    private boolean onChangeViewModelPartnerId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPartnerId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes the views from the current view model according to the flags collected since the
     * last pass. A value is read only when its own bit, the view-model bit 0x40 or the invalidate
     * bit 0x80 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A change that arrives while views are
        // being updated therefore sets a new bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryGetValue = null;
        java.lang.String viewModelTagsGetValue = null;
        java.lang.String viewModelCommentGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.String viewModelPartnerIdGetValue = null;
        de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPartnerId = null;

        // 0xff covers all eight defined flags. If only bits outside that range are set, nothing is
        // read and the locals stay null.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a category change alone leaves dirtyFlags at 0x1. 0x1 & 0xc1 is nonzero,
            // but 0x1 & 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 are all zero, so only category is fetched.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.getCategory();
                    }
                    // Links local field 0 to the current category LiveData, or clears the link
                    // when it is null. This link is what later sends category changes to
                    // onFieldChange with id 0.
                    updateLiveDataRegistration(0, viewModelCategory);


                    // A missing view model or missing LiveData leaves the value null, and that
                    // null is then written into the view.
                    if (viewModelCategory != null) {
                        // read viewModel.category.getValue()
                        viewModelCategoryGetValue = viewModelCategory.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.getComment();
                    }
                    updateLiveDataRegistration(1, viewModelComment);


                    if (viewModelComment != null) {
                        // read viewModel.comment.getValue()
                        viewModelCommentGetValue = viewModelComment.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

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
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(4, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partnerId
                        viewModelPartnerId = viewModel.getPartnerId();
                    }
                    updateLiveDataRegistration(5, viewModelPartnerId);


                    if (viewModelPartnerId != null) {
                        // read viewModel.partnerId.getValue()
                        viewModelPartnerIdGetValue = viewModelPartnerId.getValue();
                    }
            }
        }
        // Uses the same mask as the read above, so the view is updated only when a fresh value was
        // fetched in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Only the invalidate bit attaches the watchers, so they are installed on the first bind
        // and after invalidateAll, not on every field change. Each watcher feeds only its inverse
        // listener; the before, on and after hooks are null.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, viewModelTagsGetValue);
        }
        // userInput is bound to the view model's partnerId value.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInput, viewModelPartnerIdGetValue);
        }
    }
    // Inverse of viewModel.category.getValue()
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user edits categoryInput. It copies the current text into the view
        // model's category LiveData. The resulting LiveData change sets bit 0x1, and the rebind
        // writes the same text back. If there is no view model or no LiveData, the edit is
        // dropped.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryInput);
            de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = viewModel.getCategory();
                if (viewModelCategory != null) {
                    viewModelCategory.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse of viewModel.comment.getValue()
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the commentsInput text into the comment LiveData. The edit is silently dropped
        // when the view model or the LiveData is null.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentsInput);
            de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = viewModel.getComment();
                if (viewModelComment != null) {
                    viewModelComment.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse of viewModel.description.getValue()
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the descriptionInput text into the description LiveData, and skips it when the
        // view model or the LiveData is null.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
            de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = viewModel.getDescription();
                if (viewModelDescription != null) {
                    viewModelDescription.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse of viewModel.password.getValue()
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the passwordInput text into the password LiveData. The value goes through the
        // same null checks as the other fields.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse of viewModel.tags.getValue()
    private InverseBindingListener tagsInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the tagsInput text into the tags LiveData, and skips it when the view model or
        // the LiveData is null.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tagsInput);
            de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = viewModel.getTags();
                if (viewModelTags != null) {
                    viewModelTags.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse of viewModel.partnerId.getValue()
    private InverseBindingListener userInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the userInput text into the partnerId LiveData, the reverse of the userInput
        // binding in executeBindings.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInput);
            de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPartnerId = viewModel.getPartnerId();
                if (viewModelPartnerId != null) {
                    viewModelPartnerId.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.category
        flag 1 (0x2L): viewModel.comment
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.tags
        flag 4 (0x10L): viewModel.password
        flag 5 (0x20L): viewModel.partnerId
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
