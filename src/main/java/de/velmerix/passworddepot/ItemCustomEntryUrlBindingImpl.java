/*
 * Binds the URL row to its field context. readonly, inverted, controls whether urlContainer is
 * enabled. data fills urlInput and receives the user's edits through the inverse listener. Each
 * LiveData has its own dirty bit, and the context and full-invalidation bits cover both.
 * executeBindings therefore refreshes only what changed and attaches the text watcher only on the
 * full invalidation the constructor requests. buttonOpenSite is located and exposed but takes no
 * part in the binding logic.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import de.velmerix.passworddepot.viewModel.internal.BaseFieldContext;

public class ItemCustomEntryUrlBindingImpl extends ItemCustomEntryUrlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // button_open_site has no binding expression, so it is found by id and put in slot 3; the
        // root, container and input come from their layout tags in slots 0 to 2.
        sViewsWithIds.put(R.id.button_open_site, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener urlInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into fieldContext.data
            String textString = TextViewBindingAdapter.getTextString(urlInput);
            BaseFieldContext fieldContext = mFieldContext;
            if (fieldContext != null) {
                MutableLiveData<String> fieldContextData = fieldContext.getData();
                if (fieldContextData != null) {
                    // The text is stored only when both the context and its data LiveData exist;
                    // otherwise the edit is dropped.
                    fieldContextData.setValue(textString);
                }
            }
        }
    };

    public ItemCustomEntryUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root, the container, the input and the open-site button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCustomEntryUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found by tag have their tags cleared; buttonOpenSite came from the id map, so
        // it is left alone.
        this.urlContainer.setTag(null);
        this.urlInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces, rather than ORs, the initial all-ones value. 0x8 falls inside
                // both the 0xd and 0xe masks, so both LiveData sources are re-read and the watcher
                // is attached.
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
        // 1 is the binding id of fieldContext
        if (1 == variableId) {
            setFieldContext((de.velmerix.passworddepot.viewModel.internal.BaseFieldContext) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFieldContext(@Nullable de.velmerix.passworddepot.viewModel.internal.BaseFieldContext FieldContext) {
        this.mFieldContext = FieldContext;
        synchronized(this) {
            // Bit 0x4 is part of both masks, so a new context refreshes the enabled state and the
            // URL text. 0x4 & 0x8 is zero, so the watcher is not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for readonly, 1 for
        // data.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldContextReadonly((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFieldContextData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldContextReadonly(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FieldContextReadonly, int fieldId) {
        // A LiveData change reports BR._all; only that id sets the bit and returns true to request
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldContextData(androidx.lifecycle.MutableLiveData<java.lang.String> FieldContextData, int fieldId) {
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
            // Taking and clearing the flags under the same lock means changes during this pass set
            // new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> fieldContextData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fieldContextReadonly = null;
        java.lang.Boolean fieldContextReadonlyGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValue = false;
        de.velmerix.passworddepot.viewModel.internal.BaseFieldContext fieldContext = mFieldContext;
        boolean fieldContextReadonlyGetValueNotFieldContextReadonlyGetValue = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFieldContextDataGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // For example, a readonly change alone gives dirtyFlags 0x1. 0x1 & 0xd is nonzero, so
            // readonly is re-read. 0x1 & 0xe is zero, so the URL text is not touched.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (fieldContext != null) {
                        // read fieldContext.readonly
                        fieldContextReadonly = fieldContext.getReadonly();
                    }
                    // Registering first means a null context or a null readonly LiveData drops the
                    // observer on the previous one.
                    updateLiveDataRegistration(0, fieldContextReadonly);


                    if (fieldContextReadonly != null) {
                        // read fieldContext.readonly.getValue()
                        fieldContextReadonlyGetValue = fieldContextReadonly.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fieldContext.readonly.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fieldContextReadonlyGetValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(fieldContext.readonly.getValue())
                    fieldContextReadonlyGetValueNotFieldContextReadonlyGetValue = !androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValue;
            }
            // Runs for the data, context or full-invalidation bits.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fieldContext != null) {
                        // read fieldContext.data
                        fieldContextData = fieldContext.getData();
                    }
                    // A null LiveData here also clears the registration in slot 1.
                    updateLiveDataRegistration(1, fieldContextData);


                    if (fieldContextData != null) {
                        // read fieldContext.data.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxFieldContextDataGetValue = fieldContextData.getValue();
                    }
            }
        }
        // A missing context, LiveData or value unboxes to false, so the container is enabled
        // unless readonly holds true.
        if ((dirtyFlags & 0xdL) != 0) {

            this.urlContainer.setEnabled(fieldContextReadonlyGetValueNotFieldContextReadonlyGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null value leaves the input empty. TextViewBindingAdapter.setText ignores text
            // equal to what is shown, so the write-back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlInput, androidxDatabindingViewDataBindingSafeUnboxFieldContextDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlInputandroidTextAttrChanged);
        }
    }
    /**
     * The all-ones start is overwritten with 0x8 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldContext.readonly
        flag 1 (0x2L): fieldContext.data
        flag 2 (0x4L): fieldContext
        flag 3 (0x8L): null
    flag mapping end*/
}
