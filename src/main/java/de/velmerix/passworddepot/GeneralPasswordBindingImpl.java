/*
 * Keeps the text views of an entry form in step with the eight string LiveData fields of a
 * PasswordGeneralTabViewModel, in both directions. From model to view, setViewModel, invalidateAll
 * and onFieldChange set bits in mDirtyFlags under the object lock. executeBindings then takes and
 * clears those bits, rereads only the fields they select, and calls setText on the matching views.
 * From view to model, text watchers attached on a full rebind call seven InverseBindingListener
 * fields, and each one writes the edited text into its LiveData. Bits 0x1 to 0x80 stand for the
 * eight fields in the order user, category, url, comment, description, tags, password,
 * linkedEntryId; 0x100 marks a new view model and 0x200 a full rebind.
 */
package de.velmerix.passworddepot;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import de.velmerix.passworddepot.viewModel.PasswordGeneralTabViewModel;

public class GeneralPasswordBindingImpl extends GeneralPasswordBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build and
     * hasPendingBindings has no child bindings to ask.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array. Slots 9
     * to 27 are filled this way, and slots 0 to 8 hold the root scroll view and the eight input
     * views, which is why 28 is passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 9);
        sViewsWithIds.put(R.id.description_input_container, 10);
        sViewsWithIds.put(R.id.folder_icon, 11);
        sViewsWithIds.put(R.id.category_container, 12);
        sViewsWithIds.put(R.id.category_input_container, 13);
        sViewsWithIds.put(R.id.linked_input_container, 14);
        sViewsWithIds.put(R.id.user_container, 15);
        sViewsWithIds.put(R.id.password_container, 16);
        sViewsWithIds.put(R.id.password_input_container, 17);
        sViewsWithIds.put(R.id.button_edit_password, 18);
        sViewsWithIds.put(R.id.url_container, 19);
        sViewsWithIds.put(R.id.button_open_site, 20);
        sViewsWithIds.put(R.id.importance_container, 21);
        sViewsWithIds.put(R.id.importance_input, 22);
        sViewsWithIds.put(R.id.expires_date_container, 23);
        sViewsWithIds.put(R.id.expire_date_input, 24);
        sViewsWithIds.put(R.id.expire_switch, 25);
        sViewsWithIds.put(R.id.tags_container, 26);
        sViewsWithIds.put(R.id.comments_container, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // Inverse Binding Event Handlers
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in categoryInput, through the watcher attached in
        // executeBindings. It stores the text in viewModel.category and does nothing while the
        // view model or that LiveData is null. Text typed before setViewModel therefore stays only
        // in the view until the rebind that follows setViewModel overwrites it.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.category
            String text = TextViewBindingAdapter.getTextString(categoryInput);
            PasswordGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCategory = viewModel.category;
                if (viewModelCategory != null) {
                    // setValue is LiveData's main-thread setter. The change comes back through
                    // onFieldChange as bit 0x2 and a rebind. TextViewBindingAdapter.setText leaves
                    // the view alone when the text is unchanged, so this round trip does not loop
                    // or move the cursor.
                    viewModelCategory.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for commentsInput into viewModel.comment; the LiveData change returns as bit
     * 0x8.
     */
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.comment
            String text = TextViewBindingAdapter.getTextString(commentsInput);
            PasswordGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelComment = viewModel.comment;
                if (viewModelComment != null) {
                    viewModelComment.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for descriptionInput into viewModel.description; the change returns as bit
     * 0x10.
     */
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.description
            String text = TextViewBindingAdapter.getTextString(descriptionInput);
            PasswordGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDescription = viewModel.description;
                if (viewModelDescription != null) {
                    viewModelDescription.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for passwordInput into viewModel.password; the change returns as bit 0x40.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.password
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            PasswordGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for tagsInput into viewModel.tags; the change returns as bit 0x20.
     */
    private InverseBindingListener tagsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.tags
            String text = TextViewBindingAdapter.getTextString(tagsInput);
            PasswordGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelTags = viewModel.tags;
                if (viewModelTags != null) {
                    viewModelTags.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for urlInput into viewModel.url; the change returns as bit 0x4.
     */
    private InverseBindingListener urlInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.url
            String text = TextViewBindingAdapter.getTextString(urlInput);
            PasswordGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelUrl = viewModel.url;
                if (viewModelUrl != null) {
                    viewModelUrl.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for userInput into viewModel.user; the change returns as bit 0x1. linkedinput
     * has no such listener, so edits made in that view never reach linkedEntryId.
     */
    private InverseBindingListener userInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.user
            String text = TextViewBindingAdapter.getTextString(userInput);
            PasswordGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelUser = viewModel.user;
                if (viewModelUser != null) {
                    viewModelUser.setValue(text);
                }
            }
        }
    };

    /**
     * mapBindings walks the root once and fills a 28-slot array by view id and layout tag. The
     * private constructor then passes the slots on in the order the base class expects.
     */
    public GeneralPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private GeneralPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData fields this binding observes. They use local field ids 0 to
        // 7, the ids passed to updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.RelativeLayout) bindings[12]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            );
        // Clears the tags on the bound views once mapBindings has located them.
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.linkedinput.setTag(null);
        // The root sits in slot 0 of the mapped array and is held here rather than in the base
        // class.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.passwordInput.setTag(null);
        this.tagsInput.setTag(null);
        this.urlInput.setTag(null);
        this.userInput.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Sets bit 0x200, so the first executeBindings reads every field and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Every mask in executeBindings includes 0x200, so that bit alone
        // selects every block and other pending bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings rather than running it here, so several changes in a row are
        // handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings; any nonzero value counts,
            // including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. An object of another type makes the cast throw
        // ClassCastException. Any other id returns false, telling the caller the variable does not
        // belong to this layout.
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.PasswordGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.PasswordGeneralTabViewModel ViewModel) {
        // The model is stored before bit 0x100 is set, so the scheduled pass reads the new one.
        // Since 0x100 is in every field mask, all eight LiveData are reread and their observers
        // move to the new model's instances; passing null unregisters all of them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding's viewModel property that it changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from updateLiveDataRegistration in executeBindings, so this switch
        // must keep that numbering: 0 user, 1 category, 2 url, 3 comment, 4 description, 5 tags, 6
        // password, 7 linkedEntryId. A true result asks for a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLinkedEntryId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUser, int fieldId) {
        // Only BR._all marks the field dirty; any other field id is ignored and false is returned,
        // so no rebind is requested. Bit 0x1 is read through mask 0x301.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
        // Bit 0x2, read through mask 0x302.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUrl, int fieldId) {
        // Bit 0x4, read through mask 0x304.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        // Bit 0x8, read through mask 0x308.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        // Bit 0x10, read through mask 0x310.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTags, int fieldId) {
        // Bit 0x20, read through mask 0x320.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Bit 0x40, read through mask 0x340.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkedEntryId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLinkedEntryId, int fieldId) {
        // Bit 0x80, read through mask 0x380, which also drives setText on linkedinput.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pass scheduled by requestRebind. All reads finish first and all view writes follow,
     * with each write guarded by the same mask as its read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets a fresh bit and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every block in this pass uses the same model even if
        // setViewModel runs meanwhile.
        de.velmerix.passworddepot.viewModel.PasswordGeneralTabViewModel viewModel = mViewModel;
        java.lang.String viewModelUserGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
        java.lang.String viewModelCategoryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrl = null;
        java.lang.String viewModelUrlGetValue = null;
        java.lang.String viewModelCommentGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.String viewModelTagsGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        java.lang.String viewModelLinkedEntryIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLinkedEntryId = null;

        // 0x3ff covers all ten bits; with none set, nothing is read and no setText below runs.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is the field's own bit plus 0x100 and 0x200. For example, after an edit to
            // tags only 0x20 is set: 0x20 & 0x320 is nonzero while every other mask gives zero, so
            // only tags is reread and only tagsInput gets setText.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel.user
                    viewModelUser = null;
                if (viewModel != null) {
                    viewModelUser = viewModel.user;
                }
                // Observes the current user LiveData under id 0 and drops the observer on any
                // earlier instance. With a null view model this unregisters id 0, and the value
                // stays null.
                updateLiveDataRegistration(0, viewModelUser);


                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserGetValue = viewModelUser.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    // read viewModel.category
                    viewModelCategory = null;
                if (viewModel != null) {
                    viewModelCategory = viewModel.category;
                }
                // Id 1, replacing any observer on a previous category LiveData.
                updateLiveDataRegistration(1, viewModelCategory);


                if (viewModelCategory != null) {
                    // read viewModel.category.getValue()
                    viewModelCategoryGetValue = viewModelCategory.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    // read viewModel.url
                    viewModelUrl = null;
                if (viewModel != null) {
                    viewModelUrl = viewModel.url;
                }
                // Id 2 for url.
                updateLiveDataRegistration(2, viewModelUrl);


                if (viewModelUrl != null) {
                    // read viewModel.url.getValue()
                    viewModelUrlGetValue = viewModelUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    // read viewModel.comment
                    viewModelComment = null;
                if (viewModel != null) {
                    viewModelComment = viewModel.comment;
                }
                // Id 3 for comment.
                updateLiveDataRegistration(3, viewModelComment);


                if (viewModelComment != null) {
                    // read viewModel.comment.getValue()
                    viewModelCommentGetValue = viewModelComment.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    // read viewModel.description
                    viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.description;
                }
                // Id 4 for description.
                updateLiveDataRegistration(4, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    // read viewModel.tags
                    viewModelTags = null;
                if (viewModel != null) {
                    viewModelTags = viewModel.tags;
                }
                // Id 5 for tags.
                updateLiveDataRegistration(5, viewModelTags);


                if (viewModelTags != null) {
                    // read viewModel.tags.getValue()
                    viewModelTagsGetValue = viewModelTags.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    // read viewModel.password
                    viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                // Id 6 for password.
                updateLiveDataRegistration(6, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    // read viewModel.linkedEntryId
                    viewModelLinkedEntryId = null;
                if (viewModel != null) {
                    viewModelLinkedEntryId = viewModel.linkedEntryId;
                }
                // Id 7 for linkedEntryId; its view is only ever written from here, never read
                // back.
                updateLiveDataRegistration(7, viewModelLinkedEntryId);


                if (viewModelLinkedEntryId != null) {
                    // read viewModel.linkedEntryId.getValue()
                    viewModelLinkedEntryIdGetValue = viewModelLinkedEntryId.getValue();
                }
            }
        }
        // Writes are guarded by the same masks as the reads, so a view is set only when its value
        // was just read. A value left null because its block was skipped is never applied.
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Watchers are attached only on a full rebind, that is from the constructor or a later
        // invalidateAll. setViewModel does not reattach them, and it does not need to, because
        // each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // linkedinput gets text but no watcher, so the view only mirrors linkedEntryId.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedinput, viewModelLinkedEntryIdGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, viewModelTagsGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlInput, viewModelUrlGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInput, viewModelUserGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
