/*
 * Concrete binding that keeps the e-mail field in two-way sync with the current BaseFieldContext.
 * The container's enabled state follows the readonly LiveData, the input's text follows the data
 * LiveData, and typed edits flow back into data through an inverse listener. Setting the context,
 * or a change in either observed LiveData, sets dirty bits and requests a rebind. executeBindings
 * then recomputes only the parts whose bits are set, and installs the text watcher only on a full
 * invalidation.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCustomEntryFieldEmailBindingImpl extends ItemCustomEntryFieldEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: the root, the container and the input all reach their slots through binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // writes the text typed into emailInput back to fieldContext.data
    private androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String. With no context or no data LiveData the edit is
            // dropped. Writing data makes the observer schedule a pass that calls setText with the
            // same string, and TextViewBindingAdapter.setText leaves an unchanged text alone, so
            // the echo does not loop.
            java.lang.String emailInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            de.velmerix.passworddepot.viewModel.internal.BaseFieldContext fieldContext = mFieldContext;
            if (fieldContext != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> fieldContextData = fieldContext.getData();
                if (fieldContextData != null) {
                    fieldContextData.setValue(emailInputText);
                }
            }
        }
    };

    public ItemCustomEntryFieldEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCustomEntryFieldEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for fieldContext.readonly and 1 for fieldContext.data, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[2]
            );
        this.emailContainer.setTag(null);
        this.emailInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. It is the only bit that installs the text
                // watcher, and it lies in both masks 0xd and 0xe, so enabled state and text are
                // recomputed as well.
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
            // Bit 0x4 lies in both 0xd and 0xe, so the next pass moves both LiveData registrations
            // to the new context.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot indices given to updateLiveDataRegistration; any other slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldContextReadonly((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFieldContextData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldContextReadonly(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FieldContextReadonly, int fieldId) {
        // LiveData changes are reported with BR._all, so they set the readonly bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldContextData(androidx.lifecycle.MutableLiveData<java.lang.String> FieldContextData, int fieldId) {
        // Sets the data bit 0x2 for a LiveData change; other field ids are ignored.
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fieldContextReadonly = null;
        boolean fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnbox = false;
        java.lang.Boolean fieldContextReadonlyGetValue = null;
        java.lang.String fieldContextDataGetValue = null;
        java.lang.Boolean fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnboxFieldContextReadonlyGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> fieldContextData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyForgetViewInvertIfNull = false;

        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.velmerix.passworddepot.viewModel.internal.BaseFieldContext fieldContext = mFieldContext;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is readonly 0x1, context 0x4 and all 0x8. Example: a change in data alone sets
            // 0x2, and 0x2 & 0xd is 0, so the enabled state is left as it is.
            if ((dirtyFlags & 0xdL) != 0) {

                if (fieldContext != null) {
                    fieldContextReadonly = fieldContext.getReadonly();
                }
                // Points slot 0 at the current readonly LiveData, replacing the earlier
                // registration; null drops the observer.
                updateLiveDataRegistration(0, fieldContextReadonly);

                if (fieldContextReadonly != null) {
                    fieldContextReadonlyGetValue = fieldContextReadonly.getValue();
                }

                fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnboxFieldContextReadonlyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fieldContextReadonlyGetValue);
                // the field is enabled unless it is read-only
                fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnbox = !fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnboxFieldContextReadonlyGetValue;
                androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyForgetViewInvertIfNull = androidx.databinding.ViewDataBinding.safeUnbox(fieldContextReadonlyForgetViewInvertIfNullGetValueSafeUnbox);
            }
            // 0xe is data 0x2, context 0x4 and all 0x8; in the example above 0x2 & 0xe is nonzero,
            // so only the text is refreshed.
            if ((dirtyFlags & 0xeL) != 0) {

                if (fieldContext != null) {
                    fieldContextData = fieldContext.getData();
                }
                // Slot 1 follows the data LiveData, so later edits from elsewhere reach the input.
                updateLiveDataRegistration(1, fieldContextData);

                if (fieldContextData != null) {
                    fieldContextDataGetValue = fieldContextData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emailContainer.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyForgetViewInvertIfNull);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null value, from a missing context or an unset LiveData, clears the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, fieldContextDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installs only the after-change inverse listener, with null for the other callbacks.
            // Doing this on 0x8 alone keeps the watcher from being replaced on every data or
            // context change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldContext.readonly
        flag 1 (0x2L): fieldContext.data
        flag 2 (0x4L): fieldContext
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
