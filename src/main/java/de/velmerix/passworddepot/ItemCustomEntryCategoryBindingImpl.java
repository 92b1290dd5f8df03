/*
 * Two-way binding between a BaseFieldContext's data LiveData and the categoryInput text view.
 * mDirtyFlags collects three bits: data changed, a new field context, and full invalidation.
 * executeBindings consumes these bits to push text into the view, while an InverseBindingListener
 * pushes user edits back into the LiveData. Local field id 0 is the only observed LiveData, and it
 * is re-registered on each pass.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ItemCustomEntryCategoryBindingImpl extends ItemCustomEntryCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two non-bound views get id slots (2 and 3). Slot 0 is the root and slot 1 is
        // the tagged categoryInput, for 4 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_container, 2);
        sViewsWithIds.put(R.id.category_input_container, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCustomEntryCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCustomEntryCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the single local observable field, id 0, used for fieldContext.data.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.categoryInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so that the first pass both loads the text and attaches the watcher.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x4. Since 0x4 is inside 0x7, the next pass also re-reads and rebinds
     * the data.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only variable id 1, the id setFieldContext reports through notifyPropertyChanged.
     * Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFieldContext((de.velmerix.passworddepot.viewModel.internal.BaseFieldContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch data from the new context. A null context clears the text.
     */
    @Override
    public void setFieldContext(@Nullable de.velmerix.passworddepot.viewModel.internal.BaseFieldContext FieldContext) {
        this.mFieldContext = FieldContext;
        synchronized(this) {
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
    /**
     * Only a BR._all change counts. It sets bit 0x1 and returns true. Other field ids are ignored.
     */
    private boolean onChangeFieldContextData(androidx.lifecycle.MutableLiveData<java.lang.String> FieldContextData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike a per-field mask, 0x7 covers every bit. Any pending flag therefore re-reads
     * fieldContext.data, re-registers it as local field 0, and rewrites categoryInput.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask together means a change during the pass sets a fresh bit
        // rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fieldContextDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fieldContextData = null;
        de.velmerix.passworddepot.viewModel.internal.BaseFieldContext fieldContext = mFieldContext;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (fieldContext != null) {
                        // read fieldContext.data
                        fieldContextData = fieldContext.getData();
                    }
                    // Passing null when there is no context or no data removes any earlier
                    // registration, so an old LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, fieldContextData);


                    if (fieldContextData != null) {
                        // read fieldContext.data.getValue()
                        fieldContextDataGetValue = fieldContextData.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText receives null when no value is available, and the view is updated either
            // way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, fieldContextDataGetValue);
        }
        // The watcher is attached only on invalidation, not on ordinary data or context changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
        }
    }
    /**
     * Fired by the text watcher after user edits. It writes the text into fieldContext.data, and
     * the resulting change sets bit 0x1 and leads to a rebind. The edit is dropped when there is
     * no context or no data LiveData.
     */
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fieldContext.data.getValue()
            //         is fieldContext.data.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryInput);
            // localize variables for thread safety
            // fieldContext != null
            boolean fieldContextJavaLangObjectNull = false;
            // fieldContext
            de.velmerix.passworddepot.viewModel.internal.BaseFieldContext fieldContext = mFieldContext;
            // fieldContext.data
            androidx.lifecycle.MutableLiveData<java.lang.String> fieldContextData1 = null;
            // fieldContext.data != null
            boolean fieldContextDataJavaLangObjectNull1 = false;



            fieldContextJavaLangObjectNull = (fieldContext) != (null);
            if (fieldContextJavaLangObjectNull) {


                fieldContextData1 = fieldContext.getData();

                fieldContextDataJavaLangObjectNull1 = (fieldContextData1) != (null);
                if (fieldContextDataJavaLangObjectNull1) {




                    fieldContextData1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldContext.data
        flag 1 (0x2L): fieldContext
        flag 2 (0x4L): null
    flag mapping end*/
}
