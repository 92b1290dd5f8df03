/*
 * Keeps sixteen text inputs of an EC card form in two-way sync with the matching MutableLiveData
 * string fields of an ECCardTabViewModel. From model to view, each observed field that changes
 * sets its own bit in mDirtyFlags through onFieldChange. executeBindings later takes and clears
 * those bits, re-reads only the affected values and pushes them into the views with
 * TextViewBindingAdapter.setText. From view to model, one InverseBindingListener per input is
 * installed as a text watcher on a full pass and copies typed text back into its field. The
 * constructor ends with invalidateAll so that the first pass fills every view and installs the
 * watchers.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.ECCardTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public class GeneralECCardBindingImpl extends GeneralECCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the include table given to mapBindings stays null.
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 17 through 38 of the
        // 39-entry bindings array. Slot 0 is the root and slots 1 to 16 are the bound inputs. The
        // constructor casts each slot back to a view type, so a slot number here must agree with
        // the index read there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 17);
        sViewsWithIds.put(R.id.description_input_container, 18);
        sViewsWithIds.put(R.id.folder_icon, 19);
        sViewsWithIds.put(R.id.category_container, 20);
        sViewsWithIds.put(R.id.category_input_container, 21);
        sViewsWithIds.put(R.id.holder_container, 22);
        sViewsWithIds.put(R.id.account_number_container, 23);
        sViewsWithIds.put(R.id.bank_code_number_container, 24);
        sViewsWithIds.put(R.id.bank_name_container, 25);
        sViewsWithIds.put(R.id.bic_container, 26);
        sViewsWithIds.put(R.id.iban_container, 27);
        sViewsWithIds.put(R.id.url_container, 28);
        // The open-site button (slot 29) and the folder icon (slot 19) are only handed to the base
        // class; nothing in this class binds them.
        sViewsWithIds.put(R.id.button_open_site, 29);
        sViewsWithIds.put(R.id.login_container, 30);
        sViewsWithIds.put(R.id.password_container, 31);
        sViewsWithIds.put(R.id.card_number_container, 32);
        sViewsWithIds.put(R.id.service_phone_container, 33);
        sViewsWithIds.put(R.id.lid_container, 34);
        sViewsWithIds.put(R.id.pin_container, 35);
        sViewsWithIds.put(R.id.expire_container, 36);
        // expire_input gets slot 37 and is passed to the base class, but this class binds no text,
        // watcher or listener to it.
        sViewsWithIds.put(R.id.expire_input, 37);
        sViewsWithIds.put(R.id.comments_container, 38);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the account number input's text changes, through the watcher installed in
        // executeBindings. It copies the text into viewModel.accountNumber. If the view model or
        // its field is null, the typed text stays only in the view and the model keeps its old
        // value.
        @Override
        public void onChange() {
            // Inverse of viewModel.accountNumber.getValue()
            //         is viewModel.accountNumber.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(accountNumberInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.accountNumber
            MutableLiveData<String> viewModelAccountNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.accountNumber != null
            boolean viewModelAccountNumberJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccountNumber = viewModel.accountNumber;

                viewModelAccountNumberJavaLangObjectNull = (viewModelAccountNumber) != (null);
                if (viewModelAccountNumberJavaLangObjectNull) {

                    // Once the registration for slot 0 reports this write,
                    // onChangeViewModelAccountNumber sets bit 0x1 and the next pass writes the
                    // same text back. TextViewBindingAdapter.setText leaves the view alone when
                    // the text already matches, which stops the round trip from looping.
                    viewModelAccountNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same shape as the account number listener, for the bank code input (bindings slot 5) and
     * viewModel.bankCodeNumber. It reads mViewModel at the moment the text changes, so it follows
     * whichever model is current without being reinstalled.
     */
    private InverseBindingListener bankCodeNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bankCodeNumber.getValue()
            //         is viewModel.bankCodeNumber.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(bankCodeNumberInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.bankCodeNumber
            MutableLiveData<String> viewModelBankCodeNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bankCodeNumber != null
            boolean viewModelBankCodeNumberJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBankCodeNumber = viewModel.bankCodeNumber;

                viewModelBankCodeNumberJavaLangObjectNull = (viewModelBankCodeNumber) != (null);
                if (viewModelBankCodeNumberJavaLangObjectNull) {

                    // The write echoes back through observer slot 6: bit 0x40 is set, and the next
                    // pass re-reads the value and calls setText on this same input.
                    viewModelBankCodeNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Feeds the bank name input (bindings slot 6) into viewModel.bankName whenever its text
     * changes. The field is observed under slot 12 with bit 0x1000.
     */
    private InverseBindingListener bankNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bankName.getValue()
            //         is viewModel.bankName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(bankNameInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.bankName != null
            boolean viewModelBankNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bankName
            MutableLiveData<String> viewModelBankName = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBankName = viewModel.bankName;

                viewModelBankNameJavaLangObjectNull = (viewModelBankName) != (null);
                if (viewModelBankNameJavaLangObjectNull) {

                    // A null bankName field, like a null model, turns this into a no-op.
                    viewModelBankName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Text typed into bicInput (bindings slot 7) goes to viewModel.bic, which is observed under
     * slot 14.
     */
    private InverseBindingListener bicInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bic.getValue()
            //         is viewModel.bic.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(bicInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bic
            MutableLiveData<String> viewModelBic = null;
            // viewModel.bic != null
            boolean viewModelBicJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBic = viewModel.bic;

                viewModelBicJavaLangObjectNull = (viewModelBic) != (null);
                if (viewModelBicJavaLangObjectNull) {

                    // Once observed, this setValue sets bit 0x4000 through onChangeViewModelBic,
                    // so the next pass re-reads bic and calls setText on bicInput.
                    viewModelBic.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Card number input (bindings slot 12) to viewModel.cardNumber, with observer slot 5 and dirty
     * bit 0x20.
     */
    private InverseBindingListener cardNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardNumber.getValue()
            //         is viewModel.cardNumber.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cardNumberInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cardNumber
            MutableLiveData<String> viewModelCardNumber = null;
            // viewModel.cardNumber != null
            boolean viewModelCardNumberJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCardNumber = viewModel.cardNumber;

                viewModelCardNumberJavaLangObjectNull = (viewModelCardNumber) != (null);
                if (viewModelCardNumberJavaLangObjectNull) {

                    // getTextString hands over the view's current text as a String, so clearing
                    // the input stores an empty string rather than skipping the write.
                    viewModelCardNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Category text from the input in bindings slot 2 flows into viewModel.category, which is
     * observed under slot 1 with bit 0x2.
     */
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.category.getValue()
            //         is viewModel.category.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(categoryInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.category
            MutableLiveData<String> viewModelCategory = null;
            // viewModel.category != null
            boolean viewModelCategoryJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCategory = viewModel.category;

                viewModelCategoryJavaLangObjectNull = (viewModelCategory) != (null);
                if (viewModelCategoryJavaLangObjectNull) {

                    viewModelCategory.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * The comments input (bindings slot 16) writes viewModel.comment, which is observed under slot
     * 3 with bit 0x8.
     */
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.getValue()
            //         is viewModel.comment.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(commentsInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.comment
            MutableLiveData<String> viewModelComment = null;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComment = viewModel.comment;

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {

                    viewModelComment.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Description input (bindings slot 1) to viewModel.description, with observer slot 9 and dirty
     * bit 0x200.
     */
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description
            MutableLiveData<String> viewModelDescription = null;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescription = viewModel.description;

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {

                    viewModelDescription.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Holder input (bindings slot 3) to viewModel.holder, with observer slot 8 and dirty bit
     * 0x100.
     */
    private InverseBindingListener holderInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.holder.getValue()
            //         is viewModel.holder.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(holderInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.holder != null
            boolean viewModelHolderJavaLangObjectNull = false;
            // viewModel.holder
            MutableLiveData<String> viewModelHolder = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHolder = viewModel.holder;

                viewModelHolderJavaLangObjectNull = (viewModelHolder) != (null);
                if (viewModelHolderJavaLangObjectNull) {

                    viewModelHolder.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * IBAN input (bindings slot 8) to viewModel.iban, with observer slot 10 and dirty bit 0x400.
     */
    private InverseBindingListener ibanInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.iban.getValue()
            //         is viewModel.iban.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ibanInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.iban != null
            boolean viewModelIbanJavaLangObjectNull = false;
            // viewModel.iban
            MutableLiveData<String> viewModelIban = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIban = viewModel.iban;

                viewModelIbanJavaLangObjectNull = (viewModelIban) != (null);
                if (viewModelIbanJavaLangObjectNull) {

                    viewModelIban.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Lid input (bindings slot 14) to viewModel.lid, with observer slot 7 and dirty bit 0x80.
     */
    private InverseBindingListener lidInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lid.getValue()
            //         is viewModel.lid.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lidInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.lid
            MutableLiveData<String> viewModelLid = null;
            // viewModel.lid != null
            boolean viewModelLidJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLid = viewModel.lid;

                viewModelLidJavaLangObjectNull = (viewModelLid) != (null);
                if (viewModelLidJavaLangObjectNull) {

                    viewModelLid.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Login input (bindings slot 10) to viewModel.login, with observer slot 15 and dirty bit
     * 0x8000, the highest field bit.
     */
    private InverseBindingListener loginInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.login.getValue()
            //         is viewModel.login.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.login != null
            boolean viewModelLoginJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.login
            MutableLiveData<String> viewModelLogin = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLogin = viewModel.login;

                viewModelLoginJavaLangObjectNull = (viewModelLogin) != (null);
                if (viewModelLoginJavaLangObjectNull) {

                    viewModelLogin.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Password input (bindings slot 11) to viewModel.password, with observer slot 11 and dirty bit
     * 0x800.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            MutableLiveData<String> viewModelPassword = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // MutableLiveData.setValue must be called on the main thread. This listener
                    // runs from a text watcher, which fires there.
                    viewModelPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Pin input (bindings slot 15) to viewModel.pin, with observer slot 4 and dirty bit 0x10.
     */
    private InverseBindingListener pinInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pin.getValue()
            //         is viewModel.pin.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pinInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.pin != null
            boolean viewModelPinJavaLangObjectNull = false;
            // viewModel.pin
            MutableLiveData<String> viewModelPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPin = viewModel.pin;

                viewModelPinJavaLangObjectNull = (viewModelPin) != (null);
                if (viewModelPinJavaLangObjectNull) {

                    viewModelPin.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Service phone input (bindings slot 13) to viewModel.servicePhone, with observer slot 13 and
     * dirty bit 0x2000.
     */
    private InverseBindingListener servicePhoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.servicePhone.getValue()
            //         is viewModel.servicePhone.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(servicePhoneInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel.servicePhone != null
            boolean viewModelServicePhoneJavaLangObjectNull = false;
            // viewModel.servicePhone
            MutableLiveData<String> viewModelServicePhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicePhone = viewModel.servicePhone;

                viewModelServicePhoneJavaLangObjectNull = (viewModelServicePhone) != (null);
                if (viewModelServicePhoneJavaLangObjectNull) {

                    viewModelServicePhone.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * URL input (bindings slot 9) to viewModel.url, with observer slot 2 and dirty bit 0x4.
     */
    private InverseBindingListener urlInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.url.getValue()
            //         is viewModel.url.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(urlInput);
            // localize variables for thread safety
            // viewModel
            ECCardTabViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.url != null
            boolean viewModelUrlJavaLangObjectNull = false;
            // viewModel.url
            MutableLiveData<String> viewModelUrl = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUrl = viewModel.url;

                viewModelUrlJavaLangObjectNull = (viewModelUrl) != (null);
                if (viewModelUrlJavaLangObjectNull) {

                    viewModelUrl.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // End Binding Event handlers
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root and fills a 39-entry array, using sViewsWithIds for
     * slots 17 to 38. The private constructor then unpacks that array.
     */
    public GeneralECCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 given to the base class is the number of observable slots, matching localFieldId 0 to
     * 15 in onFieldChange and updateLiveDataRegistration. It must stay equal to the number of
     * slots used.
     */
    private GeneralECCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16

                , (TextInputLayout) bindings[23]
                , (UserInteractionTextInputEditText) bindings[4]
                , (TextInputLayout) bindings[24]
                , (UserInteractionTextInputEditText) bindings[5]
                , (TextInputLayout) bindings[25]
                , (UserInteractionTextInputEditText) bindings[6]
                , (TextInputLayout) bindings[26]
                , (UserInteractionTextInputEditText) bindings[7]
                , (MaterialButton) bindings[29]
                , (TextInputLayout) bindings[32]
                , (UserInteractionTextInputEditText) bindings[12]
                , (RelativeLayout) bindings[20]
                , (UserInteractionAutoCompleteTextView) bindings[2]
                , (TextInputLayout) bindings[21]
                , (TextInputLayout) bindings[38]
                , (UserInteractionTextInputEditText) bindings[16]
                , (RelativeLayout) bindings[17]
                , (UserInteractionTextInputEditText) bindings[1]
                , (TextInputLayout) bindings[18]
                , (TextInputLayout) bindings[36]
                , (UserInteractionTextInputEditText) bindings[37]
                , (ImageView) bindings[19]
                , (TextInputLayout) bindings[22]
                , (UserInteractionTextInputEditText) bindings[3]
                , (TextInputLayout) bindings[27]
                , (UserInteractionTextInputEditText) bindings[8]
                , (TextInputLayout) bindings[34]
                , (UserInteractionTextInputEditText) bindings[14]
                , (TextInputLayout) bindings[30]
                , (UserInteractionTextInputEditText) bindings[10]
                , (TextInputLayout) bindings[31]
                , (UserInteractionTextInputEditText) bindings[11]
                , (TextInputLayout) bindings[35]
                , (UserInteractionTextInputEditText) bindings[15]
                , (TextInputLayout) bindings[33]
                , (UserInteractionTextInputEditText) bindings[13]
                , (RelativeLayout) bindings[28]
                , (UserInteractionTextInputEditText) bindings[9]
                );
        // Clears the tag on each bound input (slots 1 to 16) now that mapBindings has located the
        // view, so the views' tags are free.
        this.accountNumberInput.setTag(null);
        this.bankCodeNumberInput.setTag(null);
        this.bankNameInput.setTag(null);
        this.bicInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.holderInput.setTag(null);
        this.ibanInput.setTag(null);
        this.lidInput.setTag(null);
        this.loginInput.setTag(null);
        // The root ScrollView is slot 0. The base class takes no field for it, so this class keeps
        // it.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.pinInput.setTag(null);
        this.servicePhoneInput.setTag(null);
        this.urlInput.setTag(null);
        // setRootTag ties the root view to this binding so the binding can later be found from
        // that view.
        setRootTag(root);
        // Must come last. It sets bit 0x20000, which makes the first executeBindings read every
        // field and install the sixteen text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1L. Bit 0x20000 is part of every
                // mask in executeBindings, so any bits already set would add nothing.
                mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, counts
            // as pending. executeBindings zeroes the flags, so after a pass this reports false
            // until a bit is marked again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false so the caller can tell the variable does not belong to this
        // layout. An object of the wrong type under id 2 fails in the cast.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((ECCardTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ECCardTabViewModel ViewModel) {
        // The reference is stored before the bit is set, so the pass that bit triggers reads the
        // new model. A null model is accepted: executeBindings then finds every field null and
        // passes null text to all sixteen inputs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10000 is part of every field mask, so all sixteen values are re-read and their
            // registrations move to the new model's fields. The bit does not include 0x20000, so
            // the watchers are not reinstalled; they read mViewModel when they fire.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners of this binding's own property 2, the viewModel variable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and each case must match it. For example, slot 4 is pin, and its handler sets bit 0x10,
        // which is 1 << 4. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccountNumber((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCategory((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelUrl((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelComment((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPin((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelCardNumber((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelBankCodeNumber((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelLid((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelHolder((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelIban((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangeViewModelBankName((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelServicePhone((MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeViewModelBic((MutableLiveData<String>) object, fieldId);
            case 15 :
                return onChangeViewModelLogin((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccountNumber(MutableLiveData<String> ViewModelAccountNumber, int fieldId) {
        // Only a BR._all notification marks the field; any other fieldId returns false and sets
        // nothing. Bit 0x1 selects the accountNumber read block and its setText in
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategory(MutableLiveData<String> ViewModelCategory, int fieldId) {
        // Slot 1, so bit 0x2 is 1 << 1; a marked category is re-read and written on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrl(MutableLiveData<String> ViewModelUrl, int fieldId) {
        // Slot 2 sets bit 0x4, which is tested by mask 0x30004 in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(MutableLiveData<String> ViewModelComment, int fieldId) {
        // Slot 3 sets bit 0x8, which is tested by mask 0x30008 for the comments input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPin(MutableLiveData<String> ViewModelPin, int fieldId) {
        // Slot 4 sets bit 0x10; the returned true reports to the caller that the change was taken.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNumber(MutableLiveData<String> ViewModelCardNumber, int fieldId) {
        // Slot 5 sets bit 0x20, which is tested by mask 0x30020 for the card number input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBankCodeNumber(MutableLiveData<String> ViewModelBankCodeNumber, int fieldId) {
        // Slot 6 sets bit 0x40, which is tested by mask 0x30040 for the bank code input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLid(MutableLiveData<String> ViewModelLid, int fieldId) {
        // Slot 7 sets bit 0x80, which is tested by mask 0x30080 for the lid input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHolder(MutableLiveData<String> ViewModelHolder, int fieldId) {
        // Slot 8 sets bit 0x100, which is tested by mask 0x30100 for the holder input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
        // Slot 9 sets bit 0x200, which is tested by mask 0x30200 for the description input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIban(MutableLiveData<String> ViewModelIban, int fieldId) {
        // Slot 10 sets bit 0x400, which is tested by mask 0x30400 for the IBAN input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        // Slot 11 sets bit 0x800, which is tested by mask 0x30800 for the password input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBankName(MutableLiveData<String> ViewModelBankName, int fieldId) {
        // Slot 12 sets bit 0x1000, which is tested by mask 0x31000 for the bank name input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServicePhone(MutableLiveData<String> ViewModelServicePhone, int fieldId) {
        // Slot 13 sets bit 0x2000, which is tested by mask 0x32000 for the service phone input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBic(MutableLiveData<String> ViewModelBic, int fieldId) {
        // Slot 14 sets bit 0x4000, which is tested by mask 0x34000 for the BIC input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogin(MutableLiveData<String> ViewModelLogin, int fieldId) {
        // Slot 15 sets bit 0x8000, the last field bit, which sits just below the view-model bit
        // 0x10000.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the same lock the change handlers use. A bit
        // set while this pass runs is therefore kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAccountNumberGetValue = null;
        String viewModelCategoryGetValue = null;
        String viewModelUrlGetValue = null;
        String viewModelCommentGetValue = null;
        String viewModelPinGetValue = null;
        String viewModelCardNumberGetValue = null;
        String viewModelBankCodeNumberGetValue = null;
        String viewModelLidGetValue = null;
        String viewModelHolderGetValue = null;
        String viewModelDescriptionGetValue = null;
        String viewModelIbanGetValue = null;
        String viewModelPasswordGetValue = null;
        String viewModelBankNameGetValue = null;
        String viewModelServicePhoneGetValue = null;
        String viewModelBicGetValue = null;
        String viewModelLoginGetValue = null;
        MutableLiveData<String> viewModelAccountNumber = null;
        MutableLiveData<String> viewModelCategory = null;
        MutableLiveData<String> viewModelUrl = null;
        MutableLiveData<String> viewModelComment = null;
        MutableLiveData<String> viewModelPin = null;
        MutableLiveData<String> viewModelCardNumber = null;
        MutableLiveData<String> viewModelBankCodeNumber = null;
        MutableLiveData<String> viewModelLid = null;
        MutableLiveData<String> viewModelHolder = null;
        MutableLiveData<String> viewModelDescription = null;
        MutableLiveData<String> viewModelIban = null;
        MutableLiveData<String> viewModelPassword = null;
        MutableLiveData<String> viewModelBankName = null;
        MutableLiveData<String> viewModelServicePhone = null;
        MutableLiveData<String> viewModelBic = null;
        MutableLiveData<String> viewModelLogin = null;
        // Read once, so every block in this pass sees the same model even if setViewModel runs
        // meanwhile.
        ECCardTabViewModel viewModel = mViewModel;

        // 0x3ffff covers all eighteen bits: sixteen field bits, 0x10000 for the view model and
        // 0x20000 for invalidateAll. Each block below tests its own bit plus those two; for
        // example, 0x30001 for accountNumber.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            if ((dirtyFlags & 0x30001L) != 0) {

                    // A null model leaves the field reference null for this pass.
                    if (viewModel != null) {
                        // read viewModel.accountNumber
                        viewModelAccountNumber = viewModel.accountNumber;
                    }
                    // Registration runs even when the field is null, which drops any observation
                    // left on the previous model's LiveData. With a non-null field it starts
                    // observing, which is how later setValue calls reach onFieldChange slot 0.
                    updateLiveDataRegistration(0, viewModelAccountNumber);


                    // A null model or field leaves the value null, so null text is written to the
                    // input later.
                    if (viewModelAccountNumber != null) {
                        // read viewModel.accountNumber.getValue()
                        viewModelAccountNumberGetValue = viewModelAccountNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.category;
                    }
                    // The category field is registered under slot 1, matching case 1 in
                    // onFieldChange.
                    updateLiveDataRegistration(1, viewModelCategory);


                    if (viewModelCategory != null) {
                        // read viewModel.category.getValue()
                        viewModelCategoryGetValue = viewModelCategory.getValue();
                    }
            }
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.url;
                    }
                    // The URL field is registered under slot 2; the slot number ties this
                    // registration to bit 0x4.
                    updateLiveDataRegistration(2, viewModelUrl);


                    if (viewModelUrl != null) {
                        // read viewModel.url.getValue()
                        viewModelUrlGetValue = viewModelUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.comment;
                    }
                    // The comment field is registered under slot 3, matching case 3 in
                    // onFieldChange.
                    updateLiveDataRegistration(3, viewModelComment);


                    if (viewModelComment != null) {
                        // read viewModel.comment.getValue()
                        viewModelCommentGetValue = viewModelComment.getValue();
                    }
            }
            // Example: a pin change alone sets 0x10. dirtyFlags 0x10 passes 0x3ffff and 0x30010
            // but no other field mask, so only this block reads and only pinInput gets setText.
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pin
                        viewModelPin = viewModel.pin;
                    }
                    // The pin field is registered under slot 4, matching case 4 in onFieldChange.
                    updateLiveDataRegistration(4, viewModelPin);


                    if (viewModelPin != null) {
                        // read viewModel.pin.getValue()
                        viewModelPinGetValue = viewModelPin.getValue();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardNumber
                        viewModelCardNumber = viewModel.cardNumber;
                    }
                    // The card number field is registered under slot 5, matching case 5 in
                    // onFieldChange.
                    updateLiveDataRegistration(5, viewModelCardNumber);


                    if (viewModelCardNumber != null) {
                        // read viewModel.cardNumber.getValue()
                        viewModelCardNumberGetValue = viewModelCardNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankCodeNumber
                        viewModelBankCodeNumber = viewModel.bankCodeNumber;
                    }
                    // The bank code field is registered under slot 6, matching case 6 in
                    // onFieldChange.
                    updateLiveDataRegistration(6, viewModelBankCodeNumber);


                    if (viewModelBankCodeNumber != null) {
                        // read viewModel.bankCodeNumber.getValue()
                        viewModelBankCodeNumberGetValue = viewModelBankCodeNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lid
                        viewModelLid = viewModel.lid;
                    }
                    // The lid field is registered under slot 7, matching case 7 in onFieldChange.
                    updateLiveDataRegistration(7, viewModelLid);


                    if (viewModelLid != null) {
                        // read viewModel.lid.getValue()
                        viewModelLidGetValue = viewModelLid.getValue();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.holder
                        viewModelHolder = viewModel.holder;
                    }
                    // The holder field is registered under slot 8, matching case 8 in
                    // onFieldChange.
                    updateLiveDataRegistration(8, viewModelHolder);


                    if (viewModelHolder != null) {
                        // read viewModel.holder.getValue()
                        viewModelHolderGetValue = viewModelHolder.getValue();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    // The description field is registered under slot 9, matching case 9 in
                    // onFieldChange.
                    updateLiveDataRegistration(9, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iban
                        viewModelIban = viewModel.iban;
                    }
                    // The IBAN field is registered under slot 10, matching case 10 in
                    // onFieldChange.
                    updateLiveDataRegistration(10, viewModelIban);


                    if (viewModelIban != null) {
                        // read viewModel.iban.getValue()
                        viewModelIbanGetValue = viewModelIban.getValue();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    // The password field is registered under slot 11, matching case 11 in
                    // onFieldChange.
                    updateLiveDataRegistration(11, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankName
                        viewModelBankName = viewModel.bankName;
                    }
                    // The bank name field is registered under slot 12, matching case 12 in
                    // onFieldChange.
                    updateLiveDataRegistration(12, viewModelBankName);


                    if (viewModelBankName != null) {
                        // read viewModel.bankName.getValue()
                        viewModelBankNameGetValue = viewModelBankName.getValue();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicePhone
                        viewModelServicePhone = viewModel.servicePhone;
                    }
                    // The service phone field is registered under slot 13, matching case 13 in
                    // onFieldChange.
                    updateLiveDataRegistration(13, viewModelServicePhone);


                    if (viewModelServicePhone != null) {
                        // read viewModel.servicePhone.getValue()
                        viewModelServicePhoneGetValue = viewModelServicePhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bic
                        viewModelBic = viewModel.bic;
                    }
                    // The BIC field is registered under slot 14, matching case 14 in
                    // onFieldChange.
                    updateLiveDataRegistration(14, viewModelBic);


                    if (viewModelBic != null) {
                        // read viewModel.bic.getValue()
                        viewModelBicGetValue = viewModelBic.getValue();
                    }
            }
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.login
                        viewModelLogin = viewModel.login;
                    }
                    // The login field is registered under slot 15, the last of the 16 slots given
                    // to the base class.
                    updateLiveDataRegistration(15, viewModelLogin);


                    if (viewModelLogin != null) {
                        // read viewModel.login.getValue()
                        viewModelLoginGetValue = viewModelLogin.getValue();
                    }
            }
        }
        // Writes start only after all reads are done. Each write uses the same mask as its read
        // block, so a value is pushed only when it was just re-read.
        if ((dirtyFlags & 0x30001L) != 0) {

            TextViewBindingAdapter.setText(this.accountNumberInput, viewModelAccountNumberGetValue);
        }
        // Only invalidateAll sets 0x20000, so the watchers are installed on the first pass and
        // after any later invalidateAll, never on a view-model swap alone.
        if ((dirtyFlags & 0x20000L) != 0) {

            // Only the inverse-binding argument is given; the before, on and after text callbacks
            // are null. setTextWatcher swaps out a watcher it placed on the view before, so a
            // repeat invalidateAll does not stack a second one.
            TextViewBindingAdapter.setTextWatcher(this.accountNumberInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountNumberInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.bankCodeNumberInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, bankCodeNumberInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.bankNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, bankNameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.bicInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, bicInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cardNumberInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.categoryInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.commentsInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.holderInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, holderInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.ibanInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, ibanInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lidInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lidInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.loginInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pinInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pinInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.servicePhoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, servicePhoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.urlInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, urlInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            // Uses mask 0x30040, the same as the bank code read block, so the value written here
            // is the one read in this pass.
            TextViewBindingAdapter.setText(this.bankCodeNumberInput, viewModelBankCodeNumberGetValue);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            // Uses mask 0x31000, the same as the bank name read block.
            TextViewBindingAdapter.setText(this.bankNameInput, viewModelBankNameGetValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // Uses mask 0x34000, the same as the BIC read block.
            TextViewBindingAdapter.setText(this.bicInput, viewModelBicGetValue);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // Uses mask 0x30020, the same as the card number read block.
            TextViewBindingAdapter.setText(this.cardNumberInput, viewModelCardNumberGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            // Uses mask 0x30002, the same as the category read block.
            TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            // Uses mask 0x30008, the same as the comment read block; the value comes from
            // viewModel.comment.
            TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            // Uses mask 0x30200, the same as the description read block.
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            // Uses mask 0x30100, the same as the holder read block.
            TextViewBindingAdapter.setText(this.holderInput, viewModelHolderGetValue);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            // Uses mask 0x30400, the same as the IBAN read block.
            TextViewBindingAdapter.setText(this.ibanInput, viewModelIbanGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            // Uses mask 0x30080, the same as the lid read block.
            TextViewBindingAdapter.setText(this.lidInput, viewModelLidGetValue);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            // Uses mask 0x38000, the same as the login read block.
            TextViewBindingAdapter.setText(this.loginInput, viewModelLoginGetValue);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            // Uses mask 0x30800, the same as the password read block. The stored string goes into
            // the view as is.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            // Uses mask 0x30010, the same as the pin read block.
            TextViewBindingAdapter.setText(this.pinInput, viewModelPinGetValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            // Uses mask 0x32000, the same as the service phone read block.
            TextViewBindingAdapter.setText(this.servicePhoneInput, viewModelServicePhoneGetValue);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            // Uses mask 0x30004, the same as the URL read block. It is the last write, closing a
            // pass whose flags were cleared at the start.
            TextViewBindingAdapter.setText(this.urlInput, viewModelUrlGetValue);
        }
    }
}
