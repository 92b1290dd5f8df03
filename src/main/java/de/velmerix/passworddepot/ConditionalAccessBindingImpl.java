/*
 * Binds a conditional-access form to a ConditionalAccessViewModel in both directions. Four
 * LiveData values (server required, warning enabled, verification text, warning text) drive two
 * switches and two text inputs, and four inverse listeners write user edits back into the same
 * LiveData. Changes are recorded as bits in mDirtyFlags: setViewModel, LiveData callbacks routed
 * through onFieldChange, and invalidateAll set bits and request a rebind. executeBindings later
 * takes and clears that mask under the lock, then refreshes only the views whose bits are set.
 * Widget listeners are attached only on a full invalidation (bit 0x20), which the constructor
 * triggers once.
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

import de.velmerix.passworddepot.viewModel.ConditionalAccessViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public class ConditionalAccessBindingImpl extends ConditionalAccessBinding  {

    /**
     * No included layouts, so mapBindings has no child bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 14 of the bindings
        // array. Slot 0 is the root and slots 1 to 4 are the bound widgets, which mapBindings
        // finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warning_message_label, 5);
        sViewsWithIds.put(R.id.show_warning_container, 6);
        sViewsWithIds.put(R.id.show_warning_title, 7);
        sViewsWithIds.put(R.id.warning_message_container, 8);
        sViewsWithIds.put(R.id.severity_level_container, 9);
        sViewsWithIds.put(R.id.severity_level__input, 10);
        sViewsWithIds.put(R.id.verification_text_container, 11);
        sViewsWithIds.put(R.id.limit_access_label, 12);
        sViewsWithIds.put(R.id.require_server_container, 13);
        sViewsWithIds.put(R.id.require_server_title, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // Inverse Binding Event Handlers
    private InverseBindingListener requireServerSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the switch state back to viewModel.serverIsRequired
            boolean checked = requireServerSwitch.isChecked();
            // Reading mViewModel once into a local keeps both null checks and the write on the
            // same object even if setViewModel runs meanwhile. With no view model or no LiveData,
            // the switch state is dropped, not stored.
            ConditionalAccessViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.Boolean> viewModelServerIsRequired = viewModel.getServerIsRequired();
                if (viewModelServerIsRequired != null) {
                    viewModelServerIsRequired.setValue(checked);
                }
            }
        }
    };
    private InverseBindingListener showWarningSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the switch state back to viewModel.isWarningMessageEnable
            boolean checked = showWarningSwitch.isChecked();
            // Same pattern as the server switch, but it writes to isWarningMessageEnable. A change
            // made before a view model is set is lost.
            ConditionalAccessViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.Boolean> viewModelIsWarningMessageEnable = viewModel.isWarningMessageEnable();
                if (viewModelIsWarningMessageEnable != null) {
                    viewModelIsWarningMessageEnable.setValue(checked);
                }
            }
        }
    };
    /**
     * Installed as the text watcher of verificationTextInput in executeBindings, so it runs on
     * each text change. getTextString turns the field's current text into a String.
     */
    private InverseBindingListener verificationTextInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the input text back to viewModel.verifyMessage
            java.lang.String text = TextViewBindingAdapter.getTextString(verificationTextInput);
            ConditionalAccessViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelVerifyMessage = viewModel.getVerifyMessage();
                if (viewModelVerifyMessage != null) {
                    viewModelVerifyMessage.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener warningMessageInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the input text back to viewModel.warningMessage
            java.lang.String text = TextViewBindingAdapter.getTextString(warningMessageInput);
            // Writes the current warning text into warningMessage. Because this LiveData is
            // observed in slot 2, the write sets bit 0x4 and schedules a rebind of the same input.
            ConditionalAccessViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelWarningMessage = viewModel.getWarningMessage();
                if (viewModelWarningMessage != null) {
                    viewModelWarningMessage.setValue(text);
                }
            }
        }
    };

    public ConditionalAccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of binding slots: the root, four bound widgets and ten id-only views,
        // indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ConditionalAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable LiveData slots, matching localFieldId 0 to 3 in
        // onFieldChange. Each array index passed below must match the slot given in sViewsWithIds
        // or by the view's tag, or the cast fails or the wrong view is stored.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (UserInteractionAutoCompleteTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (UserInteractionTextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (UserInteractionTextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate the bound views, now that they are held
        // in fields.
        this.requireServerSwitch.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.showWarningSwitch.setTag(null);
        this.verificationTextInput.setTag(null);
        this.warningMessageInput.setTag(null);
        // Associates this binding with the root view so the library can find it again from that
        // view.
        setRootTag(root);
        // Sets only 0x20, and every mask in executeBindings includes 0x20. The first pass
        // therefore reads all four values, applies them and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x20 alone already matches each mask in
                // executeBindings, so keeping older bits would change nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. There are no included child
            // bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel, the same id passed to notifyPropertyChanged below.
        // Any other id returns false to signal the variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.ConditionalAccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.ConditionalAccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in each of the four read masks but not in 0x20. A new view model
            // therefore re-reads and re-registers all four LiveData values, while the listeners
            // stay as installed; they read mViewModel on every call, so they need no reinstall.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 serverIsRequired, 1
        // verifyMessage, 2 warningMessage, 3 isWarningMessageEnable. Returning true tells the
        // library a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServerIsRequired((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWarningMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsWarningMessageEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelServerIsRequired(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServerIsRequired, int fieldId) {
        // LiveData changes arrive as BR._all. Only that id marks bit 0x1, and any other field id
        // is ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVerifyMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyMessage, int fieldId) {
        // Bit 0x2 selects the verifyMessage read and the verificationTextInput update.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWarningMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWarningMessage, int fieldId) {
        // Bit 0x4 selects the warningMessage read and the warningMessageInput update.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsWarningMessageEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWarningMessageEnable, int fieldId) {
        // Bit 0x8 selects the isWarningMessageEnable read and the showWarningSwitch update.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask inside the lock. Changes arriving during this pass then set
        // fresh bits and cause another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelServerIsRequiredGet = false;
        de.velmerix.passworddepot.viewModel.ConditionalAccessViewModel viewModel = mViewModel;
        java.lang.String viewModelVerifyMessageGet = null;
        java.lang.String viewModelWarningMessageGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWarningMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServerIsRequired = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyMessage = null;
        boolean viewModelIsWarningMessageEnableGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsWarningMessageEnable = null;

        // 0x3f covers all six flags. When none is set, no value is read, and the apply blocks
        // below use the same masks, so the unread defaults are never applied.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a serverIsRequired change sets 0x1. 0x1 & 0x31 is nonzero while 0x1 & 0x32,
            // 0x34 and 0x38 are zero, so only this read and the requireServerSwitch update run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serverIsRequired
                        viewModelServerIsRequired = viewModel.getServerIsRequired();
                    }
                    // Runs even when the LiveData is null, so slot 0 moves off a previous view
                    // model's LiveData. With null, the slot observes nothing.
                    updateLiveDataRegistration(0, viewModelServerIsRequired);


                    // safeUnbox maps a null Boolean to false, so an unset value shows the switch
                    // off.
                    if (viewModelServerIsRequired != null) {
                        // read viewModel.serverIsRequired.getValue()
                        viewModelServerIsRequiredGet = ViewDataBinding.safeUnbox(viewModelServerIsRequired.getValue());
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyMessage
                        viewModelVerifyMessage = viewModel.getVerifyMessage();
                    }
                    // Slot 1 must match case 1 in onFieldChange, or changes would set the wrong
                    // dirty bit.
                    updateLiveDataRegistration(1, viewModelVerifyMessage);


                    // A missing LiveData or value leaves the text null, and that null is what the
                    // input receives below.
                    if (viewModelVerifyMessage != null) {
                        // read viewModel.verifyMessage.getValue()
                        viewModelVerifyMessageGet = viewModelVerifyMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.warningMessage
                        viewModelWarningMessage = viewModel.getWarningMessage();
                    }
                    // Slot 2 pairs with case 2 in onFieldChange and bit 0x4.
                    updateLiveDataRegistration(2, viewModelWarningMessage);


                    if (viewModelWarningMessage != null) {
                        // read viewModel.warningMessage.getValue()
                        viewModelWarningMessageGet = viewModelWarningMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWarningMessageEnable
                        viewModelIsWarningMessageEnable = viewModel.isWarningMessageEnable();
                    }
                    // Slot 3 pairs with case 3 in onFieldChange and bit 0x8. The unboxing below
                    // again turns null into false.
                    updateLiveDataRegistration(3, viewModelIsWarningMessageEnable);


                    if (viewModelIsWarningMessageEnable != null) {
                        // read viewModel.isWarningMessageEnable.getValue()
                        viewModelIsWarningMessageEnableGet = ViewDataBinding.safeUnbox(viewModelIsWarningMessageEnable.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // The library adapter changes the switch only when its state differs. This keeps a
            // value just written back by the inverse listener from toggling it again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.requireServerSwitch, viewModelServerIsRequiredGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on full invalidation (0x20), so each widget gets its listener once per
            // invalidateAll instead of on every value change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.requireServerSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, requireServerSwitchListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showWarningSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, showWarningSwitchListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(verificationTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verificationTextInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(warningMessageInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, warningMessageInputListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Mask 0x38 means this runs for an isWarningMessageEnable change, a new view model or
            // a full invalidation.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showWarningSwitch, viewModelIsWarningMessageEnableGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The library adapter skips setting text that equals what the field already shows.
            // Echoing an edit back from verifyMessage therefore does not reset the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificationTextInput, viewModelVerifyMessageGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Mask 0x34 means this runs for a warningMessage change, a new view model or a full
            // invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningMessageInput, viewModelWarningMessageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.serverIsRequired
        flag 1 (0x2L): viewModel.verifyMessage
        flag 2 (0x4L): viewModel.warningMessage
        flag 3 (0x8L): viewModel.isWarningMessageEnable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
