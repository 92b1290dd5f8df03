/*
 * Exposes the views of the fragment_create_eccard_general layout as public final fields and holds
 * the ECCardTabViewModel they are bound to. The layout has paired containers and inputs for
 * account, bank, card, login, password, PIN, phone and URL data, plus category, description, a
 * folder icon and an open-site button. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated;
 * each casts the result to this type. A subclass must implement setViewModel and store the model
 * in mViewModel so that getViewModel can return it.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.ECCardTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Abstract because setViewModel and the binding logic are left to a subclass, so callers get
 * instances only through the static inflate and bind methods.
 */
public abstract class GeneralECCardBinding extends ViewDataBinding {
    /**
     * Most fields come in pairs named ...Container and ...Input. The constructor takes them in
     * this same alphabetical order, so adding a view means adding a field, a constructor parameter
     * and an assignment in matching positions.
     */
    @NonNull
    public final TextInputLayout accountNumberContainer;

    @NonNull
    public final UserInteractionTextInputEditText accountNumberInput;

    @NonNull
    public final TextInputLayout bankCodeNumberContainer;

    @NonNull
    public final UserInteractionTextInputEditText bankCodeNumberInput;

    @NonNull
    public final TextInputLayout bankNameContainer;

    @NonNull
    public final UserInteractionTextInputEditText bankNameInput;

    @NonNull
    public final TextInputLayout bicContainer;

    @NonNull
    public final UserInteractionTextInputEditText bicInput;

    /**
     * buttonOpenSite and folderIcon are the only views here that are neither an input nor the
     * container of one.
     */
    @NonNull
    public final MaterialButton buttonOpenSite;

    @NonNull
    public final TextInputLayout cardNumberContainer;

    @NonNull
    public final UserInteractionTextInputEditText cardNumberInput;

    /**
     * Category and description each have three fields: an outer RelativeLayout, an inner
     * TextInputLayout and the input. URL has only a RelativeLayout and its input.
     */
    @NonNull
    public final RelativeLayout categoryContainer;

    /**
     * categoryInput is the only auto-complete input in this layout; every other input is a
     * UserInteractionTextInputEditText.
     */
    @NonNull
    public final UserInteractionAutoCompleteTextView categoryInput;

    @NonNull
    public final TextInputLayout categoryInputContainer;

    @NonNull
    public final TextInputLayout commentsContainer;

    @NonNull
    public final UserInteractionTextInputEditText commentsInput;

    @NonNull
    public final RelativeLayout descriptionContainer;

    @NonNull
    public final UserInteractionTextInputEditText descriptionInput;

    @NonNull
    public final TextInputLayout descriptionInputContainer;

    @NonNull
    public final TextInputLayout expireContainer;

    @NonNull
    public final UserInteractionTextInputEditText expireInput;

    @NonNull
    public final ImageView folderIcon;

    @NonNull
    public final TextInputLayout holderContainer;

    @NonNull
    public final UserInteractionTextInputEditText holderInput;

    @NonNull
    public final TextInputLayout ibanContainer;

    @NonNull
    public final UserInteractionTextInputEditText ibanInput;

    @NonNull
    public final TextInputLayout lidContainer;

    @NonNull
    public final UserInteractionTextInputEditText lidInput;

    @NonNull
    public final TextInputLayout loginContainer;

    @NonNull
    public final UserInteractionTextInputEditText loginInput;

    @NonNull
    public final TextInputLayout passwordContainer;

    @NonNull
    public final UserInteractionTextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout pinContainer;

    @NonNull
    public final UserInteractionTextInputEditText pinInput;

    @NonNull
    public final TextInputLayout servicePhoneContainer;

    @NonNull
    public final UserInteractionTextInputEditText servicePhoneInput;

    @NonNull
    public final RelativeLayout urlContainer;

    @NonNull
    public final UserInteractionTextInputEditText urlInput;

    @Bindable
    protected ECCardTabViewModel mViewModel;

    protected GeneralECCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputLayout accountNumberContainer, UserInteractionTextInputEditText accountNumberInput,
        TextInputLayout bankCodeNumberContainer, UserInteractionTextInputEditText bankCodeNumberInput,
        TextInputLayout bankNameContainer, UserInteractionTextInputEditText bankNameInput,
        TextInputLayout bicContainer, UserInteractionTextInputEditText bicInput,
        MaterialButton buttonOpenSite, TextInputLayout cardNumberContainer,
        UserInteractionTextInputEditText cardNumberInput, RelativeLayout categoryContainer,
        UserInteractionAutoCompleteTextView categoryInput, TextInputLayout categoryInputContainer,
        TextInputLayout commentsContainer, UserInteractionTextInputEditText commentsInput,
        RelativeLayout descriptionContainer, UserInteractionTextInputEditText descriptionInput,
        TextInputLayout descriptionInputContainer, TextInputLayout expireContainer,
        UserInteractionTextInputEditText expireInput, ImageView folderIcon,
        TextInputLayout holderContainer, UserInteractionTextInputEditText holderInput,
        TextInputLayout ibanContainer, UserInteractionTextInputEditText ibanInput,
        TextInputLayout lidContainer, UserInteractionTextInputEditText lidInput,
        TextInputLayout loginContainer, UserInteractionTextInputEditText loginInput,
        TextInputLayout passwordContainer, UserInteractionTextInputEditText passwordInput,
        TextInputLayout pinContainer, UserInteractionTextInputEditText pinInput,
        TextInputLayout servicePhoneContainer, UserInteractionTextInputEditText servicePhoneInput,
        RelativeLayout urlContainer, UserInteractionTextInputEditText urlInput) {
        // Must come first: the superclass records the component and root view that later binding
        // calls rely on.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNumberContainer = accountNumberContainer;
        this.accountNumberInput = accountNumberInput;
        this.bankCodeNumberContainer = bankCodeNumberContainer;
        this.bankCodeNumberInput = bankCodeNumberInput;
        this.bankNameContainer = bankNameContainer;
        this.bankNameInput = bankNameInput;
        this.bicContainer = bicContainer;
        this.bicInput = bicInput;
        this.buttonOpenSite = buttonOpenSite;
        this.cardNumberContainer = cardNumberContainer;
        this.cardNumberInput = cardNumberInput;
        this.categoryContainer = categoryContainer;
        this.categoryInput = categoryInput;
        this.categoryInputContainer = categoryInputContainer;
        this.commentsContainer = commentsContainer;
        this.commentsInput = commentsInput;
        this.descriptionContainer = descriptionContainer;
        this.descriptionInput = descriptionInput;
        this.descriptionInputContainer = descriptionInputContainer;
        this.expireContainer = expireContainer;
        this.expireInput = expireInput;
        this.folderIcon = folderIcon;
        this.holderContainer = holderContainer;
        this.holderInput = holderInput;
        this.ibanContainer = ibanContainer;
        this.ibanInput = ibanInput;
        this.lidContainer = lidContainer;
        this.lidInput = lidInput;
        this.loginContainer = loginContainer;
        this.loginInput = loginInput;
        this.passwordContainer = passwordContainer;
        this.passwordInput = passwordInput;
        this.pinContainer = pinContainer;
        this.pinInput = pinInput;
        this.servicePhoneContainer = servicePhoneContainer;
        this.servicePhoneInput = servicePhoneInput;
        this.urlContainer = urlContainer;
        this.urlInput = urlInput;
    }

    /**
     * The parameter may be null, as the annotation allows; after a null call, getViewModel returns
     * null.
     */
    public abstract void setViewModel(@Nullable ECCardTabViewModel viewModel);

    /**
     * Returns the model last stored by setViewModel, or null if none has been set.
     */
    @Nullable
    public ECCardTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GeneralECCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload, so callers
        // need not pass one themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GeneralECCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // provides layout parameters. The cast assumes that the binding inflateInternal creates
        // for this layout id is of this type.
        return (GeneralECCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_eccard_general, root, attachToRoot, component);
    }

    @NonNull
    public static GeneralECCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null root and attachToRoot false, so the caller must add
        // getRoot() to a view tree itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GeneralECCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (GeneralECCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_eccard_general, null, false, component);
    }

    /**
     * Use this for a view already inflated from fragment_create_eccard_general instead of
     * inflating a new one.
     */
    public static GeneralECCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GeneralECCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind helper, which looks up the binding for this layout
        // id and applies it to the given view.
        return (GeneralECCardBinding)bind(component, view, R.layout.fragment_create_eccard_general);
    }
}
