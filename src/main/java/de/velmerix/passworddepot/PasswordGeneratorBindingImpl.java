/*
 * Keeps the length field and four switches of the password generator layout in two-way sync with
 * five LiveData values on a shared view model. View-model updates set bits in mDirtyFlags and
 * schedule executeBindings, which pushes values into the views. The inverse listeners copy user
 * edits back into the LiveData. mDirtyFlags is the state shared by these paths and is read or
 * written under the instance lock. The constructor must call invalidateAll so the first pass both
 * attaches the listeners and loads every value.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel;
import de.velmerix.passworddepot.views.UserInteractionEditText;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public class PasswordGeneratorBindingImpl extends PasswordGeneratorBinding  {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids generatedPassword, buttonGenerate and buttonCopy go to slots 6, 7 and 8 of the
        // bindings array; they carry no bound value here and are looked up only so the base class
        // can hold them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.generatedPassword, 6);
        sViewsWithIds.put(R.id.buttonGenerate, 7);
        sViewsWithIds.put(R.id.buttonCopy, 8);
    }
    /**
     * Root of the layout at slot 0; it has no binding of its own but its tag is cleared with the
     * others.
     */
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Fires from the text watcher attached in executeBindings and stores the current text in
     * viewModel.length.
     */
    private InverseBindingListener lengthEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString yields the text as a String, which is the type the length LiveData
            // holds.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lengthEditText);
            // viewModel
            PasswordGeneratorSharedViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a null length LiveData, the edit is not stored anywhere and
            // stays only in the view.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLength = viewModel.length;
                if (viewModelLength != null) {
                    // If this binding observes the LiveData, the write sets bit 0x1 and a later
                    // pass writes the same text back; TextViewBindingAdapter.setText leaves a view
                    // whose text already matches, so the round trip ends there.
                    viewModelLength.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the lowercase switch: each toggle copies the checked state into
     * viewModel.lowercase.
     */
    private InverseBindingListener lowercaseSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = lowercaseSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PasswordGeneratorSharedViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLowercase = viewModel.lowercase;
                if (viewModelLowercase != null) {
                    // CompoundButtonBindingAdapter.setChecked changes the switch only when its
                    // state differs, so the rebind caused by this write does not toggle it again.
                    viewModelLowercase.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the numbers switch state into viewModel.numbers; dropped when the view model or that
     * LiveData is null.
     */
    private InverseBindingListener numbersSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = numbersSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PasswordGeneratorSharedViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNumbers = viewModel.numbers;
                if (viewModelNumbers != null) {
                    viewModelNumbers.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the special switch state into viewModel.special under the same null checks.
     */
    private InverseBindingListener specialSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = specialSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PasswordGeneratorSharedViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSpecial = viewModel.special;
                if (viewModelSpecial != null) {
                    viewModelSpecial.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the uppercase switch state into viewModel.uppercase under the same null checks.
     */
    private InverseBindingListener uppercaseSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = uppercaseSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PasswordGeneratorSharedViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUppercase = viewModel.uppercase;
                if (viewModelUppercase != null) {
                    viewModelUppercase.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // bits 0x1-0x10: live data fields, 0x20: view model, 0x40: initial binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a nine-slot array: 0 is the root, 1 the edit text, 2 to 5 the four
     * switches, and 6 to 8 the views listed in sViewsWithIds.
     */
    public PasswordGeneratorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PasswordGeneratorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one per LiveData: 0 length, 1 lowercase, 2 special, 3 uppercase,
        // 4 numbers; these must match the updateLiveDataRegistration calls and the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (UserInteractionTextInputEditText) bindings[6]
            , (UserInteractionEditText) bindings[1]
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[5]
            , (SwitchCompat) bindings[4]
            , (SwitchCompat) bindings[2]
            );
        // Clears the tags of the root and the five bound views once mapBindings has placed them in
        // slots.
        this.lengthEditText.setTag(null);
        this.lowercaseSwitch.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.numbersSwitch.setTag(null);
        this.specialSwitch.setTag(null);
        this.uppercaseSwitch.setTag(null);
        // setRootTag links the root view to this binding, which is how DataBindingUtil finds an
        // existing binding for that view.
        setRootTag(root);
        // Replaces the starting -1 with the initial bit 0x40; 0x40 is in every mask, so the first
        // pass loads all five values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops pending bits, which is harmless because 0x40 alone
                // already selects every update branch.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the initial bit included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (2 == variableId) {
            setViewModel((PasswordGeneratorSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PasswordGeneratorSharedViewModel ViewModel) {
        // The field is assigned outside the lock; only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every group mask, so a new view model makes the next pass re-read
            // and re-register all five LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        // Announces property 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLength((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLowercase((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSpecial((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUppercase((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelNumbers((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLength(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLength, int fieldId) {
        // Only a whole-value notification, BR._all, marks the length dirty; returning true makes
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
     * Slot 1 maps to bit 0x2 for the lowercase switch.
     */
    private boolean onChangeViewModelLowercase(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLowercase, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4 for the special switch.
     */
    private boolean onChangeViewModelSpecial(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSpecial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8 for the uppercase switch.
     */
    private boolean onChangeViewModelUppercase(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUppercase, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, the highest field bit, for the numbers switch.
     */
    private boolean onChangeViewModelNumbers(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNumbers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock, so changes arriving during this pass set
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.length
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLength = null;
        // viewModel.lowercase
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLowercase = null;
        // viewModel.special
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSpecial = null;
        // viewModel.uppercase.getValue()
        java.lang.Boolean viewModelUppercaseGetValue = null;
        // viewModel.numbers.getValue()
        java.lang.Boolean viewModelNumbersGetValue = null;
        // viewModel.lowercase.getValue()
        java.lang.Boolean viewModelLowercaseGetValue = null;
        // viewModel.length.getValue()
        java.lang.String viewModelLengthGetValue = null;
        // viewModel.numbers
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNumbers = null;
        // viewModel.uppercase
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUppercase = null;
        // viewModel.special.getValue()
        java.lang.Boolean viewModelSpecialGetValue = null;
        // False is also what safeUnbox returns for a null Boolean, so a missing view model leaves
        // each switch unchecked.
        boolean viewModelLowercaseBoolean = false;
        boolean viewModelSpecialBoolean = false;
        boolean viewModelUppercaseBoolean = false;
        boolean viewModelNumbersBoolean = false;
        // viewModel
        PasswordGeneratorSharedViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits; with none set, no value needs reading.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after only the length LiveData changes, dirtyFlags is 0x1; 0x1 & 0x61 is
            // non-zero while 0x62, 0x64, 0x68 and 0x70 all give zero, so only the length is
            // re-read and only the edit text is updated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.length
                        viewModelLength = viewModel.length;
                    }
                    // Runs even when viewModelLength is null, which drops an observer left on slot
                    // 0 by a previous view model; a different LiveData instance replaces the old
                    // registration.
                    updateLiveDataRegistration(0, viewModelLength);


                    if (viewModelLength != null) {
                        // read viewModel.length.getValue()
                        viewModelLengthGetValue = viewModelLength.getValue();
                    }
            }
            // Lowercase group: its own bit 0x2 plus the view-model and initial bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lowercase
                        viewModelLowercase = viewModel.lowercase;
                    }
                    // Slot 1 here must match case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelLowercase);


                    if (viewModelLowercase != null) {
                        // read viewModel.lowercase.getValue()
                        viewModelLowercaseGetValue = viewModelLowercase.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lowercase.getValue())
                    viewModelLowercaseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLowercaseGetValue);
            }
            // Special group uses slot 2 and bit 0x4.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.special
                        viewModelSpecial = viewModel.special;
                    }
                    updateLiveDataRegistration(2, viewModelSpecial);


                    if (viewModelSpecial != null) {
                        // read viewModel.special.getValue()
                        viewModelSpecialGetValue = viewModelSpecial.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.special.getValue())
                    viewModelSpecialBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpecialGetValue);
            }
            // Uppercase group uses slot 3 and bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uppercase
                        viewModelUppercase = viewModel.uppercase;
                    }
                    updateLiveDataRegistration(3, viewModelUppercase);


                    if (viewModelUppercase != null) {
                        // read viewModel.uppercase.getValue()
                        viewModelUppercaseGetValue = viewModelUppercase.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.uppercase.getValue())
                    viewModelUppercaseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUppercaseGetValue);
            }
            // Numbers group uses slot 4 and bit 0x10; after setViewModel, dirtyFlags 0x20 matches
            // this mask and the four others.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numbers
                        viewModelNumbers = viewModel.numbers;
                    }
                    updateLiveDataRegistration(4, viewModelNumbers);


                    if (viewModelNumbers != null) {
                        // read viewModel.numbers.getValue()
                        viewModelNumbersGetValue = viewModelNumbers.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.numbers.getValue())
                    viewModelNumbersBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNumbersGetValue);
            }
        }
        // Views are written after all reads, each under the same mask as its read, so a view
        // changes only when its value was recomputed this pass.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lengthEditText, viewModelLengthGetValue);
        }
        // Listeners are attached only on passes after invalidateAll; setViewModel sets 0x20, not
        // 0x40, so a new view model keeps the same listeners, which read mViewModel each time they
        // fire.
        if ((dirtyFlags & 0x40L) != 0) {

            // With the three callbacks null, only the inverse listener reacts to text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lengthEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lengthEditTextandroidTextAttrChanged);
            // setListeners replaces any OnCheckedChangeListener already on the switch, so one set
            // elsewhere on these switches would be lost here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lowercaseSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, lowercaseSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.numbersSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, numbersSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.specialSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, specialSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.uppercaseSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, uppercaseSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null lowercase value reaches the switch as false through safeUnbox.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lowercaseSwitch, viewModelLowercaseBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The numbers switch updates under its own mask 0x70, independent of the other
            // switches.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.numbersSwitch, viewModelNumbersBoolean);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The special switch updates under mask 0x64.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.specialSwitch, viewModelSpecialBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The uppercase switch updates under mask 0x68.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.uppercaseSwitch, viewModelUppercaseBoolean);
        }
    }
}
