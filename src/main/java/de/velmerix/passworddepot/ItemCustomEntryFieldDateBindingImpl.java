/*
 * Concrete binding that enables or disables the date field's container according to the readonly
 * LiveData of the current BaseFieldContext. Setting the context, or a change in the observed
 * readonly value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the flags under the lock, re-reads readonly, moves its observer and applies setEnabled. Only the
 * enabled state is bound here.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCustomEntryFieldDateBindingImpl extends ItemCustomEntryFieldDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only date_input is looked up by id; the root and dateContainer reach slots 0 and 1
        // through their binding tags, so mapBindings needs three slots.
        sViewsWithIds.put(R.id.date_input, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCustomEntryFieldDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCustomEntryFieldDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for observing fieldContext.readonly.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[2]
            );
        this.dateContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x4, which falls inside the 0x7 mask tested by
                // executeBindings, so the enabled state is recomputed.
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
        // Variable id 1 is the field context; any other id returns false and changes nothing.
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
            // Bit 0x2 marks the context itself as changed, so the next pass re-reads readonly from
            // the new context and moves the observer there.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the readonly LiveData registered in executeBindings; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldContextReadonly((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldContextReadonly(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FieldContextReadonly, int fieldId) {
        // LiveData changes are reported with BR._all, so they set the readonly bit; other field
        // ids are ignored.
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fieldContextReadonly = null;
        boolean fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnbox = false;
        java.lang.Boolean fieldContextReadonlyGetValue = null;
        java.lang.Boolean fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnboxFieldContextReadonlyGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyForgetViewInvertIfNull = false;

        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.velmerix.passworddepot.viewModel.internal.BaseFieldContext fieldContext = mFieldContext;
        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x7 is nonzero, so the block
        // runs. A readonly value of TRUE gives enabled false, while a null context or a null value
        // unboxes to false and leaves the container enabled.
        if ((dirtyFlags & 0x7L) != 0) {

                if (fieldContext != null) {
                    fieldContextReadonly = fieldContext.getReadonly();
                }
                // Points slot 0 at the current LiveData, replacing the earlier registration; null
                // drops the observer.
                updateLiveDataRegistration(0, fieldContextReadonly);

                if (fieldContextReadonly != null) {
                    fieldContextReadonlyGetValue = fieldContextReadonly.getValue();
                }

                // safeUnbox turns a null Boolean into false.
                fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnboxFieldContextReadonlyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fieldContextReadonlyGetValue);
                // the field is enabled unless it is read-only
                fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnbox = !fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnboxFieldContextReadonlyGetValue;
                androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyForgetViewInvertIfNull = androidx.databinding.ViewDataBinding.safeUnbox(fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.dateContainer.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyForgetViewInvertIfNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldContext.readonly
        flag 1 (0x2L): fieldContext
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
