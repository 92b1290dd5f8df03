/*
 * Keeps the text of eight input fields on a passkey form in two-way sync with eight
 * MutableLiveData<String> properties of a PasskeyGeneralTabViewModel. A bit mask records what is
 * stale: bits 0–7 stand for one LiveData each, bit 8 (0x100) for the view model reference and bit
 * 9 (0x200) for a full invalidation. onFieldChange and setViewModel set bits, and executeBindings
 * takes and clears the mask, re-subscribes to the affected LiveData and pushes their values into
 * the views. In the other direction, text watchers installed on a full rebind call
 * InverseBindingListeners that write each field's current text back into its LiveData. After its
 * initial value, every read and update of the shared mask happens inside synchronized(this).
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class PasskeyBindingImpl extends PasskeyBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the IDs of views that carry no binding expression to slots 9–22 of the bindings array;
     * slot 0 (the root) and slots 1–8 (the eight bound inputs) are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ScrollView taken from slot 0; it has no expression and is held only so its tag can
     * be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 9);
        sViewsWithIds.put(R.id.description_input_container, 10);
        sViewsWithIds.put(R.id.folder_icon, 11);
        sViewsWithIds.put(R.id.category_container, 12);
        sViewsWithIds.put(R.id.category_input_container, 13);
        sViewsWithIds.put(R.id.user_container, 14);
        sViewsWithIds.put(R.id.credential_id_container, 15);
        sViewsWithIds.put(R.id.party_id_container, 16);
        sViewsWithIds.put(R.id.url_container, 17);
        sViewsWithIds.put(R.id.button_open_site, 18);
        sViewsWithIds.put(R.id.importance_container, 19);
        sViewsWithIds.put(R.id.importance_input, 20);
        sViewsWithIds.put(R.id.tags_container, 21);
        sViewsWithIds.put(R.id.comments_container, 22);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever categoryInput's text changes and copies that text into viewModel.category,
        // completing the view-to-model half of the two-way binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.category.getValue()
            //         is viewModel.category.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelCategoryJavaLangObjectNull = false;
            // viewModel.category
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;



            // With no view model bound, or a null category LiveData, the typed text is dropped and
            // nothing else changes.
            viewModelCategoryJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCategoryJavaLangObjectNull) {


                viewModelCategory = viewModel.getCategory();

                if (viewModelCategory != null) {
                    // setValue must run on the main thread, which is where text watchers fire; the
                    // observer then sets bit 0x2 and the rebind writes the same text back, where
                    // TextViewBindingAdapter.setText skips unchanged text, so the echo stops
                    // there.
                    viewModelCategory.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for commentsInput into viewModel.comment; the resulting LiveData change sets
     * bit 0x8.
     */
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.getValue()
            //         is viewModel.comment.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentsInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelCommentJavaLangObjectNull = false;
            // viewModel.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;



            viewModelCommentJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCommentJavaLangObjectNull) {


                viewModelComment = viewModel.getComment();

                if (viewModelComment != null) {
                    viewModelComment.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for credentialIdInput into viewModel.credentialId; the resulting change sets
     * bit 0x20.
     */
    private InverseBindingListener credentialIdInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.credentialId.getValue()
            //         is viewModel.credentialId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(credentialIdInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelCredentialIdJavaLangObjectNull = false;
            // viewModel.credentialId
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCredentialId = null;



            viewModelCredentialIdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCredentialIdJavaLangObjectNull) {


                viewModelCredentialId = viewModel.getCredentialId();

                if (viewModelCredentialId != null) {
                    viewModelCredentialId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for descriptionInput into viewModel.description; the resulting change sets bit
     * 0x10.
     */
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;



            viewModelDescriptionJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDescriptionJavaLangObjectNull) {


                viewModelDescription = viewModel.getDescription();

                if (viewModelDescription != null) {
                    viewModelDescription.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for partyIdInput into viewModel.partyId; the resulting change sets bit 0x80.
     */
    private InverseBindingListener partyIdInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.partyId.getValue()
            //         is viewModel.partyId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(partyIdInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelPartyIdJavaLangObjectNull = false;
            // viewModel.partyId
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPartyId = null;



            viewModelPartyIdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPartyIdJavaLangObjectNull) {


                viewModelPartyId = viewModel.getPartyId();

                if (viewModelPartyId != null) {
                    viewModelPartyId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tagsInput into viewModel.tags; the resulting change sets bit 0x40.
     */
    private InverseBindingListener tagsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tags.getValue()
            //         is viewModel.tags.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tagsInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelTagsJavaLangObjectNull = false;
            // viewModel.tags
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;



            viewModelTagsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTagsJavaLangObjectNull) {


                viewModelTags = viewModel.getTags();

                if (viewModelTags != null) {
                    viewModelTags.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for urlInput into viewModel.url; the resulting change sets bit 0x4.
     */
    private InverseBindingListener urlInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.url.getValue()
            //         is viewModel.url.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(urlInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelUrlJavaLangObjectNull = false;
            // viewModel.url
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrl = null;



            viewModelUrlJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUrlJavaLangObjectNull) {


                viewModelUrl = viewModel.getUrl();

                if (viewModelUrl != null) {
                    viewModelUrl.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for userInput into viewModel.user; the resulting change sets bit 0x1.
     */
    private InverseBindingListener userInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.user.getValue()
            //         is viewModel.user.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;



            viewModelUserJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                if (viewModelUser != null) {
                    viewModelUser.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General fields.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 23-slot array: slot 0 is the root, slots 1–8 the bound inputs and slots
     * 9–22 the views listed in sViewsWithIds.
     */
    public PasskeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PasskeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 reserves eight observable field slots, indexes 0–7, which
        // updateLiveDataRegistration and onFieldChange use for the eight LiveData properties.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            );
        // Clearing the tags used to locate the bound views during mapping leaves them free for
        // other use.
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.credentialIdInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.partyIdInput.setTag(null);
        this.tagsInput.setTag(null);
        this.urlInput.setTag(null);
        this.userInput.setTag(null);
        // Stores this binding on the root so a later lookup from the view returns the same
        // instance.
        setRootTag(root);
        // Replaces the mask's initial value with only bit 9 and schedules the first bind, which
        // also installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: bit 9 alone is enough because it is part of the outer 0x3ff
                // check and of every 0x3xx mask in executeBindings, so the next pass reloads all
                // eight fields and reinstalls the watchers.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidation, a new view model or a LiveData change, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is known here; any other id yields false so the
        // caller learns this binding has no such variable.
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel ViewModel) {
        // Example: with the mask at 0 this leaves 0x100, which matches each of the eight 0x3xx
        // masks, so every LiveData is re-read and re-registered, but the watchers (bit 9 only) are
        // not reinstalled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id 2 that setVariable accepts, notifying listeners of this binding that
        // the view model property changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 user, 1 category, 2
        // url, 3 comment, 4 description, 5 credentialId, 6 tags, 7 partyId; any other id is
        // ignored and returns false.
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
                return onChangeViewModelCredentialId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPartyId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUser, int fieldId) {
        // Only a whole-value notification (BR._all) marks the field stale; returning true makes
        // the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the user handler, for bit 0x2.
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
     * Same as the user handler, for bit 0x4.
     */
    private boolean onChangeViewModelUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the user handler, for bit 0x8.
     */
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the user handler, for bit 0x10.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the user handler, for bit 0x20.
     */
    private boolean onChangeViewModelCredentialId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCredentialId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the user handler, for bit 0x40.
     */
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the user handler, for bit 0x80.
     */
    private boolean onChangeViewModelPartyId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPartyId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask together under the lock means a change that arrives during
        // this pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserGetValue = null;
        java.lang.String viewModelCategoryGetValue = null;
        java.lang.String viewModelUrlGetValue = null;
        java.lang.String viewModelCommentGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        // Read once into a local so the whole pass works with a single view model even if
        // setViewModel runs meanwhile.
        de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
        java.lang.String viewModelCredentialIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        java.lang.String viewModelPartyIdGetValue = null;
        java.lang.String viewModelTagsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCredentialId = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPartyId = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTags = null;

        // 0x3ff covers all ten bits, so a zero mask skips every read below.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: when only viewModel.user emits, the mask is 0x1; 0x301 matches, while 0x302
            // through 0x380 do not, so only the user value is re-read and only userInput is
            // rewritten.
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                // Moves slot 0's observer to the current LiveData; passing null, as when no view
                // model is bound, stops observing and leaves the text value null.
                updateLiveDataRegistration(0, viewModelUser);


                // A LiveData that exists but has no value also yields null text.
                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserGetValue = viewModelUser.getValue();
                }
            }
            if (((dirtyFlags & 0x302L) != 0)) {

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
            // Same read and re-subscription for url in slot 2, selected by 0x304.
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.getUrl();
                    }
                updateLiveDataRegistration(2, viewModelUrl);


                if (viewModelUrl != null) {
                    // read viewModel.url.getValue()
                    viewModelUrlGetValue = viewModelUrl.getValue();
                }
            }
            if (((dirtyFlags & 0x308L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.getComment();
                    }
                updateLiveDataRegistration(3, viewModelComment);


                if (viewModelComment != null) {
                    // read viewModel.comment.getValue()
                    viewModelCommentGetValue = viewModelComment.getValue();
                }
            }
            // Same for description in slot 4, selected by 0x310.
            if (((dirtyFlags & 0x310L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                updateLiveDataRegistration(4, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
            }
            if (((dirtyFlags & 0x320L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.credentialId
                        viewModelCredentialId = viewModel.getCredentialId();
                    }
                updateLiveDataRegistration(5, viewModelCredentialId);


                if (viewModelCredentialId != null) {
                    // read viewModel.credentialId.getValue()
                    viewModelCredentialIdGetValue = viewModelCredentialId.getValue();
                }
            }
            if (((dirtyFlags & 0x340L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tags
                        viewModelTags = viewModel.getTags();
                    }
                updateLiveDataRegistration(6, viewModelTags);


                if (viewModelTags != null) {
                    // read viewModel.tags.getValue()
                    viewModelTagsGetValue = viewModelTags.getValue();
                }
            }
            // Same for partyId in slot 7, selected by 0x380.
            if (((dirtyFlags & 0x380L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.partyId
                        viewModelPartyId = viewModel.getPartyId();
                    }
                updateLiveDataRegistration(7, viewModelPartyId);


                if (viewModelPartyId != null) {
                    // read viewModel.partyId.getValue()
                    viewModelPartyIdGetValue = viewModelPartyId.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x302L) != 0) {

            // Runs for a category change, a new view model or a full invalidation; a null value
            // comes from a missing view model, LiveData or value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Watchers are installed only on full invalidation; they keep working after a view model
        // change because each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x200L) != 0) {

            // Before, on and after callbacks are null, so only the inverse listener is notified of
            // edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.credentialIdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, credentialIdInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.partyIdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, partyIdInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInputandroidTextAttrChanged);
        }
        // Comment text is rewritten for bit 0x8, 0x100 or 0x200.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        // Credential id text is rewritten for bit 0x20, 0x100 or 0x200.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.credentialIdInput, viewModelCredentialIdGetValue);
        }
        // Description text is rewritten for bit 0x10, 0x100 or 0x200.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        // Party id text is rewritten for bit 0x80, 0x100 or 0x200.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partyIdInput, viewModelPartyIdGetValue);
        }
        // Tags text is rewritten for bit 0x40, 0x100 or 0x200.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, viewModelTagsGetValue);
        }
        // URL text is rewritten for bit 0x4, 0x100 or 0x200.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlInput, viewModelUrlGetValue);
        }
        // User text is rewritten for bit 0x1, 0x100 or 0x200.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInput, viewModelUserGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.category
        flag 2 (0x4L): viewModel.url
        flag 3 (0x8L): viewModel.comment
        flag 4 (0x10L): viewModel.description
        flag 5 (0x20L): viewModel.credentialId
        flag 6 (0x40L): viewModel.tags
        flag 7 (0x80L): viewModel.partyId
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
