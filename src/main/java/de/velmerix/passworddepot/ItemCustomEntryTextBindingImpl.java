/*
 * Links two LiveData values of the field context to the views. The readonly value controls whether
 * textContainer is enabled. The data value is shown in textInput and written back when the user
 * edits the input. Each source has its own dirty bit, so executeBindings re-reads and re-registers
 * only the sources whose bits, or the context or full-invalidation bits, are set. The inverse
 * listener's text watcher is attached only on a full invalidation, which the constructor requests
 * once.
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

public class ItemCustomEntryTextBindingImpl extends ItemCustomEntryTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both the container and the input carry binding expressions, so every view is found by
        // its layout tag and no id map is needed. The container lands in slot 1 and the input in
        // slot 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into fieldContext.data
            String textString = TextViewBindingAdapter.getTextString(textInput);
            BaseFieldContext fieldContext = mFieldContext;
            // With no context, or no data LiveData, the edited text is dropped.
            if (fieldContext != null) {
                MutableLiveData<String> fieldContextData = fieldContext.getData();
                if (fieldContextData != null) {
                    fieldContextData.setValue(textString);
                }
            }
        }
    };

    public ItemCustomEntryTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCustomEntryTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: slot 0 holds fieldContext.readonly and slot 1 holds
        // fieldContext.data.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textContainer.setTag(null);
        this.textInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces, rather than ORs, the initial all-ones value. 0x8 lies inside both
                // the 0xd and 0xe masks, so readonly and data are both re-read and the watcher is
                // attached.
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
            // Bit 0x4 is in both masks, so a new context refreshes both the enabled state and the
            // text. 0x4 & 0x8 is zero, so the watcher is left as is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for readonly, 1
        // for data.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldContextReadonly((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFieldContextData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldContextReadonly(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FieldContextReadonly, int fieldId) {
        // Only BR._all, the id a LiveData change reports, sets the bit and returns true to ask for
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
            // Taking and clearing the flags together under the lock lets changes made during this
            // pass set new bits and schedule another pass.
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


            // 0xd combines the readonly, context and full-invalidation bits. For example, a data
            // change alone gives dirtyFlags 0x2. 0x2 & 0xd is zero, so this block is skipped, and
            // 0x2 & 0xe selects only the text update.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (fieldContext != null) {
                        // read fieldContext.readonly
                        fieldContextReadonly = fieldContext.getReadonly();
                    }
                    // Registering before reading means a null context or a null readonly LiveData
                    // drops the observer on the previous one.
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
            // 0xe combines the data, context and full-invalidation bits.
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
        // A null context, LiveData or value unboxes to false, so the container stays enabled
        // unless readonly is true.
        if ((dirtyFlags & 0xdL) != 0) {

            this.textContainer.setEnabled(fieldContextReadonlyGetValueNotFieldContextReadonlyGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null value leaves the input empty. TextViewBindingAdapter.setText leaves equal
            // text alone, so the write-back from the listener does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, androidxDatabindingViewDataBindingSafeUnboxFieldContextDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputandroidTextAttrChanged);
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
