/*
 * Keeps eleven text inputs of a credit-card form in two-way sync with eleven
 * MutableLiveData<String> fields of a CreditCardGeneralTabViewModel. Model to view: setViewModel,
 * invalidateAll and the LiveData change callbacks in onFieldChange only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits, moves the LiveData
 * observers to the current objects and pushes the marked values into the views. View to model: the
 * InverseBindingListener fields are installed as text watchers on a full refresh and copy each
 * edit back into the matching LiveData. Bits 0 to 10 stand for the LiveData slots, bit 11 (0x800)
 * for a new view model and bit 12 (0x1000) for a full refresh.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.CreditCardGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Receives its views from the superclass constructor by slot index and binds them to the view
 * model held in the inherited mViewModel field. The instance itself is the lock that guards every
 * later change to the dirty bits.
 */
public class GeneralCreditCardBindingImpl extends GeneralCreditCardBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null here and fills slots only from
     * view tags and from sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 12 to 30 of the bindings array.
     * Slots 0 to 11 hold the root and the eleven bound inputs. Each slot number here must match
     * the index the private constructor reads for that view, or the wrong view is cast and passed
     * to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read afterwards, by mapBindings in the public
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 12);
        sViewsWithIds.put(R.id.description_input_container, 13);
        sViewsWithIds.put(R.id.folder_icon, 14);
        sViewsWithIds.put(R.id.category_container, 15);
        sViewsWithIds.put(R.id.category_input_container, 16);
        sViewsWithIds.put(R.id.card_type_container, 17);
        // card_type_input and expire_input (slots 18 and 22) are input views too, but no text
        // expression or watcher is attached to them here; they only reach the superclass fields.
        sViewsWithIds.put(R.id.card_type_input, 18);
        sViewsWithIds.put(R.id.holder_container, 19);
        sViewsWithIds.put(R.id.card_number_container, 20);
        sViewsWithIds.put(R.id.expire_container, 21);
        sViewsWithIds.put(R.id.expire_input, 22);
        sViewsWithIds.put(R.id.security_code_container, 23);
        sViewsWithIds.put(R.id.security_phone_container, 24);
        sViewsWithIds.put(R.id.url_container, 25);
        // button_open_site gets slot 26 and, like every view listed in this block, is only handed
        // to the superclass; no click handling is set up in this class.
        sViewsWithIds.put(R.id.button_open_site, 26);
        sViewsWithIds.put(R.id.additional_code_container, 27);
        sViewsWithIds.put(R.id.additional_info_container, 28);
        sViewsWithIds.put(R.id.pin_container, 29);
        sViewsWithIds.put(R.id.comments_container, 30);
    }
    /**
     * Root ScrollView from slot 0, kept here so its tag can be cleared; no value is bound to it.
     */
    private final ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener additionalCodeInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of additionalCodeInput once executeBindings has installed the
        // watcher. It reads the current text as a String and stores it in
        // viewModel.additionalCode. If there is no view model or the LiveData field is null, the
        // edit is dropped and the model never sees the typed text.
        @Override
        public void onChange() {
            // Inverse of viewModel.additionalCode.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(additionalCodeInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.additionalCode
            MutableLiveData<String> viewModelAdditionalCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.additionalCode != null
            boolean viewModelAdditionalCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAdditionalCode = viewModel.additionalCode;

                viewModelAdditionalCodeJavaLangObjectNull = (viewModelAdditionalCode) != (null);
                if (viewModelAdditionalCodeJavaLangObjectNull) {
                    // MutableLiveData.setValue must be called on the main thread, where text
                    // watchers fire. If this binding observes the LiveData, the new value returns
                    // as a field change for slot 9, sets bit 0x200 and pushes the same text back.
                    // TextViewBindingAdapter.setText then leaves the view alone because the text
                    // is equal, which stops a feedback loop and keeps the cursor in place.
                    viewModelAdditionalCode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for additionalInfoInput into viewModel.additionalInfo; an observed write-back
     * arrives as slot 0 and bit 0x1.
     */
    private InverseBindingListener additionalInfoInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.additionalInfo.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(additionalInfoInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.additionalInfo
            MutableLiveData<String> viewModelAdditionalInfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.additionalInfo != null
            boolean viewModelAdditionalInfoJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAdditionalInfo = viewModel.additionalInfo;

                viewModelAdditionalInfoJavaLangObjectNull = (viewModelAdditionalInfo) != (null);
                if (viewModelAdditionalInfoJavaLangObjectNull) {
                    viewModelAdditionalInfo.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies cardNumberInput into viewModel.cardNumber; an observed write-back arrives as slot 10
     * and bit 0x400.
     */
    private InverseBindingListener cardNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardNumber.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cardNumberInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.cardNumber
            MutableLiveData<String> viewModelCardNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cardNumber != null
            boolean viewModelCardNumberJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCardNumber = viewModel.cardNumber;

                viewModelCardNumberJavaLangObjectNull = (viewModelCardNumber) != (null);
                if (viewModelCardNumberJavaLangObjectNull) {
                    viewModelCardNumber.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies categoryInput, an auto-complete view, into viewModel.category, so a picked suggestion
     * is stored like typed text; slot 1, bit 0x2.
     */
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.category.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(categoryInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.category
            MutableLiveData<String> viewModelCategory = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.category != null
            boolean viewModelCategoryJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCategory = viewModel.category;

                viewModelCategoryJavaLangObjectNull = (viewModelCategory) != (null);
                if (viewModelCategoryJavaLangObjectNull) {
                    viewModelCategory.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies commentsInput into viewModel.comment; slot 2, bit 0x4.
     */
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(commentsInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.comment
            MutableLiveData<String> viewModelComment = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelComment = viewModel.comment;

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {
                    viewModelComment.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies descriptionInput into viewModel.description; slot 4, bit 0x10.
     */
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.description
            MutableLiveData<String> viewModelDescription = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDescription = viewModel.description;

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {
                    viewModelDescription.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies holderInput into viewModel.holder; slot 3, bit 0x8.
     */
    private InverseBindingListener holderInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.holder.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(holderInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.holder
            MutableLiveData<String> viewModelHolder = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.holder != null
            boolean viewModelHolderJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelHolder = viewModel.holder;

                viewModelHolderJavaLangObjectNull = (viewModelHolder) != (null);
                if (viewModelHolderJavaLangObjectNull) {
                    viewModelHolder.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies pinInput into viewModel.pin; slot 6, bit 0x40.
     */
    private InverseBindingListener pinInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pin.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pinInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.pin
            MutableLiveData<String> viewModelPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pin != null
            boolean viewModelPinJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPin = viewModel.pin;

                viewModelPinJavaLangObjectNull = (viewModelPin) != (null);
                if (viewModelPinJavaLangObjectNull) {
                    viewModelPin.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies securityCodeInput into viewModel.securityCode; slot 7, bit 0x80.
     */
    private InverseBindingListener securityCodeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.securityCode.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(securityCodeInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.securityCode
            MutableLiveData<String> viewModelSecurityCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.securityCode != null
            boolean viewModelSecurityCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSecurityCode = viewModel.securityCode;

                viewModelSecurityCodeJavaLangObjectNull = (viewModelSecurityCode) != (null);
                if (viewModelSecurityCodeJavaLangObjectNull) {
                    viewModelSecurityCode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * The view and the field have different names here: securityNumberInput is written into
     * viewModel.securityPhone (slot 5, bit 0x20). Renaming either side means changing this
     * listener and the matching setText step in executeBindings.
     */
    private InverseBindingListener securityNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.securityPhone.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(securityNumberInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.securityPhone
            MutableLiveData<String> viewModelSecurityPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.securityPhone != null
            boolean viewModelSecurityPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSecurityPhone = viewModel.securityPhone;

                viewModelSecurityPhoneJavaLangObjectNull = (viewModelSecurityPhone) != (null);
                if (viewModelSecurityPhoneJavaLangObjectNull) {
                    viewModelSecurityPhone.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies urlInput into viewModel.serviceUrl; slot 8, bit 0x100.
     */
    private InverseBindingListener urlInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.serviceUrl.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(urlInput);
            // localize variables for thread safety
            // viewModel
            CreditCardGeneralTabViewModel viewModel = mViewModel;
            // viewModel.serviceUrl
            MutableLiveData<String> viewModelServiceUrl = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.serviceUrl != null
            boolean viewModelServiceUrlJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelServiceUrl = viewModel.serviceUrl;

                viewModelServiceUrlJavaLangObjectNull = (viewModelServiceUrl) != (null);
                if (viewModelServiceUrlJavaLangObjectNull) {
                    viewModelServiceUrl.setValue(callbackArg_0);
                }
            }
        }
    };
    // All bits set so that everything is bound on first use.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree from root and returns a 31-entry array (indices 0 to
     * 30). Bound views are found by their tags and the other views by the ids in sViewsWithIds,
     * and the private constructor then reads these slots.
     */
    public GeneralCreditCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private GeneralCreditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of observable local fields, one for each LiveData slot 0 to 10 used by
        // onFieldChange and updateLiveDataRegistration; adding a LiveData binding means raising
        // it. Each cast must agree with the view type at that slot in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 11
            , (TextInputLayout) bindings[27]
            , (UserInteractionTextInputEditText) bindings[8]
            , (TextInputLayout) bindings[28]
            , (UserInteractionTextInputEditText) bindings[9]
            , (MaterialButton) bindings[26]
            , (TextInputLayout) bindings[20]
            , (UserInteractionTextInputEditText) bindings[4]
            , (TextInputLayout) bindings[17]
            , (UserInteractionAutoCompleteTextView) bindings[18]
            , (RelativeLayout) bindings[15]
            , (UserInteractionAutoCompleteTextView) bindings[2]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[30]
            , (UserInteractionTextInputEditText) bindings[11]
            , (RelativeLayout) bindings[12]
            , (UserInteractionTextInputEditText) bindings[1]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[21]
            , (UserInteractionTextInputEditText) bindings[22]
            , (ImageView) bindings[14]
            , (TextInputLayout) bindings[19]
            , (UserInteractionTextInputEditText) bindings[3]
            , (TextInputLayout) bindings[29]
            , (UserInteractionTextInputEditText) bindings[10]
            , (TextInputLayout) bindings[23]
            , (UserInteractionTextInputEditText) bindings[5]
            , (UserInteractionTextInputEditText) bindings[6]
            , (TextInputLayout) bindings[24]
            , (RelativeLayout) bindings[25]
            , (UserInteractionTextInputEditText) bindings[7]
            );
        // The tag is cleared only on the twelve views that mapBindings found by tag, the eleven
        // inputs and the root. Views found by id are left as they are.
        this.additionalCodeInput.setTag(null);
        this.additionalInfoInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.holderInput.setTag(null);
        // Slot 0 is the layout root; it is stored in this class, not in the superclass.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pinInput.setTag(null);
        this.securityCodeInput.setTag(null);
        this.securityNumberInput.setTag(null);
        this.urlInput.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Requests the first pass with a full refresh. Until that pass runs, no watcher is
        // installed and edits are not written back to the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 0x1000 alone. Every block in executeBindings
                // tests a mask that includes 0x1000, so one pass rebinds all eleven fields and
                // installs the watchers. Example: 0x1000 & 0x1804 is 0x1000, not zero, so comment
                // is read and written to commentsInput.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x1000 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one setViewModel passes to notifyPropertyChanged, so it names the view model
        // variable. The cast throws if the object has another type. A null value is accepted and
        // clears all bound text on the next pass.
        if (2 == variableId) {
            setViewModel((CreditCardGeneralTabViewModel) variable);
        }
        else {
            // Any other id is not handled here; false tells the caller nothing was set, and no
            // state changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CreditCardGeneralTabViewModel ViewModel) {
        // The reference is written before the lock is taken; only the dirty bits are guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is part of every field mask from 0x1801 to 0x1c00. A new view model
            // therefore re-reads all eleven LiveData fields, moves each observer slot to the new
            // objects and resets all eleven texts. The mask lacks 0x1000, so the watchers are not
            // installed again; they read mViewModel on each change and need no update.
            mDirtyFlags |= 0x800L;
        }
        // Reports to observers of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        // Schedules the pass that reads the new view model's fields.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Case k
        // must call the handler that sets bit 1 << k, so this switch, the registration calls and
        // the masks have to stay in the same order. Example: case 5 is securityPhone, slot 5, and
        // 1 << 5 is 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdditionalInfo((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCategory((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelComment((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelHolder((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSecurityPhone((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPin((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelSecurityCode((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelServiceUrl((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelAdditionalCode((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelCardNumber((MutableLiveData<String>) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind follows.
        return false;
    }
    /**
     * Sets bit 0x1 only when the whole object is reported changed (BR._all), which is how a
     * LiveData value change arrives. Any other field id returns false and leaves the flags alone;
     * a true result makes the base class ask for a rebind.
     */
    private boolean onChangeViewModelAdditionalInfo(MutableLiveData<String> ViewModelAdditionalInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, shown in categoryInput.
     */
    private boolean onChangeViewModelCategory(MutableLiveData<String> ViewModelCategory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, shown in commentsInput.
     */
    private boolean onChangeViewModelComment(MutableLiveData<String> ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, shown in holderInput.
     */
    private boolean onChangeViewModelHolder(MutableLiveData<String> ViewModelHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, shown in descriptionInput.
     */
    private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, shown in securityNumberInput, not in a view named after the field.
     */
    private boolean onChangeViewModelSecurityPhone(MutableLiveData<String> ViewModelSecurityPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, shown in pinInput.
     */
    private boolean onChangeViewModelPin(MutableLiveData<String> ViewModelPin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, shown in securityCodeInput.
     */
    private boolean onChangeViewModelSecurityCode(MutableLiveData<String> ViewModelSecurityCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, shown in urlInput.
     */
    private boolean onChangeViewModelServiceUrl(MutableLiveData<String> ViewModelServiceUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, shown in additionalCodeInput.
     */
    private boolean onChangeViewModelAdditionalCode(MutableLiveData<String> ViewModelAdditionalCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, the highest field bit; bits 11 and 12 are taken by the view model and
     * the full refresh.
     */
    private boolean onChangeViewModelCardNumber(MutableLiveData<String> ViewModelCardNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step. A change that arrives while this
            // pass runs sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.additionalInfo.getValue()
        String viewModelAdditionalInfoGetValue = null;
        // viewModel.category.getValue()
        String viewModelCategoryGetValue = null;
        // viewModel.comment.getValue()
        String viewModelCommentGetValue = null;
        // viewModel.holder.getValue()
        String viewModelHolderGetValue = null;
        // viewModel.description.getValue()
        String viewModelDescriptionGetValue = null;
        // viewModel.securityPhone.getValue()
        String viewModelSecurityPhoneGetValue = null;
        // viewModel.pin.getValue()
        String viewModelPinGetValue = null;
        // viewModel.securityCode.getValue()
        String viewModelSecurityCodeGetValue = null;
        // viewModel.serviceUrl.getValue()
        String viewModelServiceUrlGetValue = null;
        // viewModel.additionalCode.getValue()
        String viewModelAdditionalCodeGetValue = null;
        // viewModel.cardNumber.getValue()
        String viewModelCardNumberGetValue = null;
        // viewModel
        CreditCardGeneralTabViewModel viewModel = mViewModel;

        // 0x1fff covers all thirteen bits. With no bit set, nothing is read, and every step below
        // is skipped too because each tests its own mask.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // 0x1801 is the additionalInfo bit 0x1 plus 0x800 and 0x1000. Example: after a holder
            // change the flags are 0x8, and 0x8 & 0x1801 is 0, so this block is skipped and only
            // the 0x1808 block runs.
            if ((dirtyFlags & 0x1801L) != 0) {
                // viewModel.additionalInfo
                MutableLiveData<String> viewModelAdditionalInfo = null;
                if (viewModel != null) {
                    // read viewModel.additionalInfo
                    viewModelAdditionalInfo = viewModel.additionalInfo;
                }
                // Moves observer slot 0 to the current LiveData and drops the observer on any
                // earlier one; null just drops it. This runs even with no view model, so the old
                // model's field stops being observed.
                updateLiveDataRegistration(0, viewModelAdditionalInfo);

                // getValue may also be null; the matching setText step then receives null.
                if (viewModelAdditionalInfo != null) {
                    // read viewModel.additionalInfo.getValue()
                    viewModelAdditionalInfoGetValue = viewModelAdditionalInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // viewModel.category
                MutableLiveData<String> viewModelCategory = null;
                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.category;
                }
                // Slot 1 here must match case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelCategory);

                if (viewModelCategory != null) {
                    // read viewModel.category.getValue()
                    viewModelCategoryGetValue = viewModelCategory.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // viewModel.comment
                MutableLiveData<String> viewModelComment = null;
                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.comment;
                }
                updateLiveDataRegistration(2, viewModelComment);

                if (viewModelComment != null) {
                    // read viewModel.comment.getValue()
                    viewModelCommentGetValue = viewModelComment.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // viewModel.holder
                MutableLiveData<String> viewModelHolder = null;
                if (viewModel != null) {
                    // read viewModel.holder
                    viewModelHolder = viewModel.holder;
                }
                // Slot 3 must match case 3 in onFieldChange, which sets bit 0x8.
                updateLiveDataRegistration(3, viewModelHolder);

                if (viewModelHolder != null) {
                    // read viewModel.holder.getValue()
                    viewModelHolderGetValue = viewModelHolder.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // viewModel.description
                MutableLiveData<String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateLiveDataRegistration(4, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // viewModel.securityPhone
                MutableLiveData<String> viewModelSecurityPhone = null;
                if (viewModel != null) {
                    // read viewModel.securityPhone
                    viewModelSecurityPhone = viewModel.securityPhone;
                }
                // Slot 5 feeds securityNumberInput in the steps below.
                updateLiveDataRegistration(5, viewModelSecurityPhone);

                if (viewModelSecurityPhone != null) {
                    // read viewModel.securityPhone.getValue()
                    viewModelSecurityPhoneGetValue = viewModelSecurityPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // viewModel.pin
                MutableLiveData<String> viewModelPin = null;
                if (viewModel != null) {
                    // read viewModel.pin
                    viewModelPin = viewModel.pin;
                }
                updateLiveDataRegistration(6, viewModelPin);

                if (viewModelPin != null) {
                    // read viewModel.pin.getValue()
                    viewModelPinGetValue = viewModelPin.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // viewModel.securityCode
                MutableLiveData<String> viewModelSecurityCode = null;
                if (viewModel != null) {
                    // read viewModel.securityCode
                    viewModelSecurityCode = viewModel.securityCode;
                }
                updateLiveDataRegistration(7, viewModelSecurityCode);

                if (viewModelSecurityCode != null) {
                    // read viewModel.securityCode.getValue()
                    viewModelSecurityCodeGetValue = viewModelSecurityCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // viewModel.serviceUrl
                MutableLiveData<String> viewModelServiceUrl = null;
                if (viewModel != null) {
                    // read viewModel.serviceUrl
                    viewModelServiceUrl = viewModel.serviceUrl;
                }
                // Slot 8 feeds urlInput in the steps below.
                updateLiveDataRegistration(8, viewModelServiceUrl);

                if (viewModelServiceUrl != null) {
                    // read viewModel.serviceUrl.getValue()
                    viewModelServiceUrlGetValue = viewModelServiceUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                // viewModel.additionalCode
                MutableLiveData<String> viewModelAdditionalCode = null;
                if (viewModel != null) {
                    // read viewModel.additionalCode
                    viewModelAdditionalCode = viewModel.additionalCode;
                }
                updateLiveDataRegistration(9, viewModelAdditionalCode);

                if (viewModelAdditionalCode != null) {
                    // read viewModel.additionalCode.getValue()
                    viewModelAdditionalCodeGetValue = viewModelAdditionalCode.getValue();
                }
            }
            // 0x1c00 is 0x400 (cardNumber) plus 0x800 and 0x1000.
            if ((dirtyFlags & 0x1c00L) != 0) {
                // viewModel.cardNumber
                MutableLiveData<String> viewModelCardNumber = null;
                if (viewModel != null) {
                    // read viewModel.cardNumber
                    viewModelCardNumber = viewModel.cardNumber;
                }
                // Slot 10 is the last of the 11 local fields counted in the constructor.
                updateLiveDataRegistration(10, viewModelCardNumber);

                if (viewModelCardNumber != null) {
                    // read viewModel.cardNumber.getValue()
                    viewModelCardNumberGetValue = viewModelCardNumber.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1a00L) != 0) {
            // Each write step repeats the mask of its read block, so a field is written to its
            // view only on a pass where it was read. The steps are ordered by view name, not by
            // slot.
            TextViewBindingAdapter.setText(this.additionalCodeInput, viewModelAdditionalCodeGetValue);
        }
        // Watchers are attached only on a full refresh, so a pass caused by a single field or a
        // new view model does not add them again.
        if ((dirtyFlags & 0x1000L) != 0) {
            // The three nulls mean no before, on or after callbacks of its own; only the inverse
            // listener is told about each change.
            TextViewBindingAdapter.setTextWatcher(this.additionalCodeInput, null, null, null, additionalCodeInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.additionalInfoInput, null, null, null, additionalInfoInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, null, null, null, cardNumberInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.categoryInput, null, null, null, categoryInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.commentsInput, null, null, null, commentsInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptionInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.holderInput, null, null, null, holderInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, pinInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.securityCodeInput, null, null, null, securityCodeInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.securityNumberInput, null, null, null, securityNumberInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.urlInput, null, null, null, urlInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // Null, from a missing view model or field, clears the input.
            TextViewBindingAdapter.setText(this.additionalInfoInput, viewModelAdditionalInfoGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // The card number is shown as plain text in the view; any formatting would have to
            // come from the view model's value.
            TextViewBindingAdapter.setText(this.cardNumberInput, viewModelCardNumberGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.holderInput, viewModelHolderGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // The PIN is written as stored in the LiveData.
            TextViewBindingAdapter.setText(this.pinInput, viewModelPinGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.securityCodeInput, viewModelSecurityCodeGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // securityPhone is shown in securityNumberInput, the pairing that the listener for
            // that view reverses.
            TextViewBindingAdapter.setText(this.securityNumberInput, viewModelSecurityPhoneGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // Last step of the pass. mDirtyFlags was cleared at the start, so hasPendingBindings
            // reports false unless a change arrived meanwhile.
            TextViewBindingAdapter.setText(this.urlInput, viewModelServiceUrlGetValue);
        }
    }
}
