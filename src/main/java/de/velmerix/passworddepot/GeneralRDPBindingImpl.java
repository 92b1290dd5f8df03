/*
 * Keeps the RDP general-tab form and an RDPGeneralTabViewModel in step both ways: values held in
 * nine MutableLiveData<String> fields are pushed into text views, and edits in eight of those
 * views are written back into the matching LiveData. Change notices from the view model or its
 * LiveData set bits in mDirtyFlags, and requestRebind schedules executeBindings, which takes and
 * clears the flags under the object lock and refreshes only the views whose bits are set. The
 * constructor ends with invalidateAll, which sets only bit 0x400, and every field mask includes
 * that bit, so the first pass reads every field and also installs the text watchers. linkedinput
 * only receives text; no watcher copies its edits back.
 */
package de.velmerix.passworddepot;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supplies the view lookup and the binding logic for the view fields that GeneralRDPBinding
 * declares, with a single bindable variable, the view model, whose variable id is 2.
 */
public class GeneralRDPBindingImpl extends GeneralRDPBinding  {

    /**
     * Null because the layout includes no other layouts; it is handed to mapBindings unchanged.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills; slots 10 to 28 are
     * views that have ids but no binding expressions, while slots 0 to 9 hold the root and the
     * bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The highest slot here is 28, which is why mapBindings is asked for an array of 29.
        sViewsWithIds.put(R.id.description_container, 10);
        sViewsWithIds.put(R.id.description_input_container, 11);
        sViewsWithIds.put(R.id.folder_icon, 12);
        sViewsWithIds.put(R.id.category_container, 13);
        sViewsWithIds.put(R.id.category_input_container, 14);
        sViewsWithIds.put(R.id.linked_input_container, 15);
        sViewsWithIds.put(R.id.computer_container, 16);
        sViewsWithIds.put(R.id.user_container, 17);
        sViewsWithIds.put(R.id.password_container, 18);
        sViewsWithIds.put(R.id.password_input_container, 19);
        sViewsWithIds.put(R.id.button_edit_password, 20);
        sViewsWithIds.put(R.id.command_line_container, 21);
        sViewsWithIds.put(R.id.importance_container, 22);
        sViewsWithIds.put(R.id.importance_input, 23);
        sViewsWithIds.put(R.id.expires_date_container, 24);
        sViewsWithIds.put(R.id.expire_date_input, 25);
        sViewsWithIds.put(R.id.expire_switch, 26);
        sViewsWithIds.put(R.id.tags_container, 27);
        sViewsWithIds.put(R.id.comments_container, 28);
    }
    /**
     * The root ScrollView from slot 0; the superclass does not expose it, so it is kept here so
     * that its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener categoryInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.category.getValue()
            //         is viewModel.category.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;
            // viewModel.category
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.category != null
            boolean viewModelCategoryJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCategory = viewModel.getCategory();

                viewModelCategoryJavaLangObjectNull = (viewModelCategory) != (null);
                if (viewModelCategoryJavaLangObjectNull) {




                    // setValue on a MutableLiveData must be called on the main thread, which is
                    // where text-change callbacks are delivered.
                    viewModelCategory.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for commandLineInput: copies its text into viewModel.commandLine and skips the
     * write when the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener commandLineInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.commandLine.getValue()
            //         is viewModel.commandLine.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commandLineInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;
            // viewModel.commandLine
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandLine = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.commandLine != null
            boolean viewModelCommandLineJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommandLine = viewModel.getCommandLine();

                viewModelCommandLineJavaLangObjectNull = (viewModelCommandLine) != (null);
                if (viewModelCommandLineJavaLangObjectNull) {




                    viewModelCommandLine.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for commentsInput: copies its text into viewModel.comment and skips the write
     * when the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener commentsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.getValue()
            //         is viewModel.comment.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentsInput);
            // localize variables for thread safety
            // viewModel.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComment = viewModel.getComment();

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {




                    viewModelComment.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for computerInput: copies its text into viewModel.computer and skips the write
     * when the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener computerInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.computer.getValue()
            //         is viewModel.computer.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(computerInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;
            // viewModel.computer != null
            boolean viewModelComputerJavaLangObjectNull = false;
            // viewModel.computer
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComputer = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComputer = viewModel.getComputer();

                viewModelComputerJavaLangObjectNull = (viewModelComputer) != (null);
                if (viewModelComputerJavaLangObjectNull) {




                    viewModelComputer.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for descriptionInput: copies its text into viewModel.description and skips the
     * write when the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener descriptionInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescription = viewModel.getDescription();

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {




                    viewModelDescription.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for passwordInput: copies its text, as a plain String, into viewModel.password
     * and skips the write when the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tagsInput: copies its text into viewModel.tags as one String and skips the
     * write when the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener tagsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tags.getValue()
            //         is viewModel.tags.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tagsInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tags
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
            // viewModel.tags != null
            boolean viewModelTagsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTags = viewModel.getTags();

                viewModelTagsJavaLangObjectNull = (viewModelTags) != (null);
                if (viewModelTagsJavaLangObjectNull) {




                    viewModelTags.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for userInput: copies its text into viewModel.user and skips the write when the
     * view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener userInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.user.getValue()
            //         is viewModel.user.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {




                    viewModelUser.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.category
        flag 2 (0x4L): viewModel.comment
        flag 3 (0x8L): viewModel.description
        flag 4 (0x10L): viewModel.commandLine
        flag 5 (0x20L): viewModel.tags
        flag 6 (0x40L): viewModel.password
        flag 7 (0x80L): viewModel.computer
        flag 8 (0x100L): viewModel.linkedEntryId
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 29-slot array from the ids in
     * sViewsWithIds and the binding tags on the bound views; the private constructor then takes
     * its views from that array.
     */
    public GeneralRDPBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the number of LiveData slots this binding observes, ids 0
     * to 8, the same ids that onFieldChange switches on. The casts pick views by slot in the
     * superclass's parameter order; if a slot is moved, either a ClassCastException follows or,
     * where the types match, the wrong view is bound without any error.
     */
    private GeneralRDPBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.RelativeLayout) bindings[13]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views, so that the views
        // no longer carry them once the lookup is done.
        this.categoryInput.setTag(null);
        this.commandLineInput.setTag(null);
        this.commentsInput.setTag(null);
        this.computerInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.linkedinput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.tagsInput.setTag(null);
        this.userInput.setTag(null);
        // Links this binding to the root view so that the library can later look up the binding
        // from that view.
        setRootTag(root);
        // Queues the first full pass, so nothing is shown before a view model is set or the
        // pending bindings run.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x400 alone rather than OR-ing them in. Every field mask in
     * executeBindings contains 0x400, so this single bit re-reads all nine fields, and it is also
     * the only bit that reinstalls the eight text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports work as pending whenever any dirty bit is set; executeBindings zeroes the flags at
     * its start, so this turns false once a pass has begun.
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
     * Accepts only variable id 2, the view model, and returns false for any other id so the caller
     * can tell the variable was not taken. A value of the wrong type fails with a
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x200, which is part of all nine field masks, so the next pass re-reads every field
     * from the new model and moves each LiveData registration onto it. Because 0x400 stays clear,
     * the text watchers are not reinstalled; the existing ones read mViewModel when they fire and
     * so already use the new model.
     */
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Id 2 is the view model's variable id, the same one setVariable accepts, so observers of
        // this binding's viewModel property are told that it changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under a local id changes; returning true makes the library
     * schedule a rebind. Ids match those used in executeBindings, and each id sets dirty bit 1 <<
     * id, for example id 6 (password) sets 0x40; an unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCommandLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelComputer((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelLinkedEntryId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notice with fieldId BR._all, the id a LiveData change arrives with, marks the user
     * field dirty (bit 0x1); any other field id returns false, so no rebind is asked for.
     */
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the category field dirty with bit 0x2 on a whole-value change, otherwise returns
     * false.
     */
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the comment field dirty with bit 0x4 on a whole-value change, otherwise returns false.
     */
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the description field dirty with bit 0x8 on a whole-value change, otherwise returns
     * false.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the command-line field dirty with bit 0x10 on a whole-value change, otherwise returns
     * false.
     */
    private boolean onChangeViewModelCommandLine(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommandLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the tags field dirty with bit 0x20 on a whole-value change, otherwise returns false.
     */
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the password field dirty with bit 0x40 on a whole-value change, otherwise returns
     * false.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the computer field dirty with bit 0x80 on a whole-value change, otherwise returns
     * false.
     */
    private boolean onChangeViewModelComputer(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComputer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the linked-entry field dirty with bit 0x100 on a whole-value change, otherwise returns
     * false.
     */
    private boolean onChangeViewModelLinkedEntryId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLinkedEntryId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the dirty bits in two phases: it first reads the values of the LiveData whose bits
     * are set and moves their observer registrations, then pushes those values into the matching
     * views and, on bit 0x400 only, attaches the text watchers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost or cleared by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        java.lang.String viewModelUserGetValue = null;
        java.lang.String viewModelCategoryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
        java.lang.String viewModelCommandLineGetValue1 = null;
        java.lang.String viewModelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelTagsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        java.lang.String viewModelDescriptionGetValue1 = null;
        java.lang.String viewModelCommentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandLine = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComputer = null;
        java.lang.String viewModelComputerGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLinkedEntryId = null;
        de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel viewModel = mViewModel;
        java.lang.String viewModelLinkedEntryIdGetValue1 = null;

        // 0x7ff covers all eleven bits; if none is set there is nothing to read, and every update
        // below is skipped too, because each update mask also falls inside 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is the user bit 0x1 plus the view-model bit 0x200 plus the full-refresh bit
            // 0x400. After setViewModel the flags are 0x200, and 0x200 & 0x601 is not zero, so
            // user is re-read; after a change in user alone the flags are 0x1, so only this block
            // and the matching update run.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Moves observer slot 0 onto the current user LiveData, or onto null when
                    // there is no view model, so that later changes to it reach onFieldChange with
                    // id 0.
                    updateLiveDataRegistration(0, viewModelUser);


                    // With no view model or no LiveData the value stays null, and that null is
                    // what gets written into userInput further down.
                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
            }
            // Each block below follows the pattern of the user block, with its own bit OR 0x600 as
            // the mask and its own slot id, 1 through 8, for the registration.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.getCategory();
                    }
                    updateLiveDataRegistration(1, viewModelCategory);


                    if (viewModelCategory != null) {
                        // read viewModel.category.getValue()
                        viewModelCategoryGetValue = viewModelCategory.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.getComment();
                    }
                    updateLiveDataRegistration(2, viewModelComment);


                    if (viewModelComment != null) {
                        // read viewModel.comment.getValue()
                        viewModelCommentGetValue = viewModelComment.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue1 = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commandLine
                        viewModelCommandLine = viewModel.getCommandLine();
                    }
                    updateLiveDataRegistration(4, viewModelCommandLine);


                    if (viewModelCommandLine != null) {
                        // read viewModel.commandLine.getValue()
                        viewModelCommandLineGetValue1 = viewModelCommandLine.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tags
                        viewModelTags = viewModel.getTags();
                    }
                    updateLiveDataRegistration(5, viewModelTags);


                    if (viewModelTags != null) {
                        // read viewModel.tags.getValue()
                        viewModelTagsGetValue = viewModelTags.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(6, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.computer
                        viewModelComputer = viewModel.getComputer();
                    }
                    updateLiveDataRegistration(7, viewModelComputer);


                    if (viewModelComputer != null) {
                        // read viewModel.computer.getValue()
                        viewModelComputerGetValue1 = viewModelComputer.getValue();
                    }
            }
            // 0x700 combines the linked-entry bit 0x100 with 0x200 and 0x400; this value is only
            // shown, because no inverse listener writes linkedinput back.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linkedEntryId
                        viewModelLinkedEntryId = viewModel.getLinkedEntryId();
                    }
                    updateLiveDataRegistration(8, viewModelLinkedEntryId);


                    if (viewModelLinkedEntryId != null) {
                        // read viewModel.linkedEntryId.getValue()
                        viewModelLinkedEntryIdGetValue1 = viewModelLinkedEntryId.getValue();
                    }
            }
        }
        // Each view update uses the same mask as the read of its value, so a view is written
        // exactly when its value was re-read in this pass, and it is left untouched otherwise.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Watchers are attached only on bit 0x400, which is set by invalidateAll, including the
        // one run by the constructor, so they are in place before the user can type. linkedinput
        // gets no watcher, so its edits never reach viewModel.linkedEntryId.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commandLineInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commandLineInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.computerInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, computerInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commandLineInput, viewModelCommandLineGetValue1);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.computerInput, viewModelComputerGetValue1);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue1);
        }
        // One-way update: linkedinput shows viewModel.linkedEntryId, or null text when it is
        // missing.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedinput, viewModelLinkedEntryIdGetValue1);
        }
        // passwordInput receives the stored password string itself whenever bit 0x40, 0x200 or
        // 0x400 is set.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, viewModelTagsGetValue);
        }
        // userInput is written last, but each view depends only on its own value, so the order of
        // these updates does not matter.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInput, viewModelUserGetValue);
        }
    }
}
