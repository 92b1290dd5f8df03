/*
 * Binds nineteen text inputs of an identity form both ways to the matching MutableLiveData string
 * fields of IdentityGeneralTabViewModel. Each input has an InverseBindingListener that pushes its
 * text into its LiveData. Each LiveData change comes back through onFieldChange and sets one bit
 * in mDirtyFlags. executeBindings takes and clears those bits under the object lock, re-registers
 * observers on the LiveData whose bits are set, and writes their values into the inputs. Setting
 * the view model sets bit 19 and a full invalidation sets bit 20; every field's mask includes
 * both, so either refreshes all inputs, but only bit 20 attaches the text watchers.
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

import de.velmerix.passworddepot.viewModel.IdentityGeneralTabViewModel;

/**
 * The view fields such as accountInput, and mViewModel, are not declared here, so they are
 * inherited from GeneralIdentityBinding. This class fills them from the bindings array and adds
 * the root ScrollView and the dirty-flag bookkeeping that drives every refresh.
 */
public class GeneralIdentityBindingImpl extends GeneralIdentityBinding {

    /**
     * Stays null because the layout has no included layouts, so mapBindings only walks this
     * layout's own view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 20 to 41 of the bindings array built in the public constructor. Slots
     * 0 to 19 hold the root and the nineteen bound inputs. The views listed here are only looked
     * up and handed to the superclass; no expression writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array. It is kept only so its tag can be cleared in the private
     * constructor; no value is ever bound to it.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Runs when the account input's text changes and copies that text into viewModel.account, the
     * LiveData observed under local id 15. If the view model or its LiveData is null, for example
     * before setViewModel, the text is not stored anywhere. The write reaches onFieldChange, which
     * schedules setText back onto this input. The library's setText leaves a view untouched when
     * its text already matches, so typing does not feed back into a loop.
     */
    private InverseBindingListener accountInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString converts the view's CharSequence to a String, which is the type the
            // LiveData holds.
            String accountInputString = TextViewBindingAdapter.getTextString(accountInput);
            MutableLiveData<String> mViewModelAccount = null;
            // Read once into a local so that both null checks and the write below use the same
            // view model, even if setViewModel replaces the field meanwhile.
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelAccountJavaLangObjectNull = false;

            // A null view model is the normal state before setViewModel is first called, so this
            // check is needed. Without it the first keystroke on an unbound form would throw.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelAccount = mViewModel.account;

                mViewModelAccountJavaLangObjectNull = (mViewModelAccount) != (null);
                if (mViewModelAccountJavaLangObjectNull) {
                    // setValue notifies observers synchronously, so onFieldChange(15) runs before
                    // this call returns. LiveData only allows setValue on the main thread, which
                    // is where the text watcher fires.
                    mViewModelAccount.setValue(accountInputString);
                }
            }
        }
    };
    /**
     * Same flow as the account listener, for address2Input and viewModel.address2, which is
     * observed under local id 1. The text is not stored while either the view model or that
     * LiveData is null.
     */
    private InverseBindingListener address2InputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String address2InputString = TextViewBindingAdapter.getTextString(address2Input);
            MutableLiveData<String> mViewModelAddress2 = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelAddress2JavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelAddress2 = mViewModel.address2;

                mViewModelAddress2JavaLangObjectNull = (mViewModelAddress2) != (null);
                if (mViewModelAddress2JavaLangObjectNull) {
                    mViewModelAddress2.setValue(address2InputString);
                }
            }
        }
    };
    /**
     * Same flow for categoryInput and viewModel.category, local id 3. categoryInput is an
     * autocomplete view, but it is read through the same TextView adapter, so a picked suggestion
     * reaches the LiveData the same way typed text does.
     */
    private InverseBindingListener categoryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String categoryInputString = TextViewBindingAdapter.getTextString(categoryInput);
            MutableLiveData<String> mViewModelCategory = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelCategoryJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelCategory = mViewModel.category;

                mViewModelCategoryJavaLangObjectNull = (mViewModelCategory) != (null);
                if (mViewModelCategoryJavaLangObjectNull) {
                    mViewModelCategory.setValue(categoryInputString);
                }
            }
        }
    };
    /**
     * Same flow for cityInput and viewModel.city, local id 17. The text is dropped while the view
     * model or its city LiveData is null.
     */
    private InverseBindingListener cityInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String cityInputString = TextViewBindingAdapter.getTextString(cityInput);
            MutableLiveData<String> mViewModelCity = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelCityJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelCity = mViewModel.city;

                mViewModelCityJavaLangObjectNull = (mViewModelCity) != (null);
                if (mViewModelCityJavaLangObjectNull) {
                    mViewModelCity.setValue(cityInputString);
                }
            }
        }
    };
    /**
     * commentsInput writes into viewModel.comment (singular), local id 5. The view and LiveData
     * names differ, so keep them paired when renaming either one.
     */
    private InverseBindingListener commentsInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String commentsInputString = TextViewBindingAdapter.getTextString(commentsInput);
            MutableLiveData<String> mViewModelComment = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelCommentJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelComment = mViewModel.comment;

                mViewModelCommentJavaLangObjectNull = (mViewModelComment) != (null);
                if (mViewModelCommentJavaLangObjectNull) {
                    mViewModelComment.setValue(commentsInputString);
                }
            }
        }
    };
    /**
     * Same flow for companyInput and viewModel.company, local id 6. The text is dropped while the
     * view model or its company LiveData is null.
     */
    private InverseBindingListener companyInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String companyInputString = TextViewBindingAdapter.getTextString(companyInput);
            MutableLiveData<String> mViewModelCompany = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelCompanyJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelCompany = mViewModel.company;

                mViewModelCompanyJavaLangObjectNull = (mViewModelCompany) != (null);
                if (mViewModelCompanyJavaLangObjectNull) {
                    mViewModelCompany.setValue(companyInputString);
                }
            }
        }
    };
    /**
     * Same flow for countryInput and viewModel.country, local id 16. The text is dropped while the
     * view model or its country LiveData is null.
     */
    private InverseBindingListener countryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String countryInputString = TextViewBindingAdapter.getTextString(countryInput);
            MutableLiveData<String> mViewModelCountry = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelCountryJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelCountry = mViewModel.country;

                mViewModelCountryJavaLangObjectNull = (mViewModelCountry) != (null);
                if (mViewModelCountryJavaLangObjectNull) {
                    mViewModelCountry.setValue(countryInputString);
                }
            }
        }
    };
    /**
     * Same flow for descriptionInput and viewModel.description, local id 13. The text is dropped
     * while the view model or its description LiveData is null.
     */
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String descriptionInputString = TextViewBindingAdapter.getTextString(descriptionInput);
            MutableLiveData<String> mViewModelDescription = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelDescriptionJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelDescription = mViewModel.description;

                mViewModelDescriptionJavaLangObjectNull = (mViewModelDescription) != (null);
                if (mViewModelDescriptionJavaLangObjectNull) {
                    mViewModelDescription.setValue(descriptionInputString);
                }
            }
        }
    };
    /**
     * Same flow for emailInput and viewModel.email, local id 4. The text is stored as typed; no
     * format is checked here.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputString = TextViewBindingAdapter.getTextString(emailInput);
            MutableLiveData<String> mViewModelEmail = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelEmailJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelEmail = mViewModel.email;

                mViewModelEmailJavaLangObjectNull = (mViewModelEmail) != (null);
                if (mViewModelEmailJavaLangObjectNull) {
                    mViewModelEmail.setValue(emailInputString);
                }
            }
        }
    };
    /**
     * Same flow for faxInput and viewModel.fax, local id 8. The text is dropped while the view
     * model or its fax LiveData is null.
     */
    private InverseBindingListener faxInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String faxInputString = TextViewBindingAdapter.getTextString(faxInput);
            MutableLiveData<String> mViewModelFax = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelFaxJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelFax = mViewModel.fax;

                mViewModelFaxJavaLangObjectNull = (mViewModelFax) != (null);
                if (mViewModelFaxJavaLangObjectNull) {
                    mViewModelFax.setValue(faxInputString);
                }
            }
        }
    };
    /**
     * Same flow for firstNameInput and viewModel.firstName, local id 10. The text is dropped while
     * the view model or its firstName LiveData is null.
     */
    private InverseBindingListener firstNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameInputString = TextViewBindingAdapter.getTextString(firstNameInput);
            MutableLiveData<String> mViewModelFirstName = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelFirstNameJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelFirstName = mViewModel.firstName;

                mViewModelFirstNameJavaLangObjectNull = (mViewModelFirstName) != (null);
                if (mViewModelFirstNameJavaLangObjectNull) {
                    mViewModelFirstName.setValue(firstNameInputString);
                }
            }
        }
    };
    /**
     * Same flow for lastNameInput and viewModel.lastName, local id 9. The text is dropped while
     * the view model or its lastName LiveData is null.
     */
    private InverseBindingListener lastNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameInputString = TextViewBindingAdapter.getTextString(lastNameInput);
            MutableLiveData<String> mViewModelLastName = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelLastNameJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelLastName = mViewModel.lastName;

                mViewModelLastNameJavaLangObjectNull = (mViewModelLastName) != (null);
                if (mViewModelLastNameJavaLangObjectNull) {
                    mViewModelLastName.setValue(lastNameInputString);
                }
            }
        }
    };
    /**
     * Same flow for mobileInput and viewModel.mobile, local id 12. The value stays a String, so
     * any formatting the user types is kept.
     */
    private InverseBindingListener mobileInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mobileInputString = TextViewBindingAdapter.getTextString(mobileInput);
            MutableLiveData<String> mViewModelMobile = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelMobileJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelMobile = mViewModel.mobile;

                mViewModelMobileJavaLangObjectNull = (mViewModelMobile) != (null);
                if (mViewModelMobileJavaLangObjectNull) {
                    mViewModelMobile.setValue(mobileInputString);
                }
            }
        }
    };
    /**
     * Same flow for numberInput and viewModel.number, local id 14. The value is stored as a
     * String, not parsed into a number.
     */
    private InverseBindingListener numberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String numberInputString = TextViewBindingAdapter.getTextString(numberInput);
            MutableLiveData<String> mViewModelNumber = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelNumberJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelNumber = mViewModel.number;

                mViewModelNumberJavaLangObjectNull = (mViewModelNumber) != (null);
                if (mViewModelNumberJavaLangObjectNull) {
                    mViewModelNumber.setValue(numberInputString);
                }
            }
        }
    };
    /**
     * Same flow for phoneInput and viewModel.phone, local id 7. The text is dropped while the view
     * model or its phone LiveData is null.
     */
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneInputString = TextViewBindingAdapter.getTextString(phoneInput);
            MutableLiveData<String> mViewModelPhone = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelPhoneJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelPhone = mViewModel.phone;

                mViewModelPhoneJavaLangObjectNull = (mViewModelPhone) != (null);
                if (mViewModelPhoneJavaLangObjectNull) {
                    mViewModelPhone.setValue(phoneInputString);
                }
            }
        }
    };
    /**
     * Same flow for stateInput and viewModel.state, local id 2. The text is dropped while the view
     * model or its state LiveData is null.
     */
    private InverseBindingListener stateInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String stateInputString = TextViewBindingAdapter.getTextString(stateInput);
            MutableLiveData<String> mViewModelState = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelStateJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelState = mViewModel.state;

                mViewModelStateJavaLangObjectNull = (mViewModelState) != (null);
                if (mViewModelStateJavaLangObjectNull) {
                    mViewModelState.setValue(stateInputString);
                }
            }
        }
    };
    /**
     * Same flow for streetInput and viewModel.street, local id 11. The text is dropped while the
     * view model or its street LiveData is null.
     */
    private InverseBindingListener streetInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String streetInputString = TextViewBindingAdapter.getTextString(streetInput);
            MutableLiveData<String> mViewModelStreet = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelStreetJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelStreet = mViewModel.street;

                mViewModelStreetJavaLangObjectNull = (mViewModelStreet) != (null);
                if (mViewModelStreetJavaLangObjectNull) {
                    mViewModelStreet.setValue(streetInputString);
                }
            }
        }
    };
    /**
     * urlInput writes into viewModel.website, local id 18. The view and LiveData names differ, so
     * keep them paired when renaming either one.
     */
    private InverseBindingListener urlInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String urlInputString = TextViewBindingAdapter.getTextString(urlInput);
            MutableLiveData<String> mViewModelWebsite = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelWebsiteJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelWebsite = mViewModel.website;

                mViewModelWebsiteJavaLangObjectNull = (mViewModelWebsite) != (null);
                if (mViewModelWebsiteJavaLangObjectNull) {
                    mViewModelWebsite.setValue(urlInputString);
                }
            }
        }
    };
    /**
     * Same flow for zipInput and viewModel.zip, local id 0. The text is stored as typed; no format
     * is checked here.
     */
    private InverseBindingListener zipInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String zipInputString = TextViewBindingAdapter.getTextString(zipInput);
            MutableLiveData<String> mViewModelZip = null;
            IdentityGeneralTabViewModel mViewModel = GeneralIdentityBindingImpl.this.mViewModel;
            boolean mViewModelJavaLangObjectNull = false;
            boolean mViewModelZipJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {
                mViewModelZip = mViewModel.zip;

                mViewModelZipJavaLangObjectNull = (mViewModelZip) != (null);
                if (mViewModelZipJavaLangObjectNull) {
                    mViewModelZip.setValue(zipInputString);
                }
            }
        }
    };
    /**
     * Stores the new view model and marks bit 19 (0x80000). Every per-field mask in
     * executeBindings contains that bit, so the next pass re-reads all nineteen LiveData from the
     * new model and moves each observer onto them. Null is accepted: every LiveData local then
     * stays null, all observers are removed, and every input receives null text. Variable id 2
     * here matches the only id setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.IdentityGeneralTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is written under the same lock executeBindings uses to take and clear the
            // flags. The field write above happens before this lock is released, so a pass that
            // sees bit 19 also sees the new model.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(2);
        // Only schedules a pass; the views are updated later in executeBindings, not during this
        // call.
        super.requestRebind();
    }
    /**
     * One bit per reason to refresh. Bits 0 to 18 (0x1 to 0x40000) are the LiveData fields in
     * onFieldChange's local-id order. Bit 19 (0x80000) means a new view model and bit 20
     * (0x100000) means a full invalidation. It starts at -1L, every bit set, until the
     * constructor's invalidateAll replaces it with exactly 0x100000.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // The slot numbers continue from 20, after the root and the nineteen inputs, and end at
        // 41, which is why mapBindings is asked for 42 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 20);
        sViewsWithIds.put(R.id.description_input_container, 21);
        sViewsWithIds.put(R.id.folder_icon, 22);
        sViewsWithIds.put(R.id.category_container, 23);
        sViewsWithIds.put(R.id.category_input_container, 24);
        sViewsWithIds.put(R.id.account_container, 25);
        sViewsWithIds.put(R.id.name_container, 26);
        sViewsWithIds.put(R.id.email_container, 27);
        sViewsWithIds.put(R.id.url_container, 28);
        sViewsWithIds.put(R.id.button_open_site, 29);
        sViewsWithIds.put(R.id.birth_container, 30);
        // birth_input is only looked up by id here. executeBindings gives it neither setText nor a
        // text watcher, so it is not tied to any view model field by this class.
        sViewsWithIds.put(R.id.birth_input, 31);
        sViewsWithIds.put(R.id.company_container, 32);
        sViewsWithIds.put(R.id.address_container, 33);
        sViewsWithIds.put(R.id.address_2_container, 34);
        sViewsWithIds.put(R.id.city_container, 35);
        sViewsWithIds.put(R.id.state_container, 36);
        sViewsWithIds.put(R.id.country_container, 37);
        sViewsWithIds.put(R.id.phone_container, 38);
        sViewsWithIds.put(R.id.mobile_container, 39);
        sViewsWithIds.put(R.id.fax_container, 40);
        sViewsWithIds.put(R.id.comments_container, 41);
    }

    /**
     * mapBindings walks the root's view tree into a 42-slot array, using sViewsWithIds for slots
     * 20 to 41, and passes that array to the private constructor.
     */
    public GeneralIdentityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private GeneralIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable local fields, matching local ids 0 to 18 in onFieldChange
        // and updateLiveDataRegistration. Each cast picks a view by slot number, so the slots used
        // here, in sViewsWithIds and in the layout must agree, or the cast fails at runtime with
        // ClassCastException.
        super(bindingComponent, root, 19
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (android.widget.RelativeLayout) bindings[23]
            , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[18]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[16]
            , (android.widget.LinearLayout) bindings[36]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[13]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[28]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[7]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[14]
            );
        // Clears the tags of the nineteen bound inputs, and of the root below, once the views have
        // been mapped. These are the views in slots 0 to 19.
        this.accountInput.setTag(null);
        this.address2Input.setTag(null);
        this.categoryInput.setTag(null);
        this.cityInput.setTag(null);
        this.commentsInput.setTag(null);
        this.companyInput.setTag(null);
        this.countryInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.emailInput.setTag(null);
        this.faxInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        // Slot 0 is the layout's root, the same view passed in as root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileInput.setTag(null);
        this.numberInput.setTag(null);
        this.phoneInput.setTag(null);
        this.stateInput.setTag(null);
        this.streetInput.setTag(null);
        this.urlInput.setTag(null);
        this.zipInput.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Must come after every view field is assigned. The pass it schedules attaches watchers
        // to, and writes text into, all nineteen inputs, and would fail on any that were still
        // unset.
        invalidateAll();
    }

    /**
     * Assigns 0x100000 instead of OR-ing it in, which discards any pending field bits. Nothing is
     * lost, because bit 20 is part of every field mask: the pass re-reads and rewrites all inputs
     * and also re-attaches all nineteen text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any of the 21 flag bits is recorded until executeBindings takes
     * and zeroes them. The check runs under the lock that guards the flags.
     */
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
     * Accepts only variable id 2, the view model, and returns false for any other id, so a caller
     * can tell that variable does not belong to this layout. A non-null value of another type for
     * id 2 fails the cast with ClassCastException. Null passes through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((de.velmerix.passworddepot.viewModel.IdentityGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Routes a change from the LiveData observed under the given local id (0 to 18, the ids given
     * to updateLiveDataRegistration) to the handler for that field. For example, id 0 is
     * viewModel.zip and marks bit 0x1. An id outside 0 to 18 returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelZip((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAddress2((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelState((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCategory((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelComment((MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCompany((MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPhone((MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFax((MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelLastName((MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelFirstName((MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelStreet((MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelMobile((MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelDescription((MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelAccount((MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelCountry((MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelCity((MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelWebsite((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the field id that LiveData changes arrive with, marks bit 0 (0x1) and returns
     * true. Any other field id returns false and leaves the flags alone. The new value is not read
     * here; executeBindings fetches it from the view model.
     */
    private boolean onChangeViewModelZip(MutableLiveData<java.lang.String> ViewModelZip, int fieldId) {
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
    /**
     * Same rule for address2: BR._all sets bit 1 (0x2) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelAddress2(MutableLiveData<java.lang.String> ViewModelAddress2, int fieldId) {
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
    /**
     * Same rule for state: BR._all sets bit 2 (0x4) and returns true; any other field id returns
     * false.
     */
    private boolean onChangeViewModelState(MutableLiveData<java.lang.String> ViewModelState, int fieldId) {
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
    /**
     * Same rule for category: BR._all sets bit 3 (0x8) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelCategory(MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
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
    /**
     * Same rule for email: BR._all sets bit 4 (0x10) and returns true; any other field id returns
     * false.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for comment: BR._all sets bit 5 (0x20) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelComment(MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for company: BR._all sets bit 6 (0x40) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelCompany(MutableLiveData<java.lang.String> ViewModelCompany, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for phone: BR._all sets bit 7 (0x80) and returns true; any other field id returns
     * false.
     */
    private boolean onChangeViewModelPhone(MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for fax: BR._all sets bit 8 (0x100) and returns true; any other field id returns
     * false.
     */
    private boolean onChangeViewModelFax(MutableLiveData<java.lang.String> ViewModelFax, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for lastName: BR._all sets bit 9 (0x200) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelLastName(MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for firstName: BR._all sets bit 10 (0x400) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelFirstName(MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for street: BR._all sets bit 11 (0x800) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelStreet(MutableLiveData<java.lang.String> ViewModelStreet, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for mobile: BR._all sets bit 12 (0x1000) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelMobile(MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for description: BR._all sets bit 13 (0x2000) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelDescription(MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for number: BR._all sets bit 14 (0x4000) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelNumber(MutableLiveData<java.lang.String> ViewModelNumber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for account: BR._all sets bit 15 (0x8000) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelAccount(MutableLiveData<java.lang.String> ViewModelAccount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for country: BR._all sets bit 16 (0x10000) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelCountry(MutableLiveData<java.lang.String> ViewModelCountry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for city: BR._all sets bit 17 (0x20000) and returns true; any other field id
     * returns false.
     */
    private boolean onChangeViewModelCity(MutableLiveData<java.lang.String> ViewModelCity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for website: BR._all sets bit 18 (0x40000), the highest field bit, and returns
     * true; any other field id returns false.
     */
    private boolean onChangeViewModelWebsite(MutableLiveData<java.lang.String> ViewModelWebsite, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For each field whose mask matches the flag snapshot, re-registers the LiveData observer and
     * reads its value; afterwards it writes text only into inputs whose mask matches. Worked
     * example: typing in zipInput sets viewModel.zip, and onFieldChange(0) sets 0x1. Here 0x1 &
     * 0x180001 is nonzero, while every other field mask gives 0, so only zip is re-read and only
     * zipInput is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change recorded while the views
        // are being updated sets fresh bits for another pass. Without it, such a change would be
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value stays null unless its field is read. With no view model, every input whose
        // mask matches therefore receives null text.
        java.lang.String viewModelAddress2GetValue = null;
        java.lang.String viewModelStateGetValue = null;
        java.lang.String viewModelCategoryGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelCommentGetValue = null;
        java.lang.String viewModelCompanyGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelFaxGetValue = null;
        java.lang.String viewModelLastNameGetValue = null;
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelStreetGetValue = null;
        java.lang.String viewModelMobileGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.String viewModelNumberGetValue = null;
        java.lang.String viewModelAccountGetValue = null;
        java.lang.String viewModelCountryGetValue = null;
        java.lang.String viewModelCityGetValue = null;
        java.lang.String viewModelZipGetValue = null;
        MutableLiveData<java.lang.String> viewModelWebsite = null;
        MutableLiveData<java.lang.String> viewModelAddress2 = null;
        MutableLiveData<java.lang.String> viewModelState = null;
        MutableLiveData<java.lang.String> viewModelCategory = null;
        MutableLiveData<java.lang.String> viewModelEmail = null;
        MutableLiveData<java.lang.String> viewModelZip = null;
        MutableLiveData<java.lang.String> viewModelComment = null;
        MutableLiveData<java.lang.String> viewModelCompany = null;
        MutableLiveData<java.lang.String> viewModelPhone = null;
        MutableLiveData<java.lang.String> viewModelFax = null;
        MutableLiveData<java.lang.String> viewModelLastName = null;
        MutableLiveData<java.lang.String> viewModelFirstName = null;
        MutableLiveData<java.lang.String> viewModelStreet = null;
        MutableLiveData<java.lang.String> viewModelMobile = null;
        MutableLiveData<java.lang.String> viewModelDescription = null;
        MutableLiveData<java.lang.String> viewModelNumber = null;
        MutableLiveData<java.lang.String> viewModelAccount = null;
        MutableLiveData<java.lang.String> viewModelCountry = null;
        // Read without the lock. Because setViewModel writes this field before it takes the lock
        // to set bit 19, a pass that sees that bit also sees the new model.
        de.velmerix.passworddepot.viewModel.IdentityGeneralTabViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.String> viewModelCity = null;
        java.lang.String viewModelWebsiteGetValue = null;

        // 0x1fffff covers bits 0 to 20, so this block runs whenever any flag was set; with an
        // all-clear snapshot nothing is read or registered.
        if ((dirtyFlags & 0x1fffffL) != 0) {

                // All nineteen LiveData references are fetched whenever any bit is set, even if
                // only one field changed. Only the registration and getValue steps below are
                // filtered by mask.
                if (viewModel != null) {
                    // read viewModel.zip
                    viewModelZip = viewModel.zip;
                    // read viewModel.address2
                    viewModelAddress2 = viewModel.address2;
                    // read viewModel.state
                    viewModelState = viewModel.state;
                    // read viewModel.category
                    viewModelCategory = viewModel.category;
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                    // read viewModel.comment
                    viewModelComment = viewModel.comment;
                    // read viewModel.company
                    viewModelCompany = viewModel.company;
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                    // read viewModel.fax
                    viewModelFax = viewModel.fax;
                    // read viewModel.lastName
                    viewModelLastName = viewModel.lastName;
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.firstName;
                    // read viewModel.street
                    viewModelStreet = viewModel.street;
                    // read viewModel.mobile
                    viewModelMobile = viewModel.mobile;
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                    // read viewModel.number
                    viewModelNumber = viewModel.number;
                    // read viewModel.account
                    viewModelAccount = viewModel.account;
                    // read viewModel.country
                    viewModelCountry = viewModel.country;
                    // read viewModel.city
                    viewModelCity = viewModel.city;
                    // read viewModel.website
                    viewModelWebsite = viewModel.website;
                }

                // 0x180001 combines bit 20 (full invalidation), bit 19 (new view model) and bit 0
                // (zip). updateLiveDataRegistration observes viewModelZip under local id 0 and
                // replaces any LiveData held earlier at that id; a null LiveData just removes the
                // observer.
                if ((dirtyFlags & 0x180001L) != 0) {
                        updateLiveDataRegistration(0, viewModelZip);

                        // getValue returns null while the LiveData holds no value, and that null
                        // is passed on to setText.
                        if (viewModelZip != null) {
                            // read viewModel.zip.getValue()
                            viewModelZipGetValue = viewModelZip.getValue();
                        }
                }
                // Mask 0x180002: bits 20 and 19 plus bit 1. viewModel.address2 is registered under
                // local id 1 and its value is read.
                if ((dirtyFlags & 0x180002L) != 0) {
                        updateLiveDataRegistration(1, viewModelAddress2);

                        if (viewModelAddress2 != null) {
                            // read viewModel.address2.getValue()
                            viewModelAddress2GetValue = viewModelAddress2.getValue();
                        }
                }
                // Mask 0x180004: bits 20 and 19 plus bit 2. viewModel.state is registered under
                // local id 2 and its value is read.
                if ((dirtyFlags & 0x180004L) != 0) {
                        updateLiveDataRegistration(2, viewModelState);

                        if (viewModelState != null) {
                            // read viewModel.state.getValue()
                            viewModelStateGetValue = viewModelState.getValue();
                        }
                }
                // Mask 0x180008: bits 20 and 19 plus bit 3. viewModel.category is registered under
                // local id 3 and its value is read.
                if ((dirtyFlags & 0x180008L) != 0) {
                        updateLiveDataRegistration(3, viewModelCategory);

                        if (viewModelCategory != null) {
                            // read viewModel.category.getValue()
                            viewModelCategoryGetValue = viewModelCategory.getValue();
                        }
                }
                // Mask 0x180010: bits 20 and 19 plus bit 4. viewModel.email is registered under
                // local id 4 and its value is read.
                if ((dirtyFlags & 0x180010L) != 0) {
                        updateLiveDataRegistration(4, viewModelEmail);

                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }
                }
                // Mask 0x180020: bits 20 and 19 plus bit 5. viewModel.comment is registered under
                // local id 5 and its value is read.
                if ((dirtyFlags & 0x180020L) != 0) {
                        updateLiveDataRegistration(5, viewModelComment);

                        if (viewModelComment != null) {
                            // read viewModel.comment.getValue()
                            viewModelCommentGetValue = viewModelComment.getValue();
                        }
                }
                // Mask 0x180040: bits 20 and 19 plus bit 6. viewModel.company is registered under
                // local id 6 and its value is read.
                if ((dirtyFlags & 0x180040L) != 0) {
                        updateLiveDataRegistration(6, viewModelCompany);

                        if (viewModelCompany != null) {
                            // read viewModel.company.getValue()
                            viewModelCompanyGetValue = viewModelCompany.getValue();
                        }
                }
                // Mask 0x180080: bits 20 and 19 plus bit 7. viewModel.phone is registered under
                // local id 7 and its value is read.
                if ((dirtyFlags & 0x180080L) != 0) {
                        updateLiveDataRegistration(7, viewModelPhone);

                        if (viewModelPhone != null) {
                            // read viewModel.phone.getValue()
                            viewModelPhoneGetValue = viewModelPhone.getValue();
                        }
                }
                // Mask 0x180100: bits 20 and 19 plus bit 8. viewModel.fax is registered under
                // local id 8 and its value is read.
                if ((dirtyFlags & 0x180100L) != 0) {
                        updateLiveDataRegistration(8, viewModelFax);

                        if (viewModelFax != null) {
                            // read viewModel.fax.getValue()
                            viewModelFaxGetValue = viewModelFax.getValue();
                        }
                }
                // Mask 0x180200: bits 20 and 19 plus bit 9. viewModel.lastName is registered under
                // local id 9 and its value is read.
                if ((dirtyFlags & 0x180200L) != 0) {
                        updateLiveDataRegistration(9, viewModelLastName);

                        if (viewModelLastName != null) {
                            // read viewModel.lastName.getValue()
                            viewModelLastNameGetValue = viewModelLastName.getValue();
                        }
                }
                // Mask 0x180400: bits 20 and 19 plus bit 10. viewModel.firstName is registered
                // under local id 10 and its value is read.
                if ((dirtyFlags & 0x180400L) != 0) {
                        updateLiveDataRegistration(10, viewModelFirstName);

                        if (viewModelFirstName != null) {
                            // read viewModel.firstName.getValue()
                            viewModelFirstNameGetValue = viewModelFirstName.getValue();
                        }
                }
                // Mask 0x180800: bits 20 and 19 plus bit 11. viewModel.street is registered under
                // local id 11 and its value is read.
                if ((dirtyFlags & 0x180800L) != 0) {
                        updateLiveDataRegistration(11, viewModelStreet);

                        if (viewModelStreet != null) {
                            // read viewModel.street.getValue()
                            viewModelStreetGetValue = viewModelStreet.getValue();
                        }
                }
                // Mask 0x181000: bits 20 and 19 plus bit 12. viewModel.mobile is registered under
                // local id 12 and its value is read.
                if ((dirtyFlags & 0x181000L) != 0) {
                        updateLiveDataRegistration(12, viewModelMobile);

                        if (viewModelMobile != null) {
                            // read viewModel.mobile.getValue()
                            viewModelMobileGetValue = viewModelMobile.getValue();
                        }
                }
                // Mask 0x182000: bits 20 and 19 plus bit 13. viewModel.description is registered
                // under local id 13 and its value is read.
                if ((dirtyFlags & 0x182000L) != 0) {
                        updateLiveDataRegistration(13, viewModelDescription);

                        if (viewModelDescription != null) {
                            // read viewModel.description.getValue()
                            viewModelDescriptionGetValue = viewModelDescription.getValue();
                        }
                }
                // Mask 0x184000: bits 20 and 19 plus bit 14. viewModel.number is registered under
                // local id 14 and its value is read.
                if ((dirtyFlags & 0x184000L) != 0) {
                        updateLiveDataRegistration(14, viewModelNumber);

                        if (viewModelNumber != null) {
                            // read viewModel.number.getValue()
                            viewModelNumberGetValue = viewModelNumber.getValue();
                        }
                }
                // Mask 0x188000: bits 20 and 19 plus bit 15. viewModel.account is registered under
                // local id 15 and its value is read.
                if ((dirtyFlags & 0x188000L) != 0) {
                        updateLiveDataRegistration(15, viewModelAccount);

                        if (viewModelAccount != null) {
                            // read viewModel.account.getValue()
                            viewModelAccountGetValue = viewModelAccount.getValue();
                        }
                }
                // Mask 0x190000: bits 20 and 19 plus bit 16. viewModel.country is registered under
                // local id 16 and its value is read.
                if ((dirtyFlags & 0x190000L) != 0) {
                        updateLiveDataRegistration(16, viewModelCountry);

                        if (viewModelCountry != null) {
                            // read viewModel.country.getValue()
                            viewModelCountryGetValue = viewModelCountry.getValue();
                        }
                }
                // Mask 0x1a0000: bits 20 and 19 plus bit 17. viewModel.city is registered under
                // local id 17 and its value is read.
                if ((dirtyFlags & 0x1a0000L) != 0) {
                        updateLiveDataRegistration(17, viewModelCity);

                        if (viewModelCity != null) {
                            // read viewModel.city.getValue()
                            viewModelCityGetValue = viewModelCity.getValue();
                        }
                }
                // Mask 0x1c0000: bits 20 and 19 plus bit 18, the highest field bit.
                // viewModel.website is registered under local id 18 and its value is read.
                if ((dirtyFlags & 0x1c0000L) != 0) {
                        updateLiveDataRegistration(18, viewModelWebsite);

                        if (viewModelWebsite != null) {
                            // read viewModel.website.getValue()
                            viewModelWebsiteGetValue = viewModelWebsite.getValue();
                        }
                }
        }
        // Uses the same mask 0x188000 as the read above, so accountInput is written exactly when
        // its value was fetched. On a full pass this write comes before the watchers are attached,
        // so it does not call the account listener.
        if ((dirtyFlags & 0x188000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, viewModelAccountGetValue);
        }
        // Watchers are attached only on a full invalidation (bit 20), which comes from the
        // constructor or from invalidateAll, and not when only the view model changes. The
        // listeners read mViewModel each time they fire, so they follow a new model without being
        // attached again.
        if ((dirtyFlags & 0x100000L) != 0) {

            // Only the inverse listener is supplied; the three callback slots are null. The
            // adapter drops the watcher it tracked earlier on the view before adding the new one,
            // so repeated invalidateAll calls leave one watcher per input.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address2Input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, address2InputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, countryInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.faxInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, faxInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stateInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, streetInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipInputandroidTextAttrChanged);
        }
        // From here on, text is written after the watchers are attached. On a full pass, a text
        // that differs from the view's current text fires address2's listener, which stores that
        // same string back into viewModel.address2.
        if ((dirtyFlags & 0x180002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address2Input, viewModelAddress2GetValue);
        }
        // Mask 0x180008 matches the category read, so categoryInput gets the value fetched from
        // viewModel.category.
        if ((dirtyFlags & 0x180008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
        }
        // Mask 0x1a0000 matches the city read, so cityInput gets the value fetched from
        // viewModel.city.
        if ((dirtyFlags & 0x1a0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, viewModelCityGetValue);
        }
        // Mask 0x180020 matches the comment read, so commentsInput shows viewModel.comment.
        if ((dirtyFlags & 0x180020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, viewModelCommentGetValue);
        }
        // Mask 0x180040 matches the company read, so companyInput gets the value fetched from
        // viewModel.company.
        if ((dirtyFlags & 0x180040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyInput, viewModelCompanyGetValue);
        }
        // Mask 0x190000 matches the country read, so countryInput gets the value fetched from
        // viewModel.country.
        if ((dirtyFlags & 0x190000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryInput, viewModelCountryGetValue);
        }
        // Mask 0x182000 matches the description read, so descriptionInput gets the value fetched
        // from viewModel.description.
        if ((dirtyFlags & 0x182000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        // Mask 0x180010 matches the email read, so emailInput gets the value fetched from
        // viewModel.email.
        if ((dirtyFlags & 0x180010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
        }
        // Mask 0x180100 matches the fax read, so faxInput gets the value fetched from
        // viewModel.fax.
        if ((dirtyFlags & 0x180100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faxInput, viewModelFaxGetValue);
        }
        // Mask 0x180400 matches the firstName read, so firstNameInput gets the value fetched from
        // viewModel.firstName.
        if ((dirtyFlags & 0x180400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        // Mask 0x180200 matches the lastName read, so lastNameInput gets the value fetched from
        // viewModel.lastName.
        if ((dirtyFlags & 0x180200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastNameGetValue);
        }
        // Mask 0x181000 matches the mobile read, so mobileInput gets the value fetched from
        // viewModel.mobile.
        if ((dirtyFlags & 0x181000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileInput, viewModelMobileGetValue);
        }
        // Mask 0x184000 matches the number read, so numberInput gets the value fetched from
        // viewModel.number.
        if ((dirtyFlags & 0x184000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberInput, viewModelNumberGetValue);
        }
        // Mask 0x180080 matches the phone read, so phoneInput gets the value fetched from
        // viewModel.phone.
        if ((dirtyFlags & 0x180080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGetValue);
        }
        // Mask 0x180004 matches the state read, so stateInput gets the value fetched from
        // viewModel.state.
        if ((dirtyFlags & 0x180004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateInput, viewModelStateGetValue);
        }
        // Mask 0x180800 matches the street read, so streetInput gets the value fetched from
        // viewModel.street.
        if ((dirtyFlags & 0x180800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetInput, viewModelStreetGetValue);
        }
        // Mask 0x1c0000 matches the website read, so urlInput shows viewModel.website.
        if ((dirtyFlags & 0x1c0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlInput, viewModelWebsiteGetValue);
        }
        // Mask 0x180001 matches the zip read, so zipInput gets the value fetched from
        // viewModel.zip. This is the last write of the pass; any flags set during it are left for
        // the next pass.
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, viewModelZipGetValue);
        }
    }
}
