/*
 * Keeps the tags input and fieldContext.data in step in both directions. Setting the context, or a
 * change in the observed LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits, re-registers the observer on fieldContext.data and copies its
 * value into the input. Editing the input runs the inverse listener, which writes the text back
 * into the same LiveData. The text watcher that drives that listener is attached only on a full
 * invalidation, which the constructor triggers once.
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

public class ItemCustomEntryTagsBindingImpl extends ItemCustomEntryTagsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tags_container has no binding expression, so it is located by id and stored in slot 2 of
        // the bindings array; the root and the tags input are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tags_container, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener tagsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into fieldContext.data
            String textString = TextViewBindingAdapter.getTextString(tagsInput);
            // Without a context, or with a context whose data is null, the edit is not stored
            // anywhere.
            BaseFieldContext fieldContext = mFieldContext;
            if (fieldContext != null) {
                MutableLiveData<String> fieldContextData = fieldContext.getData();
                if (fieldContextData != null) {
                    fieldContextData.setValue(textString);
                }
            }
        }
    };

    public ItemCustomEntryTagsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCustomEntryTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 is used for fieldContext.data.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagsInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the initial all-ones value with
                // just the 0x4 bit. The 0x7 mask still covers that bit, so every expression is
                // re-read and the watcher is attached.
                mDirtyFlags = 0x4L;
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
            // Bit 0x2 marks the context as changed. 0x2 & 0x7 is nonzero, so the data is re-read.
            // 0x2 & 0x4 is zero, so the watcher is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldContextData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldContextData(androidx.lifecycle.MutableLiveData<java.lang.String> FieldContextData, int fieldId) {
        // LiveData changes arrive with BR._all, so only those mark the data dirty and return true
        // to ask for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that lands while the
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> fieldContextData = null;
        de.velmerix.passworddepot.viewModel.internal.BaseFieldContext fieldContext = mFieldContext;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFieldContextDataGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                    if (fieldContext != null) {
                        // read fieldContext.data
                        fieldContextData = fieldContext.getData();
                    }
                    // Called even when fieldContextData is null, so a removed context also drops
                    // the observer on the previous LiveData.
                    updateLiveDataRegistration(0, fieldContextData);


                    if (fieldContextData != null) {
                        // read fieldContext.data.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxFieldContextDataGetValue = fieldContextData.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null value, from a missing context or missing data, leaves the input empty.
            // TextViewBindingAdapter.setText skips text equal to what is already shown, which
            // keeps the write-back from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsInput, androidxDatabindingViewDataBindingSafeUnboxFieldContextDataGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsInputandroidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldContext.data
        flag 1 (0x2L): fieldContext
        flag 2 (0x4L): null
    flag mapping end*/
}
