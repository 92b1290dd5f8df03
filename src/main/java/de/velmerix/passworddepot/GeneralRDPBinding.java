/*
 * Gives typed access to the views of the fragment_create_rdp layout, which holds the general tab
 * of an RDP entry form, together with the RDPGeneralTabViewModel bound to that layout. The static
 * inflate methods create an instance by inflating the layout. The static bind methods attach to a
 * view that is already inflated. Both pass a binding component that defaults to DataBindingUtil's
 * default component. The view references are fixed once the constructor runs, and only the view
 * model field changes afterwards, through setViewModel, which a concrete subclass supplies and
 * getViewModel reads back.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * The class is abstract so that a subclass supplies setViewModel, and callers get instances from
 * the static inflate and bind methods because the constructor is protected.
 */
public abstract class GeneralRDPBinding extends ViewDataBinding {
    /**
     * Each final field below holds one view from the layout, is assigned exactly once in the
     * constructor and is declared non-null.
     */
    @NonNull
    public final MaterialButton buttonEditPassword;

    @NonNull
    public final RelativeLayout categoryContainer;

    @NonNull
    public final UserInteractionAutoCompleteTextView categoryInput;

    @NonNull
    public final TextInputLayout categoryInputContainer;

    @NonNull
    public final RelativeLayout commandLineContainer;

    @NonNull
    public final UserInteractionTextInputEditText commandLineInput;

    @NonNull
    public final TextInputLayout commentsContainer;

    @NonNull
    public final UserInteractionTextInputEditText commentsInput;

    @NonNull
    public final RelativeLayout computerContainer;

    @NonNull
    public final UserInteractionTextInputEditText computerInput;

    @NonNull
    public final RelativeLayout descriptionContainer;

    @NonNull
    public final UserInteractionTextInputEditText descriptionInput;

    @NonNull
    public final TextInputLayout descriptionInputContainer;

    @NonNull
    public final UserInteractionTextInputEditText expireDateInput;

    @NonNull
    public final SwitchCompat expireSwitch;

    @NonNull
    public final RelativeLayout expiresDateContainer;

    @NonNull
    public final ImageView folderIcon;

    @NonNull
    public final TextInputLayout importanceContainer;

    @NonNull
    public final UserInteractionAutoCompleteTextView importanceInput;

    @NonNull
    public final TextInputLayout linkedInputContainer;

    @NonNull
    public final UserInteractionTextInputEditText linkedinput;

    @NonNull
    public final RelativeLayout passwordContainer;

    @NonNull
    public final UserInteractionTextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordInputContainer;

    @NonNull
    public final TextInputLayout tagsContainer;

    @NonNull
    public final UserInteractionTextInputEditText tagsInput;

    @NonNull
    public final TextInputLayout userContainer;

    @NonNull
    public final UserInteractionTextInputEditText userInput;

    @Bindable
    protected RDPGeneralTabViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding, and each of the rest is stored in the field
     * of the same name, so a caller must pass the views in this exact parameter order or fields of
     * the same type would receive the wrong views.
     */
    protected GeneralRDPBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton buttonEditPassword, RelativeLayout categoryContainer,
            UserInteractionAutoCompleteTextView categoryInput,
            TextInputLayout categoryInputContainer, RelativeLayout commandLineContainer,
            UserInteractionTextInputEditText commandLineInput,
            TextInputLayout commentsContainer, UserInteractionTextInputEditText commentsInput,
            RelativeLayout computerContainer, UserInteractionTextInputEditText computerInput,
            RelativeLayout descriptionContainer, UserInteractionTextInputEditText descriptionInput,
            TextInputLayout descriptionInputContainer,
            UserInteractionTextInputEditText expireDateInput, SwitchCompat expireSwitch,
            RelativeLayout expiresDateContainer, ImageView folderIcon,
            TextInputLayout importanceContainer,
            UserInteractionAutoCompleteTextView importanceInput,
            TextInputLayout linkedInputContainer, UserInteractionTextInputEditText linkedinput,
            RelativeLayout passwordContainer, UserInteractionTextInputEditText passwordInput,
            TextInputLayout passwordInputContainer, TextInputLayout tagsContainer,
            UserInteractionTextInputEditText tagsInput, TextInputLayout userContainer,
            UserInteractionTextInputEditText userInput) {
        // The superclass call must come first, and _localFieldCount tells ViewDataBinding how many
        // observable local fields it has to track for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonEditPassword = buttonEditPassword;
        this.categoryContainer = categoryContainer;
        this.categoryInput = categoryInput;
        this.categoryInputContainer = categoryInputContainer;
        this.commandLineContainer = commandLineContainer;
        this.commandLineInput = commandLineInput;
        this.commentsContainer = commentsContainer;
        this.commentsInput = commentsInput;
        this.computerContainer = computerContainer;
        this.computerInput = computerInput;
        this.descriptionContainer = descriptionContainer;
        this.descriptionInput = descriptionInput;
        this.descriptionInputContainer = descriptionInputContainer;
        this.expireDateInput = expireDateInput;
        this.expireSwitch = expireSwitch;
        this.expiresDateContainer = expiresDateContainer;
        this.folderIcon = folderIcon;
        this.importanceContainer = importanceContainer;
        this.importanceInput = importanceInput;
        this.linkedInputContainer = linkedInputContainer;
        this.linkedinput = linkedinput;
        this.passwordContainer = passwordContainer;
        this.passwordInput = passwordInput;
        this.passwordInputContainer = passwordInputContainer;
        this.tagsContainer = tagsContainer;
        this.tagsInput = tagsInput;
        this.userContainer = userContainer;
        this.userInput = userInput;
    }

    public abstract void setViewModel(@Nullable RDPGeneralTabViewModel viewModel);

    @Nullable
    public RDPGeneralTabViewModel getViewModel() {
        // Returns whatever was last stored in mViewModel, which may be null.
        return mViewModel;
    }

    @NonNull
    public static GeneralRDPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null unless the application has registered a
        // component with setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeneralRDPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_create_rdp and attaches the result to root only when
        // attachToRoot is true; root may be null, and the call returns the binding for the new
        // view hierarchy.
        return ViewDataBinding.<GeneralRDPBinding>inflateInternal(inflater, R.layout.fragment_create_rdp, root, attachToRoot, component);
    }

    @NonNull
    public static GeneralRDPBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeneralRDPBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot set to false, the inflated view has no parent, so the
        // caller must add binding.getRoot() to a container itself.
        return ViewDataBinding.<GeneralRDPBinding>inflateInternal(inflater, R.layout.fragment_create_rdp, null, false, component);
    }

    @Deprecated
    public static GeneralRDPBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound as fragment_create_rdp, so the cast assumes the view really came from
        // that layout.
        return (GeneralRDPBinding)bind(component, view, R.layout.fragment_create_rdp);
    }

    public static GeneralRDPBinding bind(@NonNull View view) {
        // This overload binds an existing view and supplies the default component in the same way
        // as the two-argument inflate path.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
