/*
 * Keeps a certificate editing layout and a CertificateGeneralTabViewModel in sync, with two-way
 * text binding for category, comment, description, tags and password. A new view model or a
 * changed LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, re-reads and re-registers only the affected LiveData, and writes their values
 * into the matching text views. Text the user types flows back through the five
 * InverseBindingListener fields, each writing its view's text into the matching MutableLiveData.
 * The text watchers that call those listeners are installed only on a pass where bit 0x40 is set,
 * which the constructor arranges through invalidateAll.
 */
package de.velmerix.passworddepot;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CertificateBindingImpl extends CertificateBinding  {

    /**
     * No included layouts; passed as null to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array filled by mapBindings. Slots 0 to 5 are not listed here;
     * the constructor reads them as the root and the five bound inputs.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must match the index the private constructor reads and casts. For
        // example, expire_switch goes to slot 26, which is cast to SwitchCompat.
        sViewsWithIds.put(R.id.description_container, 6);
        sViewsWithIds.put(R.id.description_input_container, 7);
        sViewsWithIds.put(R.id.folder_icon, 8);
        sViewsWithIds.put(R.id.category_container, 9);
        sViewsWithIds.put(R.id.category_input_container, 10);
        sViewsWithIds.put(R.id.public_key_container, 11);
        sViewsWithIds.put(R.id.public_key_input_layout, 12);
        sViewsWithIds.put(R.id.public_key_input, 13);
        sViewsWithIds.put(R.id.button_public_key_select, 14);
        sViewsWithIds.put(R.id.button_public_key_save, 15);
        sViewsWithIds.put(R.id.private_key_container, 16);
        sViewsWithIds.put(R.id.private_key_input_layout, 17);
        sViewsWithIds.put(R.id.private_key_input, 18);
        sViewsWithIds.put(R.id.button_private_key_select, 19);
        sViewsWithIds.put(R.id.button_private_key_save, 20);
        sViewsWithIds.put(R.id.password_container, 21);
        sViewsWithIds.put(R.id.importance_container, 22);
        sViewsWithIds.put(R.id.importance_input, 23);
        sViewsWithIds.put(R.id.expires_date_container, 24);
        sViewsWithIds.put(R.id.expire_date_input, 25);
        sViewsWithIds.put(R.id.expire_switch, 26);
        sViewsWithIds.put(R.id.tags_container, 27);
        sViewsWithIds.put(R.id.comments_container, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener categoryInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when categoryInput's text changes, through the watcher installed in
        // executeBindings. It reads mViewModel at call time, so it follows a view model set later.
        // If the view model or its category LiveData is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.category.value
            String viewModelCategoryValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryInput);
            // viewModel
            de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel viewModel = mViewModel;
            // viewModel.category
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.category != null
            boolean viewModelCategoryJavaLangObjectNull_1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCategory = viewModel.getCategory();

                viewModelCategoryJavaLangObjectNull_1 = (viewModelCategory) != (null);
                if (viewModelCategoryJavaLangObjectNull_1) {




                    // setValue notifies observers, including this binding's own registration on
                    // slot 0. onChangeViewModelCategory then marks bit 0 for the next pass.
                    viewModelCategory.setValue(((java.lang.String) (viewModelCategoryValue)));
                }
            }
        }
    };
    /**
     * Same path as the category listener, from commentsInput into viewModel.comment; nothing is
     * written when either is null.
     */
    private androidx.databinding.InverseBindingListener commentsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.value
            String viewModelCommentValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentsInput);
            // viewModel
            de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel viewModel = mViewModel;
            // viewModel.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull_1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComment = viewModel.getComment();

                viewModelCommentJavaLangObjectNull_1 = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull_1) {




                    viewModelComment.setValue(((java.lang.String) (viewModelCommentValue)));
                }
            }
        }
    };
    /**
     * Same path as the category listener, from descriptionInput into viewModel.description.
     */
    private androidx.databinding.InverseBindingListener descriptionInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.value
            String viewModelDescriptionValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
            // viewModel
            de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel viewModel = mViewModel;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull_1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescription = viewModel.getDescription();

                viewModelDescriptionJavaLangObjectNull_1 = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull_1) {




                    viewModelDescription.setValue(((java.lang.String) (viewModelDescriptionValue)));
                }
            }
        }
    };
    /**
     * Same path as the category listener, from passwordInput into viewModel.password as a plain
     * String.
     */
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            String viewModelPasswordValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel
            de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull_1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull_1 = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull_1) {




                    viewModelPassword.setValue(((java.lang.String) (viewModelPasswordValue)));
                }
            }
        }
    };
    /**
     * Same path as the category listener, from tagsInput into viewModel.tags.
     */
    private androidx.databinding.InverseBindingListener tagsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tags.value
            String viewModelTagsValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tagsInput);
            // viewModel
            de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel viewModel = mViewModel;
            // viewModel.tags
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tags != null
            boolean viewModelTagsJavaLangObjectNull_1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTags = viewModel.getTags();

                viewModelTagsJavaLangObjectNull_1 = (viewModelTags) != (null);
                if (viewModelTagsJavaLangObjectNull_1) {




                    viewModelTags.setValue(((java.lang.String) (viewModelTagsValue)));
                }
            }
        }
    };

    // Dirty flag bits, one per observed field
    static final long OBSERVABLE_category = 1L << 0;
    /**
     * Bit numbers equal the local field ids used in onFieldChange and updateLiveDataRegistration:
     * 0 category, 1 comment, 2 description, 3 tags, 4 password.
     */
    static final long OBSERVABLE_comment = 1L << 1;
    static final long OBSERVABLE_description = 1L << 2;
    static final long OBSERVABLE_tags = 1L << 3;
    static final long OBSERVABLE_password = 1L << 4;
    /**
     * Marks a replaced view model, so every field must be re-read. Each field's mask in
     * executeBindings also includes this bit and the first-pass bit 0x40. For example, category is
     * tested with 0x61 = 0x40 | 0x20 | 0x01.
     */
    static final long VIEWMODEL_DIRTY_FLAG = 1L << 5;



    /**
     * mapBindings walks root and fills a 29-entry array (slots 0 to 28) using sViewsWithIds, then
     * the private constructor picks the views out of it.
     */
    public CertificateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CertificateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, ids 0 to 4. The casts must follow the
        // parameter order of the CertificateBinding constructor; a wrong index fails with a
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            );
        // The bound views carried tags that let mapBindings locate them. They are cleared once
        // mapping is done.
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.passwordInput.setTag(null);
        this.tagsInput.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(root);
        // Forces the first pass to install the text watchers and read all five fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x40 is part of every mask
                // tested in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised while a pass is running, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id setViewModel passes to notifyPropertyChanged. Any
        // other id changes nothing and returns false.
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel ViewModel) {
        // Setting bit 5 makes every field block in executeBindings run. Each block then swaps its
        // LiveData registration to the new view model's LiveData. With a null view model, all five
        // registrations are dropped and null is passed to each setText.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= VIEWMODEL_DIRTY_FLAG;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result tells the
        // base class a bit was marked and a rebind is needed; an unknown slot returns false.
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
        }
        return false;
    }
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
        // Only BR._all marks the field dirty; any other fieldId is ignored and causes no rebind.
        switch (fieldId) {
            case de.velmerix.passworddepot.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= OBSERVABLE_category;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the category handler, marking bit 1 for comment.
     */
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        switch (fieldId) {
            case de.velmerix.passworddepot.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= OBSERVABLE_comment;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the category handler, marking bit 2 for description.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        switch (fieldId) {
            case de.velmerix.passworddepot.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= OBSERVABLE_description;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the category handler, marking bit 3 for tags.
     */
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTags, int fieldId) {
        switch (fieldId) {
            case de.velmerix.passworddepot.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= OBSERVABLE_tags;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the category handler, marking bit 4 for password.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case de.velmerix.passworddepot.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= OBSERVABLE_password;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change arriving during this pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.String viewModelTagsGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel viewModel = mViewModel;
        java.lang.String viewModelCommentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;

        // 0x7f covers bits 0 to 6; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the first-pass bit, the view-model bit and the category bit. For example, if
            // only the comment changed (dirty 0x02), this block is skipped and categoryInput keeps
            // its text.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.getCategory();
                    }
                // Moves the observer on slot 0 to the current LiveData. A null LiveData drops the
                // old registration, so a previous view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelCategory);


                if (viewModelCategory != null) {
                    // read viewModel.category.value
                    viewModelCategoryGetValue = viewModelCategory.getValue();
                }
            }
            // 0x62 is 0x40 | 0x20 | 0x02, the comment bit plus the first-pass and view-model bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.getComment();
                    }
                // Slot 1 must match case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelComment);


                if (viewModelComment != null) {
                    // read viewModel.comment.value
                    viewModelCommentGetValue = viewModelComment.getValue();
                }
            }
            // 0x64 is the description bit (0x04) plus 0x60.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                updateLiveDataRegistration(2, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.value
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
            }
            // 0x68 is the tags bit (0x08) plus 0x60.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tags
                        viewModelTags = viewModel.getTags();
                    }
                updateLiveDataRegistration(3, viewModelTags);


                if (viewModelTags != null) {
                    // read viewModel.tags.value
                    viewModelTagsGetValue = viewModelTags.getValue();
                }
            }
            // 0x70 is the password bit (0x10) plus 0x60.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                updateLiveDataRegistration(4, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.value
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Watchers are installed only on the first pass. They need no reinstalling for a new view
        // model because each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
        }
        // Uses the same mask as the read block above, so a null value is written only when that
        // block actually ran.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        // The description text is written only when bit 2, 5 or 6 was set.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        // The password text is written only when bit 4, 5 or 6 was set.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        // The tags text is written only when bit 3, 5 or 6 was set.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, viewModelTagsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.category
        flag 1 (0x2L): viewModel.comment
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.tags
        flag 4 (0x10L): viewModel.password
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
