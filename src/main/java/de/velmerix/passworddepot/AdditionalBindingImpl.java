/*
 * Keeps three text inputs in sync with three LiveData strings of the view model, in both
 * directions. A bit mask, mDirtyFlags, records what changed: setViewModel, LiveData notifications
 * and invalidateAll each set bits. executeBindings then snapshots the mask, re-registers observers
 * for the affected LiveData, reads their values and writes them into the inputs. In the other
 * direction, text watchers attached on the first full bind call the inverse listeners, which push
 * each input's text back into the matching LiveData. Every read and write of the mask happens
 * under the instance lock.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import de.velmerix.passworddepot.viewModel.AdditionalTabViewModel;

public class AdditionalBindingImpl extends AdditionalBinding  {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slots 4 to 14 come from these
     * ids, while slots 0 to 3 are the root and the three bound inputs, located through tags that
     * the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.command_line_container, 4);
        sViewsWithIds.put(R.id.auto_complete_container, 5);
        sViewsWithIds.put(R.id.auto_complete_input_container, 6);
        sViewsWithIds.put(R.id.button_edit_complete, 7);
        sViewsWithIds.put(R.id.secret_2fa_container, 8);
        sViewsWithIds.put(R.id.totp_container, 9);
        sViewsWithIds.put(R.id.totp_input, 10);
        sViewsWithIds.put(R.id.buttonCopy, 11);
        sViewsWithIds.put(R.id.countdown_container, 12);
        sViewsWithIds.put(R.id.countdown, 13);
        sViewsWithIds.put(R.id.countdown_label, 14);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Asks mapBindings to walk the root view and collect 15 views, one for each slot index 0 to
     * 14, then hands the array to the private constructor.
     */
    public AdditionalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its field type and passes 3 as the local field count, matching
     * slots 0, 1 and 2 used by updateLiveDataRegistration.
     */
    private AdditionalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[5]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[10]
            );
        // The tags only served to locate these views during mapping, so they are cleared here.
        this.autoCompleteInput.setTag(null);
        this.commandLineInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.secret2faInput.setTag(null);
        // Registers this binding on the root view; invalidateAll then schedules the first full
        // bind, which is also when the text watchers get attached.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs when autoCompleteInput's text changes and copies that text into viewModel.autoComplete;
     * with no view model or no LiveData the edit is simply not stored. LiveData.setValue must run
     * on the main thread, which is where text change callbacks arrive.
     */
    private InverseBindingListener autoCompleteInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: ViewModel.autoComplete
            //this is used for inverse data binding to set value from view to observable
            String newValue = TextViewBindingAdapter.getTextString(autoCompleteInput);
            AdditionalTabViewModel viewModel = mViewModel;
            if(viewModel != null) {
                MutableLiveData<String> data = viewModel.getAutoComplete();
                if (data != null) {
                    data.setValue(newValue);
                }
            }
        }
    };
    /**
     * Same pattern for commandLineInput, writing into viewModel.commandLine.
     */
    private InverseBindingListener commandLineInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: ViewModel.commandLine
            //this is used for inverse data binding to set value from view to observable
            String newValue = TextViewBindingAdapter.getTextString(commandLineInput);
            AdditionalTabViewModel viewModel = mViewModel;
            if(viewModel != null) {
                MutableLiveData<String> data = viewModel.getCommandLine();
                if (data != null) {
                    data.setValue(newValue);
                }
            }
        }
    };
    /**
     * Same pattern for secret2faInput, writing the text as typed into viewModel.secret2FA.
     */
    private InverseBindingListener secret2faInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: ViewModel.secret2FA
            //this is used for inverse data binding to set value from view to observable
            String newValue = TextViewBindingAdapter.getTextString(secret2faInput);
            AdditionalTabViewModel viewModel = mViewModel;
            if(viewModel != null) {
                MutableLiveData<String> data = viewModel.getSecret2FA();
                if (data != null) {
                    data.setValue(newValue);
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10), which every mask in executeBindings contains, so one
                // full pass refreshes all three inputs and attaches the watchers; assigning rather
                // than OR-ing is enough because that pass covers every other bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; since mDirtyFlags starts with every bit set, a new instance
     * reports pending work until its first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than BR.viewModel, telling the caller this layout has no such
     * variable; a viewModel value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.AdditionalTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.AdditionalTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 is part of masks 0x19, 0x1a and 0x1c, so the next pass re-reads all three
            // LiveData from the new model (for example 0x8 & 0x19 = 0x8); flag 4 stays clear, so
            // the watchers are not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for secret2FA, 1 for
     * autoComplete, 2 for commandLine; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecret2FA((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAutoComplete((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCommandLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecret2FA(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecret2FA, int fieldId) {
        // A LiveData change is reported with BR._all; only then is flag 0 set and true returned,
        // so the base class schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoComplete(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAutoComplete, int fieldId) {
        // Same rule for autoComplete, setting flag 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommandLine(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommandLine, int fieldId) {
        // Same rule for commandLine, setting flag 2.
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
        // Copies and clears the mask under the lock, so a change arriving while views are updated
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecret2FAGetValue = null;
        java.lang.String viewModelAutoCompleteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecret2FA = null;
        java.lang.String viewModelCommandLineGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAutoComplete = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandLine = null;
        de.velmerix.passworddepot.viewModel.AdditionalTabViewModel viewModel = mViewModel;

        // 0x1f covers all five flags; value reading is skipped when none is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: secret2FA itself changed, the model was replaced, or a
            // full bind was requested.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secret2FA
                        viewModelSecret2FA = viewModel.getSecret2FA();
                    }
                    // Called even with a null LiveData, so slot 0 stops observing what a previous
                    // model supplied and observes the current one instead.
                    updateLiveDataRegistration(0, viewModelSecret2FA);


                    if (viewModelSecret2FA != null) {
                        // read viewModel.secret2FA.getValue()
                        viewModelSecret2FAGetValue = viewModelSecret2FA.getValue();
                    }
            }
            // 0x1a is flags 1, 3 and 4, the triggers for autoComplete.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoComplete
                        viewModelAutoComplete = viewModel.getAutoComplete();
                    }
                    updateLiveDataRegistration(1, viewModelAutoComplete);


                    if (viewModelAutoComplete != null) {
                        // read viewModel.autoComplete.getValue()
                        viewModelAutoCompleteGetValue = viewModelAutoComplete.getValue();
                    }
            }
            // 0x1c is flags 2, 3 and 4, the triggers for commandLine.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commandLine
                        viewModelCommandLine = viewModel.getCommandLine();
                    }
                    updateLiveDataRegistration(2, viewModelCommandLine);


                    if (viewModelCommandLine != null) {
                        // read viewModel.commandLine.getValue()
                        viewModelCommandLineGetValue = viewModelCommandLine.getValue();
                    }
            }
        }
        // Only inputs whose mask matched are written; a missing model or LiveData leaves the value
        // null, and that null is passed to setText.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoCompleteInput, viewModelAutoCompleteGetValue);
        }
        // Only a full bind (flag 4) attaches the watchers, so they are set up once after
        // invalidateAll and not on every value change; the three optional callbacks are null and
        // only the inverse listener is used.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.autoCompleteInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, autoCompleteInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commandLineInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commandLineInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secret2faInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secret2faInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commandLineInput, viewModelCommandLineGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secret2faInput, viewModelSecret2FAGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secret2FA
        flag 1 (0x2L): viewModel.autoComplete
        flag 2 (0x4L): viewModel.commandLine
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
