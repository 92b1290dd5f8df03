/*
 * Keeps the password row and a BaseFieldContext in sync in both directions. Pending work is
 * recorded as bits in mDirtyFlags: 0x1 for the readonly LiveData, 0x2 for the data LiveData, 0x4
 * for a new context and 0x8 for a full refresh. setFieldContext, invalidateAll and the LiveData
 * callbacks reached through onFieldChange set these bits and request a rebind. executeBindings
 * later consumes them. The readonly value enables or disables the edit button and the layout
 * together, while the data value fills the password edit text. Typing flows back through the
 * InverseBindingListener into fieldContext.data.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.internal.BaseFieldContext;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public class ItemCustomEntryPasswordBindingImpl extends ItemCustomEntryPasswordBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the tagged
     * views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change after executeBindings has attached the watcher. It writes the
        // current password text into fieldContext.data.
        @Override
        public void onChange() {
            // Inverse of fieldContext.data.value
            //         is fieldContext.data.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // fieldContext
            BaseFieldContext fieldContext = mFieldContext;
            // fieldContext != null
            boolean fieldContextJavaLangObjectNull = false;
            // fieldContext.data
            MutableLiveData<String> fieldContextData = null;



            // If the context or its data LiveData is null, the typed text is not stored anywhere.
            fieldContextJavaLangObjectNull = (fieldContext) != (null);
            if (fieldContextJavaLangObjectNull) {


                fieldContextData = fieldContext.getData();

                // The setValue call leads to onChangeFieldContextData and a rebind.
                // TextViewBindingAdapter.setText then sees identical text and leaves the view as
                // is, so the update does not loop.
                if (fieldContextData != null) {
                    ((MutableLiveData<java.lang.String>)fieldContextData).setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemCustomEntryPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the layout's 4 bound views as an array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCustomEntryPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the button, 2 the edit text, 1 the layout and 0 the root. The 2 slots are
        // readonly (0) and data (1).
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clears the tags mapBindings relied on to find each view, freeing them for other use.
        this.buttonEditPassword.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        // Associates this binding with the root, so DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Queues the first full pass, which also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. 0x8 matches all three masks in executeBindings,
                // so every view refreshes, and the initial -1L is replaced.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning executeBindings still owes a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is fieldContext. Other ids return false, so the caller knows this layout
        // lacks that variable.
        boolean variableSet = true;
        // 1: id of the fieldContext variable
        if (1 == variableId) {
            setFieldContext((BaseFieldContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFieldContext(@Nullable BaseFieldContext fieldContext) {
        this.mFieldContext = fieldContext;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so a new context refreshes enabled state and text
            // and re-registers both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        // Informs observers of the @Bindable fieldContext property (id 1).
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: 0 is readonly and 1 is data.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldContextReadonly((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFieldContextData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldContextReadonly(MutableLiveData<Boolean> fieldContextReadonly, int fieldId) {
        // LiveData changes are reported with BR._all. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the readonly handler, but bit 0x2 reruns only the text path.
     */
    private boolean onChangeFieldContextData(MutableLiveData<String> fieldContextData, int fieldId) {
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
            // Reading and clearing the bits under one lock means a change made during the pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fieldContext
        BaseFieldContext fieldContext = mFieldContext;
        // fieldContext.readonly
        MutableLiveData<Boolean> fieldContextReadonly = null;
        // fieldContext != null
        boolean fieldContextJavaLangObjectNull = false;
        // androidx.databinding.ViewDataBinding.safeUnbox(fieldContext.readonly.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValue = false;
        // !androidx.databinding.ViewDataBinding.safeUnbox(fieldContext.readonly.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValueJavaLangObjectNull = false;
        // fieldContext.readonly.getValue()
        java.lang.Boolean fieldContextReadonlyGetValueJavaLangObjectNull = null;
        // fieldContext.data
        MutableLiveData<String> fieldContextData = null;
        // fieldContext.data.getValue()
        String fieldContextDataGetValue = null;

        // 0xf is any flag. With none set, nothing is read and the view updates below are skipped
        // too.
        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xd covers readonly, a new context and a full refresh. For example,
                // readonly true gives enabled = false. A null context, LiveData or value unboxes
                // to false, so both controls stay enabled.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read fieldContext != null
                        fieldContextJavaLangObjectNull = (fieldContext) != (null);
                    if (fieldContextJavaLangObjectNull) {


                        // read fieldContext.readonly
                        fieldContextReadonly = fieldContext.getReadonly();
                    }
                    // Re-points slot 0 at the current readonly LiveData, or releases it when that
                    // is null, so a replaced context no longer triggers this row.
                    updateLiveDataRegistration(0, fieldContextReadonly);


                    // read fieldContext.readonly.getValue()
                    fieldContextReadonlyGetValueJavaLangObjectNull = (fieldContextReadonly) != null ? fieldContextReadonly.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(fieldContext.readonly.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fieldContextReadonlyGetValueJavaLangObjectNull);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(fieldContext.readonly.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValueJavaLangObjectNull = !androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValue;
                }
                // Mask 0xe covers data, a new context and a full refresh. A readonly-only change
                // skips this.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (fieldContext != null) {
                            // read fieldContext.data
                            fieldContextData = fieldContext.getData();
                        }
                        // Re-points slot 1 at the current data LiveData, or releases it when that
                        // is null.
                        updateLiveDataRegistration(1, fieldContextData);


                        if (fieldContextData != null) {
                            // read fieldContext.data.getValue()
                            fieldContextDataGetValue = fieldContextData.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The button and layout share one value, so a readonly row disables both at once.
            this.buttonEditPassword.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValueJavaLangObjectNull);
            this.passwordLayout.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFieldContextReadonlyGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing context, LiveData or value pushes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, fieldContextDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Bit 0x8 alone attaches the watcher, so it happens on the first pass and after
            // invalidateAll, not on ordinary data changes. The adapter replaces the watcher it set
            // before.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fieldContext.readonly
        flag 1 (0x2L): fieldContext.data
        flag 2 (0x4L): fieldContext
        flag 3 (0x8L): null
    flag mapping end*/
}
