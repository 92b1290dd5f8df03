/*
 * Keeps three text inputs of the document form in sync, in both directions, with three
 * MutableLiveData strings of a DocumentGeneralTabViewModel. Model-to-view changes travel as dirty
 * bits. setViewModel, invalidateAll and LiveData callbacks routed through onFieldChange each set a
 * bit under the object lock and request a rebind. executeBindings later takes and clears all bits,
 * rereads only the affected LiveData values and pushes them into the views. View-to-model changes
 * travel through the three InverseBindingListener fields. Text watchers, attached on a full
 * rebind, call these on every edit to write the new text back into the matching LiveData.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DocumentBindingImpl extends DocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that only need a field reference get fixed slots 4 to 9 of the bindings array.
        // Slot 0 is the root, and slots 1 to 3 hold the three bound inputs, which mapBindings
        // finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 4);
        sViewsWithIds.put(R.id.description_input_container, 5);
        sViewsWithIds.put(R.id.folder_icon, 6);
        sViewsWithIds.put(R.id.category_container, 7);
        sViewsWithIds.put(R.id.category_input_container, 8);
        sViewsWithIds.put(R.id.comments_container, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.category.value
            //         is viewModel.category.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(categoryInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel viewModel = mViewModel;
            // viewModel.category
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategoryValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCategoryValue = viewModel.getCategory();




                if (viewModelCategoryValue != null) {
                    // set viewModel.category.value
                    viewModelCategoryValue.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same flow as the category listener, but from commentsInput into viewModel.comment, again
     * dropping the edit when either reference is null.
     */
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.value
            //         is viewModel.comment.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(commentsInput);
            // localize variables for thread safety
            // viewModel.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
            // viewModel
            de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelComment = viewModel.getComment();

                if ((viewModelComment) != (null)) {
                    // set viewModel.comment.value
                    viewModelComment.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same flow for descriptionInput into viewModel.description.
     */
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.value
            //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel
            de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel viewModel = mViewModel;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDescriptionValue = viewModel.getDescription();




                if (viewModelDescriptionValue != null) {
                    // set viewModel.description.value
                    viewModelDescriptionValue.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // Constructor
    public DocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root ScrollView plus the nine views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observation slots used by updateLiveDataRegistration.
        // Each bindings index below must match the slot given in sViewsWithIds or by the layout's
        // binding tags, or the wrong view lands in a field.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[7]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the bound views, so they no longer carry
        // binding markers.
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Leaves only flag 4 set, so the first executeBindings attaches the text watchers and
        // reads every field, even before a view model exists.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: flag 4 alone already satisfies every mask
                // tested in executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; bits are cleared only there.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel, the same id sent by notifyPropertyChanged in
        // setViewModel. Any other id leaves the binding untouched and reports false, and a
        // variable of the wrong type fails the cast.
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel ViewModel) {
        // The field is written before the flag is set, so the coming rebind sees the new model.
        // Flag 3 makes all three LiveData fields be read from it again and re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // comment, 1 description, 2 category; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks the field dirty. Returning
        // true lets the base class schedule a rebind, while false leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared in one locked step. A change signalled while the bindings
            // run therefore sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        java.lang.String viewModelCommentValue = null;
        java.lang.String viewModelDescriptionValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        java.lang.String viewModelCategoryValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel viewModel = mViewModel;

        // 0x1f covers all five flags. Each mask below combines one field's own bit with the view
        // model bit 0x8 and the full-rebind bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a change to the comment LiveData sets only 0x1. Then 0x1 & 0x19 is nonzero,
            // but 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the comment is reread and only
            // commentsInput receives new text.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                }
                // Registration runs even when the LiveData is null, so switching to a model
                // without a comment LiveData stops observing the previous one.
                updateLiveDataRegistration(0, viewModelComment);


                if (viewModelComment != null) {
                    // read viewModel.comment.value
                    viewModelCommentValue = viewModelComment.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                // Slot 1 here must match the description case in onFieldChange, or description
                // changes would set the wrong dirty bit.
                updateLiveDataRegistration(1, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.value
                    viewModelDescriptionValue = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.getCategory();
                }
                updateLiveDataRegistration(2, viewModelCategory);


                if (viewModelCategory != null) {
                    // read viewModel.category.value
                    viewModelCategoryValue = viewModelCategory.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null value leaves the input empty. TextViewBindingAdapter.setText skips a view
            // whose text already matches, so a value written back by an inverse listener is not
            // set again on the same input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryValue);
        }
        // Watchers are attached only when flag 4 is set, that is after construction or
        // invalidateAll. The adapter replaces a watcher it attached earlier, so repeated full
        // rebinds do not stack listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.comment
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.category
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
