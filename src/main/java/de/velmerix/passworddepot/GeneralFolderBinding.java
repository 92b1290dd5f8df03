/*
 * Exposes the views of the fragment_create_folder_general layout as public final fields:
 * description, category, importance, the expiry date with its switch, tags, comments and the
 * folder icon. It also holds the FolderGeneralTabViewModel they are bound to. The inflate
 * overloads create the layout and the bind overloads wrap an existing view, both through
 * ViewDataBinding with a cast to this type. GeneralFolderBindingImpl supplies the views from its
 * bindings array and implements setViewModel.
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

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.FolderGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Abstract: GeneralFolderBindingImpl fills these fields and keeps mViewModel's text values in sync
 * with four of the inputs.
 */
public abstract class GeneralFolderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout categoryContainer;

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

    /**
     * The expiry group is the only one with a SwitchCompat beside its date input, both inside
     * expiresDateContainer. GeneralFolderBindingImpl binds no text to or from either view, so any
     * reading or writing of them happens outside this binding.
     */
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

    /**
     * An auto-complete view like categoryInput, but GeneralFolderBindingImpl never sets or reads
     * its text.
     */
    @NonNull
    public final UserInteractionAutoCompleteTextView importanceInput;

    @NonNull
    public final TextInputLayout tagsContainer;

    @NonNull
    public final UserInteractionTextInputEditText tagsInput;

    /**
     * Stays null until setViewModel runs; the inverse listeners in GeneralFolderBindingImpl read
     * it each time they fire.
     */
    @Bindable
    protected FolderGeneralTabViewModel mViewModel;

    /**
     * GeneralFolderBindingImpl passes 4 as _localFieldCount, one slot for each observed LiveData
     * (category, description, comments and tags). The views arrive in the same alphabetical order
     * as the fields.
     */
    protected GeneralFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
        TextInputLayout categoryInputContainer, TextInputLayout commentsContainer,
        UserInteractionTextInputEditText commentsInput, RelativeLayout descriptionContainer,
        UserInteractionTextInputEditText descriptionInput,
        TextInputLayout descriptionInputContainer,
        UserInteractionTextInputEditText expireDateInput, SwitchCompat expireSwitch,
        RelativeLayout expiresDateContainer, ImageView folderIcon,
        TextInputLayout importanceContainer,
        UserInteractionAutoCompleteTextView importanceInput, TextInputLayout tagsContainer,
        UserInteractionTextInputEditText tagsInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContainer = categoryContainer;
        this.categoryInput = categoryInput;
        this.categoryInputContainer = categoryInputContainer;
        this.commentsContainer = commentsContainer;
        this.commentsInput = commentsInput;
        this.descriptionContainer = descriptionContainer;
        this.descriptionInput = descriptionInput;
        this.descriptionInputContainer = descriptionInputContainer;
        this.expireDateInput = expireDateInput;
        this.expireSwitch = expireSwitch;
        this.expiresDateContainer = expiresDateContainer;
        this.folderIcon = folderIcon;
        this.importanceContainer = importanceContainer;
        this.importanceInput = importanceInput;
        this.tagsContainer = tagsContainer;
        this.tagsInput = tagsInput;
    }

    /**
     * Implemented by GeneralFolderBindingImpl, which also marks every bound input stale and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable FolderGeneralTabViewModel viewModel);

    @Nullable
    public FolderGeneralTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GeneralFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GeneralFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that the binding created for fragment_create_folder_general is of this
        // type.
        return (GeneralFolderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_folder_general, root, attachToRoot, component);
    }

    @NonNull
    public static GeneralFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must attach getRoot() to a view tree
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GeneralFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (GeneralFolderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_folder_general, null, false, component);
    }

    public static GeneralFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GeneralFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_create_folder_general instead of inflating a
        // new one.
        return (GeneralFolderBinding)bind(component, view, R.layout.fragment_create_folder_general);
    }
}
