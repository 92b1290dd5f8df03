/*
 * Binds secondPassSwitch two ways to the view model's useSecond LiveData; the other views of the
 * security layout are only held, not bound. A LiveData change sets bit 0x1, a new view model sets
 * 0x2 and invalidateAll sets 0x4. executeBindings consumes these bits, re-registers the LiveData
 * and checks or unchecks the switch. The inverse listener, attached on the first pass, writes the
 * switch state back through getUseSecond.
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

import de.velmerix.passworddepot.viewModel.SecurityTabViewModel;

public class SecurityBindingImpl extends SecurityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Container, switch container, title and button go to slots 2 to 5; the root takes slot 0
        // and the switch slot 1.
        sViewsWithIds.put(R.id.change_second_pass_container, 2);
        sViewsWithIds.put(R.id.second_pass_switch_container, 3);
        sViewsWithIds.put(R.id.second_pass_title, 4);
        sViewsWithIds.put(R.id.change_second_pass_button, 5);
    }
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Runs when the switch toggles and stores its state in useSecond; with no view model or a null
     * LiveData the toggle stays only in the view.
     */
    private InverseBindingListener secondPassSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = secondPassSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SecurityTabViewModel viewModel = mViewModel;
            // viewModel.useSecond
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUseSecond = null;
            // viewModel.useSecond != null
            boolean viewModelUseSecondBooleanTrueUseSecondBooleanFalse = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Uses getUseSecond, the same getter executeBindings reads, so both directions
                // work on one LiveData instance.
                viewModelUseSecond = viewModel.getUseSecond();

                viewModelUseSecondBooleanTrueUseSecondBooleanFalse = (viewModelUseSecond) != (null);
                if (viewModelUseSecondBooleanTrueUseSecondBooleanFalse) {




                    // If the binding observes this LiveData, the write sets 0x1 and a pass calls
                    // setChecked with the same value, which the adapter skips because the state
                    // already matches.
                    viewModelUseSecond.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: useSecond, 0x2: view model, 0x4: initial binding
    private long mDirtyFlags = -1L;

    public SecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the switch and the four ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0 for useSecond, matching case 0 in onFieldChange and
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (SwitchCompat) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the switch are cleared, as they are the views bound here.
        this.secondPassSwitch.setTag(null);
        setRootTag(root);
        // Sets just 0x4, which lies inside the 0x7 mask, so the first pass reads useSecond and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone triggers both the read and the
                // listener setup.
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
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((SecurityTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SecurityTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches the 0x7 mask, so the next pass reads useSecond from the new view model
            // and moves the registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUseSecond((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUseSecond(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUseSecond, int fieldId) {
        // Only whole-value notifications, BR._all, mark the switch dirty; returning true makes the
        // base class request a rebind.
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
            // Snapshot and clear under the lock; bits set during the pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.useSecond
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUseSecond = null;
        // viewModel.useSecond.getValue()
        java.lang.Boolean viewModelUseSecondGetValue = null;
        boolean viewModelUseSecondBoolean = false;
        // viewModel
        SecurityTabViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // The inner test repeats the outer 0x7 mask because useSecond depends on all three
            // bits; after setViewModel, dirtyFlags 0x2 enters both.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useSecond
                        viewModelUseSecond = viewModel.getUseSecond();
                    }
                    // Passing null when there is no view model drops the observer left by a
                    // previous one.
                    updateLiveDataRegistration(0, viewModelUseSecond);


                    if (viewModelUseSecond != null) {
                        // read viewModel.useSecond.getValue()
                        viewModelUseSecondGetValue = viewModelUseSecond.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.useSecond.getValue())
                    viewModelUseSecondBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseSecondGetValue);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null value or a missing view model into false, so the switch ends
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondPassSwitch, viewModelUseSecondBoolean);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on passes after invalidateAll; it replaces any OnCheckedChangeListener
            // already on the switch and reads mViewModel on each toggle, so a new view model needs
            // no new listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondPassSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, secondPassSwitchandroidCheckedAttrChanged);
        }
    }
}
