/*
 * Keeps eleven text inputs of a connection-editing form in two-way sync with eleven
 * MutableLiveData<String> fields of a PuTTYConnectionGeneralTabViewModel. Incoming changes become
 * bits in mDirtyFlags: onFieldChange sets one bit per LiveData slot, setViewModel sets 0x800 and
 * invalidateAll sets 0x1000, and each then asks for a rebind. executeBindings takes and clears
 * those bits under the lock, re-reads and re-observes only the LiveData whose mask matches, and
 * writes those values into the views. In the other direction, text watchers installed on the first
 * full rebind call the inverse listeners, which copy each view's text back into its LiveData and
 * so raise a field change again.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Slot numbers tie three places together and must stay in step: the first argument of
 * updateLiveDataRegistration in executeBindings, the case in onFieldChange, and the bit that
 * case's handler sets, which is 1 << slot (slot 3, category, sets 0x8). Bit 11 belongs to the view
 * model and bit 12 to a full rebind, so every per-field mask is 0x1800 plus that field's own bit.
 */
public class GeneralPuTTYBindingImpl extends GeneralPuTTYBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and collects only this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression; mapBindings stores each one at the
     * array index given here so the base class can receive it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 12 to 31 follow the root at 0 and the bound inputs at 1 to 11, which is why the
        // constructor asks mapBindings for 32 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 12);
        sViewsWithIds.put(R.id.description_input_container, 13);
        sViewsWithIds.put(R.id.folder_icon, 14);
        sViewsWithIds.put(R.id.category_container, 15);
        sViewsWithIds.put(R.id.category_input_container, 16);
        sViewsWithIds.put(R.id.protocol_container, 17);
        sViewsWithIds.put(R.id.protocol_input, 18);
        sViewsWithIds.put(R.id.address_container, 19);
        sViewsWithIds.put(R.id.user_container, 20);
        sViewsWithIds.put(R.id.password_container, 21);
        sViewsWithIds.put(R.id.key_file_container, 22);
        sViewsWithIds.put(R.id.key_password_container, 23);
        sViewsWithIds.put(R.id.command_line_container, 24);
        sViewsWithIds.put(R.id.importance_container, 25);
        sViewsWithIds.put(R.id.importance_input, 26);
        sViewsWithIds.put(R.id.expires_date_container, 27);
        sViewsWithIds.put(R.id.expire_date_input, 28);
        sViewsWithIds.put(R.id.expire_switch, 29);
        sViewsWithIds.put(R.id.tags_container, 30);
        sViewsWithIds.put(R.id.comments_container, 31);
    }
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener categoryInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change of categoryInput once its watcher is installed, reading the
        // text as a String and writing it into viewModel.category. mViewModel is read at call
        // time, not captured, so after setViewModel swaps the model this same listener writes into
        // the new one without being reinstalled.
        @Override
        public void onChange() {
            // Inverse of viewModel.category.getValue()
            //         is viewModel.category.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.category
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
            // viewModel.category != null
            boolean viewModelCategoryJavaLangObjectNull = false;

            // Either the view model or its LiveData may be null; in both cases the typed text is
            // dropped rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCategory = viewModel.getCategory();

                viewModelCategoryJavaLangObjectNull = (viewModelCategory) != (null);
                if (viewModelCategoryJavaLangObjectNull) {

                    // This write notifies the observer in slot 3, which sets bit 0x8 and schedules
                    // a rebind that passes the same text back to setText; that adapter compares it
                    // with the view's current text and leaves an unchanged view alone, so typing
                    // is not disturbed.
                    viewModelCategory.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies commandLineInput's text into viewModel.commandLine; the write returns through slot 7
     * as bit 0x80 and mask 0x1880.
     */
    private androidx.databinding.InverseBindingListener commandLineInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.commandLine.getValue()
            //         is viewModel.commandLine.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commandLineInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.commandLine != null
            boolean viewModelCommandLineJavaLangObjectNull = false;
            // viewModel.commandLine
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandLine = null;

            // Skipped while no view model is set, so edits made before setViewModel are not kept
            // anywhere.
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
     * Copies commentsInput's text into viewModel.comment; the write returns through slot 5 as bit
     * 0x20 and mask 0x1820.
     */
    private androidx.databinding.InverseBindingListener commentsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.getValue()
            //         is viewModel.comment.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentsInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;
            // viewModel.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;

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
     * Copies descriptionInput's text into viewModel.description; the write returns through slot 6
     * as bit 0x40 and mask 0x1840.
     */
    private androidx.databinding.InverseBindingListener descriptionInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;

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
     * Copies hostInput's text into viewModel.host; the write returns through slot 1 as bit 0x2 and
     * mask 0x1802.
     */
    private androidx.databinding.InverseBindingListener hostInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.host.getValue()
            //         is viewModel.host.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hostInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
            // viewModel.host
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHost = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.host != null
            boolean viewModelHostJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelHost = viewModel.getHost();

                viewModelHostJavaLangObjectNull = (viewModelHost) != (null);
                if (viewModelHostJavaLangObjectNull) {

                    viewModelHost.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies keyFileInput's text into viewModel.keyFile; the write returns through slot 10 as bit
     * 0x400 and mask 0x1c00.
     */
    private androidx.databinding.InverseBindingListener keyFileInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyFile.getValue()
            //         is viewModel.keyFile.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keyFileInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
            // viewModel.keyFile != null
            boolean viewModelKeyFileJavaLangObjectNull = false;
            // viewModel.keyFile
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyFile = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelKeyFile = viewModel.getKeyFile();

                viewModelKeyFileJavaLangObjectNull = (viewModelKeyFile) != (null);
                if (viewModelKeyFileJavaLangObjectNull) {

                    viewModelKeyFile.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies keyPasswordInput's text into viewModel.keyPassword; the write returns through slot 4
     * as bit 0x10 and mask 0x1810.
     */
    private androidx.databinding.InverseBindingListener keyPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyPassword.getValue()
            //         is viewModel.keyPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(keyPasswordInput);
            // localize variables for thread safety
            // viewModel.keyPassword != null
            boolean viewModelKeyPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keyPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyPassword = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelKeyPassword = viewModel.getKeyPassword();

                viewModelKeyPasswordJavaLangObjectNull = (viewModelKeyPassword) != (null);
                if (viewModelKeyPasswordJavaLangObjectNull) {

                    viewModelKeyPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies passwordInput's text into viewModel.password; the write returns through slot 9 as bit
     * 0x200 and mask 0x1a00.
     */
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;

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
     * Copies portInput's text into viewModel.port as a plain String with no number parsing here,
     * so any text, empty included, reaches the LiveData; the write returns through slot 0 as bit
     * 0x1 and mask 0x1801.
     */
    private androidx.databinding.InverseBindingListener portInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.port.getValue()
            //         is viewModel.port.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(portInput);
            // localize variables for thread safety
            // viewModel.port != null
            boolean viewModelPortJavaLangObjectNull = false;
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
            // viewModel.port
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPort = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPort = viewModel.getPort();

                viewModelPortJavaLangObjectNull = (viewModelPort) != (null);
                if (viewModelPortJavaLangObjectNull) {

                    viewModelPort.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tagsInput's text into viewModel.tags; the write returns through slot 8 as bit 0x100
     * and mask 0x1900.
     */
    private androidx.databinding.InverseBindingListener tagsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tags.getValue()
            //         is viewModel.tags.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tagsInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tags != null
            boolean viewModelTagsJavaLangObjectNull = false;
            // viewModel.tags
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;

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
     * Copies userInput's text into viewModel.user; the write returns through slot 2 as bit 0x4 and
     * mask 0x1804.
     */
    private androidx.databinding.InverseBindingListener userInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.user.getValue()
            //         is viewModel.user.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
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
    /**
     * Pending work as a bit set, read and changed only while holding this object's lock. Starting
     * at -1L sets every bit, including those above bit 12 that no mask tests, so
     * hasPendingBindings reports true even before the constructor's invalidateAll narrows the
     * value to 0x1000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns 32 views: index 0 the root, 1 to 11 the
     * eleven bound inputs, and 12 to 31 the id-only views listed in sViewsWithIds.
     */
    public GeneralPuTTYBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private GeneralPuTTYBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData observer slots the base class keeps, matching slots 0
        // to 10 used below. Each cast takes one index from the array, so the argument order must
        // match the base constructor's parameters and each index must match where mapBindings
        // placed that view, or a cast fails at run time.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[24]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[22]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[23]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[21]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[6]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[5]
            );
        // Clears the tags the binding layout put on the bound views; mapBindings has already used
        // them to place each view in the array.
        this.categoryInput.setTag(null);
        this.commandLineInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.hostInput.setTag(null);
        this.keyFileInput.setTag(null);
        this.keyPasswordInput.setTag(null);
        // The root scroll view is kept only in this class; the base constructor does not receive
        // it.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.passwordInput.setTag(null);
        this.portInput.setTag(null);
        this.tagsInput.setTag(null);
        this.userInput.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x1000 and requests the first rebind; that pass reads every field and is the
        // one that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, so pending field bits are dropped; nothing is lost because
        // 0x1000 is in every field mask and all eleven fields rebind anyway.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count; with no included layouts there are no child bindings
        // to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is handled, and its value must be a
        // PuTTYConnectionGeneralTabViewModel or null or the cast throws ClassCastException; any
        // other id returns false so the caller can tell nothing was set.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel ViewModel) {
        // The field is written before the rebind request so the next pass reads the new model. Bit
        // 0x800 is in every field mask, so executeBindings re-reads all eleven LiveData from the
        // new model and moves each observer slot onto it; with null it drops every observer and
        // sets each view's text to null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners of this binding under the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a LiveData registered in slot localFieldId emits; the slot picks the
        // handler, and a slot outside 0 to 10 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPort((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHost((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelKeyPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCommandLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelKeyFile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPort(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPort, int fieldId) {
        // The LiveData observer reports with field id 0; any other id is ignored and returns
        // false, so no rebind follows from it.
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0, port, sets bit 0x1, which executeBindings tests with mask 0x1801.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, host: sets bit 0x2, tested with mask 0x1802.
     */
    private boolean onChangeViewModelHost(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, user: sets bit 0x4, tested with mask 0x1804.
     */
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, category: sets bit 0x8, tested with mask 0x1808.
     */
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, keyPassword: sets bit 0x10, tested with mask 0x1810.
     */
    private boolean onChangeViewModelKeyPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, comment: sets bit 0x20, tested with mask 0x1820.
     */
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, description: sets bit 0x40, tested with mask 0x1840.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, commandLine: sets bit 0x80, tested with mask 0x1880.
     */
    private boolean onChangeViewModelCommandLine(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommandLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, tags: sets bit 0x100, tested with mask 0x1900.
     */
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, password: sets bit 0x200, tested with mask 0x1a00.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, keyFile: sets bit 0x400, tested with mask 0x1c00; this is the last of the 11 slots
     * the constructor reserved.
     */
    private boolean onChangeViewModelKeyFile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them to zero in one locked step, so a change arriving during
        // this pass sets fresh bits and gets its own rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value stays null when its field is skipped or its view model or LiveData is
        // missing; the setText calls below use the same masks as the reads, so a null is written
        // only for a field that was actually re-read this pass.
        java.lang.String viewModelPortGetValue = null;
        java.lang.String viewModelHostGetValue = null;
        java.lang.String viewModelUserGetValue = null;
        java.lang.String viewModelCategoryGetValue = null;
        java.lang.String viewModelKeyPasswordGetValue = null;
        java.lang.String viewModelCommentGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.String viewModelCommandLineGetValue = null;
        java.lang.String viewModelTagsGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelKeyFileGetValue = null;

        // Read once, so every field in this pass comes from the same view model even if
        // setViewModel runs meanwhile.
        de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel viewModel = mViewModel;
        // 0x1fff covers bits 0 to 12; with none of them set there is nothing to read, though the
        // write-back block below still tests its own masks.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                // Worked case: a host change leaves dirtyFlags at 0x2; 0x2 & 0x1801 is 0, so port
                // is skipped, while 0x2 & 0x1802 is 0x2, so only host is read and set. After
                // setViewModel, 0x800 matches every mask and all eleven run.
                if((dirtyFlags & 0x1801L) != 0) {
                    // read viewModel.port
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPort = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelPort = viewModel.getPort();
                    }
                    // Moves observer slot 0 onto this LiveData and drops the observer on whatever
                    // it watched before; passing null only drops it. That observer is what later
                    // calls onFieldChange with slot 0.
                    updateLiveDataRegistration(0, viewModelPort);

                    // A null LiveData leaves the value null, and the port view is then set to null
                    // below.
                    if (viewModelPort != null) {
                        // read viewModel.port.getValue()
                        viewModelPortGetValue = viewModelPort.getValue();
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    // read viewModel.host
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHost = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelHost = viewModel.getHost();
                    }
                    // Slot 1 must match the case that onFieldChange sends to the host handler.
                    updateLiveDataRegistration(1, viewModelHost);

                    if (viewModelHost != null) {
                        // read viewModel.host.getValue()
                        viewModelHostGetValue = viewModelHost.getValue();
                    }
                }
                if((dirtyFlags & 0x1804L) != 0) {
                    // read viewModel.user
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(2, viewModelUser);

                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
                }
                if((dirtyFlags & 0x1808L) != 0) {
                    // read viewModel.category
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelCategory = viewModel.getCategory();
                    }
                    // Slot 3 here is the same slot that categoryInput's inverse listener triggers
                    // when it writes viewModel.category.
                    updateLiveDataRegistration(3, viewModelCategory);

                    if (viewModelCategory != null) {
                        // read viewModel.category.getValue()
                        viewModelCategoryGetValue = viewModelCategory.getValue();
                    }
                }
                if((dirtyFlags & 0x1810L) != 0) {
                    // read viewModel.keyPassword
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyPassword = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelKeyPassword = viewModel.getKeyPassword();
                    }
                    updateLiveDataRegistration(4, viewModelKeyPassword);

                    if (viewModelKeyPassword != null) {
                        // read viewModel.keyPassword.getValue()
                        viewModelKeyPasswordGetValue = viewModelKeyPassword.getValue();
                    }
                }
                if((dirtyFlags & 0x1820L) != 0) {
                    // read viewModel.comment
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelComment = viewModel.getComment();
                    }
                    updateLiveDataRegistration(5, viewModelComment);

                    if (viewModelComment != null) {
                        // read viewModel.comment.getValue()
                        viewModelCommentGetValue = viewModelComment.getValue();
                    }
                }
                if((dirtyFlags & 0x1840L) != 0) {
                    // read viewModel.description
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(6, viewModelDescription);

                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
                }
                if((dirtyFlags & 0x1880L) != 0) {
                    // read viewModel.commandLine
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandLine = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelCommandLine = viewModel.getCommandLine();
                    }
                    updateLiveDataRegistration(7, viewModelCommandLine);

                    if (viewModelCommandLine != null) {
                        // read viewModel.commandLine.getValue()
                        viewModelCommandLineGetValue = viewModelCommandLine.getValue();
                    }
                }
                if((dirtyFlags & 0x1900L) != 0) {
                    // read viewModel.tags
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelTags = viewModel.getTags();
                    }
                    updateLiveDataRegistration(8, viewModelTags);

                    if (viewModelTags != null) {
                        // read viewModel.tags.getValue()
                        viewModelTagsGetValue = viewModelTags.getValue();
                    }
                }
                if((dirtyFlags & 0x1a00L) != 0) {
                    // read viewModel.password
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(9, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
                }
                if((dirtyFlags & 0x1c00L) != 0) {
                    // read viewModel.keyFile
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyFile = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelKeyFile = viewModel.getKeyFile();
                    }
                    // Slot 10 is the highest slot; a new field would need a new slot, a new case
                    // in onFieldChange, a new bit and a larger count passed to the base
                    // constructor.
                    updateLiveDataRegistration(10, viewModelKeyFile);

                    if (viewModelKeyFile != null) {
                        // read viewModel.keyFile.getValue()
                        viewModelKeyFileGetValue = viewModelKeyFile.getValue();
                    }
                }
        }

        // Guarded by the same mask as the category read, so the text written is the value just
        // read, or null when the model or LiveData was missing.
        if ((dirtyFlags & 0x1808L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Runs only on a full rebind. The watchers stay attached across later passes, and because
        // the listeners look up mViewModel when they fire, a new view model needs no reinstall;
        // setViewModel sets only 0x800, so it does not reach this block.
        if ((dirtyFlags & 0x1000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commandLineInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commandLineInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hostInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hostInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keyFileInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, keyFileInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keyPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, keyPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.portInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, portInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInputandroidTextAttrChanged);
        }
        // Same mask 0x1880 as the commandLine read above.
        if ((dirtyFlags & 0x1880L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commandLineInput, viewModelCommandLineGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostInput, viewModelHostGetValue);
        }
        // Mask 0x1c00 pairs keyFile's bit 0x400 with the view model and full-rebind bits.
        if ((dirtyFlags & 0x1c00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyFileInput, viewModelKeyFileGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyPasswordInput, viewModelKeyPasswordGetValue);
        }
        // Mask 0x1a00 pairs password's bit 0x200 with the view model and full-rebind bits.
        if ((dirtyFlags & 0x1a00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        // Port text goes to the view exactly as stored in the LiveData, with no number formatting.
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.portInput, viewModelPortGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, viewModelTagsGetValue);
        }
        // Mask 0x1804 pairs user's bit 0x4 with the view model and full-rebind bits.
        if ((dirtyFlags & 0x1804L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInput, viewModelUserGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.port
        flag 1 (0x2L): viewModel.host
        flag 2 (0x4L): viewModel.user
        flag 3 (0x8L): viewModel.category
        flag 4 (0x10L): viewModel.keyPassword
        flag 5 (0x20L): viewModel.comment
        flag 6 (0x40L): viewModel.description
        flag 7 (0x80L): viewModel.commandLine
        flag 8 (0x100L): viewModel.tags
        flag 9 (0x200L): viewModel.password
        flag 10 (0x400L): viewModel.keyFile
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
