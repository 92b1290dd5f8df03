/*
 * Declares the binding type for the fragment_create_custom_entry layout. It exposes the layout's
 * views as final public fields, holds the bound CustomGeneralTabViewModel, and offers static
 * factories that inflate the layout or attach to an inflated view. A subclass supplies
 * setViewModel and the actual binding work; the constructor here only stores the views it
 * receives.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.CustomGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class CustomEntryBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout descriptionContainer;
    @NonNull
    public final UserInteractionTextInputEditText descriptionInput;
    @NonNull
    public final TextInputLayout descriptionInputContainer;
    @NonNull
    public final LinearLayout fieldsContainer;
    @NonNull
    public final ImageView folderIcon;
    @NonNull
    public final TextInputLayout linkedInputContainer;
    @NonNull
    public final UserInteractionTextInputEditText linkedinput;
    @Bindable
    protected CustomGeneralTabViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding and fixes how many observable slots the subclass
     * may register.
     */
    protected CustomEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout descriptionContainer, UserInteractionTextInputEditText descriptionInput,
        TextInputLayout descriptionInputContainer, LinearLayout fieldsContainer, ImageView folderIcon,
        TextInputLayout linkedInputContainer, UserInteractionTextInputEditText linkedinput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionContainer = descriptionContainer;
        this.descriptionInput = descriptionInput;
        this.descriptionInputContainer = descriptionInputContainer;
        this.fieldsContainer = fieldsContainer;
        this.folderIcon = folderIcon;
        this.linkedInputContainer = linkedInputContainer;
        this.linkedinput = linkedinput;
    }

    /**
     * Implementations store the view model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable CustomGeneralTabViewModel viewModel);

    @Nullable
    public CustomGeneralTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CustomEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding class the data binding
        // mapper registers for it.
        return ViewDataBinding.<CustomEntryBinding>inflateInternal(inflater, R.layout.fragment_create_custom_entry, root, attachToRoot, component);
    }

    @NonNull
    public static CustomEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component delegation as above, but without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a hierarchy itself.
        return ViewDataBinding.<CustomEntryBinding>inflateInternal(inflater, R.layout.fragment_create_custom_entry, null, false, component);
    }

    public static CustomEntryBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the given view.
        return (CustomEntryBinding)bind(component, view, R.layout.fragment_create_custom_entry);
    }
}
