/*
 * Keeps thirteen text inputs of a scrollable license form in two-way sync with thirteen
 * MutableLiveData<String> fields of a LicenseGeneralTabViewModel. Outward, each field owns one bit
 * in the shared mDirtyFlags mask. A LiveData change arrives in onFieldChange and sets that field's
 * bit, setViewModel sets a bit that makes every field be re-read, and invalidateAll sets a bit
 * that also attaches the text watchers. executeBindings then takes and clears the mask under a
 * lock and pushes only the affected values into the views. Inward, one InverseBindingListener per
 * input copies typed text back into the matching LiveData, and these listeners are attached only
 * in a pass that follows invalidateAll, which the constructor calls as its last step.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.LicenseGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Slots 1 to 13 of the bindings array hold the inputs whose text is bound. Slot 0 is the root
 * ScrollView, and slots 14 to 36 are views found by id only, so the mapped array has 37 entries.
 */
public class GeneralLicenseBindingImpl extends GeneralLicenseBinding  {

    /**
     * Null because no included binding layouts are registered; it is passed as is to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array for views that take part in no binding
     * expression but still get a field in the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 14, right after the root at 0 and the thirteen bound inputs at 1
        // to 13, and end at 36, which is why mapBindings is asked for 37 slots. For example,
        // description_container lands in slot 14 and comments_container in slot 36.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_container, 14);
        sViewsWithIds.put(R.id.description_input_container, 15);
        sViewsWithIds.put(R.id.folder_icon, 16);
        sViewsWithIds.put(R.id.category_container, 17);
        sViewsWithIds.put(R.id.category_input_container, 18);
        sViewsWithIds.put(R.id.product_container, 19);
        sViewsWithIds.put(R.id.version_container, 20);
        sViewsWithIds.put(R.id.registered_name_container, 21);
        sViewsWithIds.put(R.id.email_container, 22);
        sViewsWithIds.put(R.id.license_container, 23);
        sViewsWithIds.put(R.id.additional_key_container, 24);
        sViewsWithIds.put(R.id.url_container, 25);
        // The open-site button gets an id slot but no listener or bound value in this class.
        sViewsWithIds.put(R.id.button_open_site, 26);
        sViewsWithIds.put(R.id.username_container, 27);
        sViewsWithIds.put(R.id.password_container, 28);
        sViewsWithIds.put(R.id.purchase_date_container, 29);
        // The date inputs in slots 30 and 33 and the switches in slots 31 and 34 are plain id
        // lookups. Unlike the other text inputs, this class neither sets their text or state from
        // the view model nor writes them back.
        sViewsWithIds.put(R.id.purchase_date_input, 30);
        sViewsWithIds.put(R.id.purchase_switch, 31);
        sViewsWithIds.put(R.id.expires_date_container, 32);
        sViewsWithIds.put(R.id.expire_date_input, 33);
        sViewsWithIds.put(R.id.expire_switch, 34);
        sViewsWithIds.put(R.id.order_container, 35);
        sViewsWithIds.put(R.id.comments_container, 36);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener additionalKeyInputListener = new InverseBindingListener() {
        // Runs when the additional-key input's text changes. It reads the current text and writes
        // it into viewModel.additionalKey, the reverse of the setText done in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.additionalKey.getValue()
            String viewModelAdditionalKeyGetValue = TextViewBindingAdapter.getTextString(additionalKeyInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            // With no view model set, the typed text is not stored anywhere.
            if (viewModel != null) {
                // viewModel.additionalKey != null
                MutableLiveData<String> viewModelAdditionalKey = viewModel.additionalKey;
                // A null LiveData field is skipped the same way, so a view model that has not
                // created this field ignores the input.
                if (viewModelAdditionalKey != null) {
                    // setValue notifies observers, including this binding's own registration in
                    // slot 10. That registration sets dirty bit 0x400 and leads to a pass that
                    // sets the same text again. LiveData.setValue must run on the main thread,
                    // where text-change callbacks of views are delivered.
                    viewModelAdditionalKey.setValue(viewModelAdditionalKeyGetValue);
                }
            }
        }
    };
    /**
     * Same pattern as the additional-key listener, for categoryInput and viewModel.category, which
     * is observed in slot 1 with bit 0x2.
     */
    private InverseBindingListener categoryInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.category.getValue()
            String viewModelCategoryGetValue = TextViewBindingAdapter.getTextString(categoryInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.category != null
                MutableLiveData<String> viewModelCategory = viewModel.category;
                if (viewModelCategory != null) {
                    viewModelCategory.setValue(viewModelCategoryGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for commentsInput and viewModel.comment, which is observed in slot 6 with bit
     * 0x40; note the input and field names differ.
     */
    private InverseBindingListener commentsInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.getValue()
            String viewModelCommentGetValue = TextViewBindingAdapter.getTextString(commentsInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.comment != null
                MutableLiveData<String> viewModelComment = viewModel.comment;
                if (viewModelComment != null) {
                    viewModelComment.setValue(viewModelCommentGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for descriptionInput and viewModel.description, observed in slot 7 with bit
     * 0x80.
     */
    private InverseBindingListener descriptionInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            String viewModelDescriptionGetValue = TextViewBindingAdapter.getTextString(descriptionInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.description != null
                MutableLiveData<String> viewModelDescription = viewModel.description;
                if (viewModelDescription != null) {
                    viewModelDescription.setValue(viewModelDescriptionGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for emailInput and viewModel.email, observed in slot 5 with bit 0x20.
     */
    private InverseBindingListener emailInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            String viewModelEmailGetValue = TextViewBindingAdapter.getTextString(emailInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.email != null
                MutableLiveData<String> viewModelEmail = viewModel.email;
                if (viewModelEmail != null) {
                    viewModelEmail.setValue(viewModelEmailGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for licenseInput and viewModel.license, observed in slot 0 with bit 0x1.
     */
    private InverseBindingListener licenseInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.license.getValue()
            String viewModelLicenseGetValue = TextViewBindingAdapter.getTextString(licenseInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.license != null
                MutableLiveData<String> viewModelLicense = viewModel.license;
                if (viewModelLicense != null) {
                    viewModelLicense.setValue(viewModelLicenseGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for orderInput and viewModel.order, observed in slot 8 with bit 0x100.
     */
    private InverseBindingListener orderInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.order.getValue()
            String viewModelOrderGetValue = TextViewBindingAdapter.getTextString(orderInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.order != null
                MutableLiveData<String> viewModelOrder = viewModel.order;
                if (viewModelOrder != null) {
                    viewModelOrder.setValue(viewModelOrderGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for passwordInput and viewModel.password, observed in slot 9 with bit 0x200.
     */
    private InverseBindingListener passwordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            String viewModelPasswordGetValue = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.password != null
                MutableLiveData<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(viewModelPasswordGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for productInput and viewModel.product, observed in slot 12 with bit 0x1000.
     */
    private InverseBindingListener productInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.product.getValue()
            String viewModelProductGetValue = TextViewBindingAdapter.getTextString(productInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.product != null
                MutableLiveData<String> viewModelProduct = viewModel.product;
                if (viewModelProduct != null) {
                    viewModelProduct.setValue(viewModelProductGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for registeredNameInput and viewModel.registeredName, observed in slot 4 with
     * bit 0x10.
     */
    private InverseBindingListener registeredNameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.registeredName.getValue()
            String viewModelRegisteredNameGetValue = TextViewBindingAdapter.getTextString(registeredNameInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.registeredName != null
                MutableLiveData<String> viewModelRegisteredName = viewModel.registeredName;
                if (viewModelRegisteredName != null) {
                    viewModelRegisteredName.setValue(viewModelRegisteredNameGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for urlInput and viewModel.url, observed in slot 3 with bit 0x8.
     */
    private InverseBindingListener urlInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.url.getValue()
            String viewModelUrlGetValue = TextViewBindingAdapter.getTextString(urlInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.url != null
                MutableLiveData<String> viewModelUrl = viewModel.url;
                if (viewModelUrl != null) {
                    viewModelUrl.setValue(viewModelUrlGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for usernameInput and viewModel.username, observed in slot 11 with bit 0x800.
     */
    private InverseBindingListener usernameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.getValue()
            String viewModelUsernameGetValue = TextViewBindingAdapter.getTextString(usernameInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.username != null
                MutableLiveData<String> viewModelUsername = viewModel.username;
                if (viewModelUsername != null) {
                    viewModelUsername.setValue(viewModelUsernameGetValue);
                }
            }
        }
    };
    /**
     * Same pattern for versionInput and viewModel.version, observed in slot 2 with bit 0x4.
     */
    private InverseBindingListener versionInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.version.getValue()
            String viewModelVersionGetValue = TextViewBindingAdapter.getTextString(versionInput);
            // viewModel != null
            LicenseGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.version != null
                MutableLiveData<String> viewModelVersion = viewModel.version;
                if (viewModelVersion != null) {
                    viewModelVersion.setValue(viewModelVersionGetValue);
                }
            }
        }
    };

    /**
     * Walks the view tree under root and fills a 37-entry array, with bound views found by their
     * binding tags and the rest by the ids in sViewsWithIds, then hands the array to the private
     * constructor.
     */
    public GeneralLicenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The 13 passed to the base class is the number of observable field slots, matching the
     * localFieldId values 0 to 12 used by onFieldChange and updateLiveDataRegistration. Each cast
     * takes one slot in the base constructor's parameter order, so a slot number must stay paired
     * with its view type. For example, bindings[24] is additional_key_container from sViewsWithIds
     * and is cast to TextInputLayout.
     */
    private GeneralLicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (TextInputLayout) bindings[24]
            , (UserInteractionTextInputEditText) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[17]
            , (UserInteractionAutoCompleteTextView) bindings[2]
            , (TextInputLayout) bindings[18]
            , (TextInputLayout) bindings[36]
            , (UserInteractionTextInputEditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (UserInteractionTextInputEditText) bindings[1]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[22]
            , (UserInteractionTextInputEditText) bindings[6]
            , (UserInteractionTextInputEditText) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (TextInputLayout) bindings[23]
            , (UserInteractionTextInputEditText) bindings[7]
            , (TextInputLayout) bindings[35]
            , (UserInteractionTextInputEditText) bindings[12]
            , (TextInputLayout) bindings[28]
            , (UserInteractionTextInputEditText) bindings[11]
            , (TextInputLayout) bindings[19]
            , (UserInteractionTextInputEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[29]
            , (UserInteractionTextInputEditText) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (TextInputLayout) bindings[21]
            , (UserInteractionTextInputEditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (UserInteractionTextInputEditText) bindings[9]
            , (TextInputLayout) bindings[27]
            , (UserInteractionTextInputEditText) bindings[10]
            , (TextInputLayout) bindings[20]
            , (UserInteractionTextInputEditText) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each bound input, now that each input is
        // held in a field.
        this.additionalKeyInput.setTag(null);
        this.categoryInput.setTag(null);
        this.commentsInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.emailInput.setTag(null);
        this.licenseInput.setTag(null);
        // The root ScrollView is kept only in mboundView0 and is not passed to the base class; its
        // tag is cleared like those of the inputs.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.orderInput.setTag(null);
        this.passwordInput.setTag(null);
        this.productInput.setTag(null);
        this.registeredNameInput.setTag(null);
        this.urlInput.setTag(null);
        this.usernameInput.setTag(null);
        this.versionInput.setTag(null);
        // Marks the root view as belonging to this binding so the binding can later be found from
        // the view.
        setRootTag(root);
        // Sets dirty bit 0x4000 and requests the first pass. That pass attaches all thirteen text
        // watchers and, because every field mask includes 0x4000, loads every field's current
        // value.
        invalidateAll();
    }

    /**
     * Replaces the pending flags with only bit 0x4000 instead of adding to them. This still gives
     * a full refresh because each field check in executeBindings includes 0x4000 in its mask; for
     * example, 0x4000 & 0x6001 is nonzero, so license is re-read.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings taking and clearing it at the same
        // moment.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the pass end up in one pass.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones start value of mDirtyFlags.
     * executeBindings resets the mask to zero, after which this returns false until a field
     * change, setViewModel or invalidateAll sets a bit again.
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
     * Setter for callers that only know variable ids. Id 2 is the view model and is routed to
     * setViewModel; any other id is ignored and reported with false so the caller can tell it was
     * not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((LicenseGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before setting bit 0x2000, so the next pass reads fields from it.
     * Each of the thirteen field masks includes 0x2000, so all fields are re-read and
     * re-registered. The text watchers are not attached again because 0x4000 is not set. Null is
     * allowed: every field then reads as null.
     */
    @Override
    public void setViewModel(@Nullable LicenseGeneralTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells listeners of this binding that property id 2, the same id setVariable accepts, has
        // changed.
        notifyPropertyChanged(2);
        // Schedules the pass through the base class's requestRebind so the new view model's values
        // reach the views.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData registered under localFieldId changes. The ids 0 to 12 must
     * match the indexes passed to updateLiveDataRegistration in executeBindings; for example, slot
     * 4 is registeredName. Returns true only when a dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLicense((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCategory((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVersion((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelUrl((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelRegisteredName((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelComment((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelOrder((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelAdditionalKey((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeViewModelUsername((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangeViewModelProduct((MutableLiveData<String>) object, fieldId);
        }
        // Ids outside 0 to 12 do not belong to this binding, so nothing is marked.
        return false;
    }
    /**
     * Sets bit 0x1, the license flag. Only the catch-all id BR._all is accepted, which is the id a
     * LiveData change is reported with. Any other id returns false without marking anything.
     */
    private boolean onChangeViewModelLicense(MutableLiveData<String> ViewModelLicense, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets category bit 0x2, under the same BR._all rule as the license handler.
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
     * Sets version bit 0x4, under the same BR._all rule.
     */
    private boolean onChangeViewModelVersion(MutableLiveData<String> ViewModelVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets url bit 0x8, under the same BR._all rule.
     */
    private boolean onChangeViewModelUrl(MutableLiveData<String> ViewModelUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets registeredName bit 0x10, under the same BR._all rule.
     */
    private boolean onChangeViewModelRegisteredName(MutableLiveData<String> ViewModelRegisteredName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets email bit 0x20, under the same BR._all rule.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets comment bit 0x40, under the same BR._all rule.
     */
    private boolean onChangeViewModelComment(MutableLiveData<String> ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets description bit 0x80, under the same BR._all rule.
     */
    private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets order bit 0x100, under the same BR._all rule.
     */
    private boolean onChangeViewModelOrder(MutableLiveData<String> ViewModelOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets password bit 0x200, under the same BR._all rule.
     */
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets additionalKey bit 0x400, under the same BR._all rule.
     */
    private boolean onChangeViewModelAdditionalKey(MutableLiveData<String> ViewModelAdditionalKey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets username bit 0x800, under the same BR._all rule.
     */
    private boolean onChangeViewModelUsername(MutableLiveData<String> ViewModelUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets product bit 0x1000, under the same BR._all rule.
     */
    private boolean onChangeViewModelProduct(MutableLiveData<String> ViewModelProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It snapshots the dirty bits, then re-reads and
     * re-registers only the fields whose own bit, the view-model bit 0x2000 or the invalidate bit
     * 0x4000 is set. It then sets those inputs' texts and, after an invalidation, attaches the
     * text watchers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy-and-clear happens under the same lock the setters use, so a bit set while this
        // pass runs is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelAdditionalKeyGetValue = null;
        java.lang.String ViewModelUsernameGetValue = null;
        java.lang.String ViewModelLicenseGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory = null;
        java.lang.String ViewModelRegisteredNameGetValue = null;
        java.lang.String ViewModelProductGetValue = null;
        java.lang.String ViewModelEmailGetValue = null;
        java.lang.String ViewModelCommentGetValue = null;
        java.lang.String ViewModelOrderGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProduct = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription = null;
        java.lang.String ViewModelUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAdditionalKey = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLicense = null;
        java.lang.String ViewModelVersionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername = null;
        java.lang.String ViewModelDescriptionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersion = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrder = null;
        java.lang.String ViewModelCategoryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRegisteredName = null;
        java.lang.String ViewModelPasswordGetValue = null;
        // Reads the view model once into a local, so every field in this pass comes from the same
        // instance.
        LicenseGeneralTabViewModel viewModel = mViewModel;

        // 0x7fff covers bits 0 to 14, every flag this binding uses. With none of them set, all
        // reads are skipped, and every setText below is skipped too because each of its masks lies
        // inside 0x7fff.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // License group: its own bit 0x1 plus the view-model bit 0x2000 and the invalidate bit
            // 0x4000. For example, after onChangeViewModelLicense the snapshot is 0x1, and 0x1 &
            // 0x6001 = 0x1, so only this block and the license setText run.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.license
                        ViewModelLicense = viewModel.license;
                    }
                    // Re-points slot 0 at the LiveData the current view model holds, which is null
                    // when there is no view model. Later value changes in that LiveData come back
                    // through onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, ViewModelLicense);


                    // A missing view model or field leaves the value null, and setText below then
                    // writes null into the input.
                    if (ViewModelLicense != null) {
                        // read viewModel.license.getValue()
                        ViewModelLicenseGetValue = ViewModelLicense.getValue();
                    }
            }
            // Category group, bit 0x2 plus the two shared bits, registered in slot 1.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        ViewModelCategory = viewModel.category;
                    }
                    updateLiveDataRegistration(1, ViewModelCategory);


                    if (ViewModelCategory != null) {
                        // read viewModel.category.getValue()
                        ViewModelCategoryGetValue = ViewModelCategory.getValue();
                    }
            }
            // Version group, bit 0x4 plus the two shared bits, registered in slot 2.
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.version
                        ViewModelVersion = viewModel.version;
                    }
                    updateLiveDataRegistration(2, ViewModelVersion);


                    if (ViewModelVersion != null) {
                        // read viewModel.version.getValue()
                        ViewModelVersionGetValue = ViewModelVersion.getValue();
                    }
            }
            // Url group, bit 0x8 plus the two shared bits, registered in slot 3.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        ViewModelUrl = viewModel.url;
                    }
                    updateLiveDataRegistration(3, ViewModelUrl);


                    if (ViewModelUrl != null) {
                        // read viewModel.url.getValue()
                        ViewModelUrlGetValue = ViewModelUrl.getValue();
                    }
            }
            // RegisteredName group, bit 0x10 plus the two shared bits, registered in slot 4.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.registeredName
                        ViewModelRegisteredName = viewModel.registeredName;
                    }
                    updateLiveDataRegistration(4, ViewModelRegisteredName);


                    if (ViewModelRegisteredName != null) {
                        // read viewModel.registeredName.getValue()
                        ViewModelRegisteredNameGetValue = ViewModelRegisteredName.getValue();
                    }
            }
            // Email group, bit 0x20 plus the two shared bits, registered in slot 5.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        ViewModelEmail = viewModel.email;
                    }
                    updateLiveDataRegistration(5, ViewModelEmail);


                    if (ViewModelEmail != null) {
                        // read viewModel.email.getValue()
                        ViewModelEmailGetValue = ViewModelEmail.getValue();
                    }
            }
            // Comment group, bit 0x40 plus the two shared bits, registered in slot 6.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        ViewModelComment = viewModel.comment;
                    }
                    updateLiveDataRegistration(6, ViewModelComment);


                    if (ViewModelComment != null) {
                        // read viewModel.comment.getValue()
                        ViewModelCommentGetValue = ViewModelComment.getValue();
                    }
            }
            // Description group, bit 0x80 plus the two shared bits, registered in slot 7.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        ViewModelDescription = viewModel.description;
                    }
                    updateLiveDataRegistration(7, ViewModelDescription);


                    if (ViewModelDescription != null) {
                        // read viewModel.description.getValue()
                        ViewModelDescriptionGetValue = ViewModelDescription.getValue();
                    }
            }
            // Order group, bit 0x100 plus the two shared bits, registered in slot 8.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.order
                        ViewModelOrder = viewModel.order;
                    }
                    updateLiveDataRegistration(8, ViewModelOrder);


                    if (ViewModelOrder != null) {
                        // read viewModel.order.getValue()
                        ViewModelOrderGetValue = ViewModelOrder.getValue();
                    }
            }
            // Password group, bit 0x200 plus the two shared bits, registered in slot 9.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        ViewModelPassword = viewModel.password;
                    }
                    updateLiveDataRegistration(9, ViewModelPassword);


                    if (ViewModelPassword != null) {
                        // read viewModel.password.getValue()
                        ViewModelPasswordGetValue = ViewModelPassword.getValue();
                    }
            }
            // AdditionalKey group, bit 0x400 plus the two shared bits, registered in slot 10.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.additionalKey
                        ViewModelAdditionalKey = viewModel.additionalKey;
                    }
                    updateLiveDataRegistration(10, ViewModelAdditionalKey);


                    if (ViewModelAdditionalKey != null) {
                        // read viewModel.additionalKey.getValue()
                        ViewModelAdditionalKeyGetValue = ViewModelAdditionalKey.getValue();
                    }
            }
            // Username group, bit 0x800 plus the two shared bits, registered in slot 11.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        ViewModelUsername = viewModel.username;
                    }
                    updateLiveDataRegistration(11, ViewModelUsername);


                    if (ViewModelUsername != null) {
                        // read viewModel.username.getValue()
                        ViewModelUsernameGetValue = ViewModelUsername.getValue();
                    }
            }
            // The product mask 0x7000 is 0x1000 | 0x2000 | 0x4000. It looks different from the
            // others only because product's own bit 12 sits next to the two shared bits, and it is
            // registered in slot 12.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.product
                        ViewModelProduct = viewModel.product;
                    }
                    updateLiveDataRegistration(12, ViewModelProduct);


                    if (ViewModelProduct != null) {
                        // read viewModel.product.getValue()
                        ViewModelProductGetValue = ViewModelProduct.getValue();
                    }
            }
        }
        // Each setText is guarded by the same mask as the read above it, so the value passed in
        // was computed in this pass. TextViewBindingAdapter.setText leaves the view alone when its
        // text already matches, which stops the write-back from an inverse listener from looping.
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.additionalKeyInput, ViewModelAdditionalKeyGetValue);
        }
        // Bit 0x4000 comes from invalidateAll, so watchers are attached in the first pass and
        // again after any later invalidateAll, but not after setViewModel or a field change.
        if ((dirtyFlags & 0x4000L) != 0) {

            // No before, on or after text callbacks are passed, only the inverse listener, which
            // the adapter calls once the text has changed. Each listener must go to its own input,
            // or one field's text would be written into another field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.additionalKeyInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, additionalKeyInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.licenseInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, licenseInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.orderInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, orderInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.productInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.registeredNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, registeredNameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.versionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, versionInputListener);
        }
        // The remaining inputs get their text the same way. Their order among themselves does not
        // matter, since each setText touches only one view.
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, ViewModelCategoryGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsInput, ViewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, ViewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, ViewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseInput, ViewModelLicenseGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderInput, ViewModelOrderGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, ViewModelPasswordGetValue);
        }
        // Product again uses 0x7000, its own bit plus the two shared ones.
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productInput, ViewModelProductGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registeredNameInput, ViewModelRegisteredNameGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlInput, ViewModelUrlGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, ViewModelUsernameGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // After setViewModel with null, every group's mask matches, so each bound input, this
            // one included, has its text set from a null value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionInput, ViewModelVersionGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.license
        flag 1 (0x2L): viewModel.category
        flag 2 (0x4L): viewModel.version
        flag 3 (0x8L): viewModel.url
        flag 4 (0x10L): viewModel.registeredName
        flag 5 (0x20L): viewModel.email
        flag 6 (0x40L): viewModel.comment
        flag 7 (0x80L): viewModel.description
        flag 8 (0x100L): viewModel.order
        flag 9 (0x200L): viewModel.password
        flag 10 (0x400L): viewModel.additionalKey
        flag 11 (0x800L): viewModel.username
        flag 12 (0x1000L): viewModel.product
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
