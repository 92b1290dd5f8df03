/*
 * Gives typed access to the two views of the dialog_create_external_key layout, a name input and
 * its TextInputLayout container, under a RelativeLayout root. inflate builds the tree and passes
 * its root to bind, which looks up both children and either returns the binding or throws naming
 * the missing id.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class DialogCreateExternalKeyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextInputLayout nameContainer;

    @NonNull
    public final UserInteractionTextInputEditText nameInput;

    private DialogCreateExternalKeyBinding(@NonNull RelativeLayout rootView,
                                           @NonNull TextInputLayout nameContainer,
                                           @NonNull UserInteractionTextInputEditText nameInput) {
        this.rootView = rootView;
        this.nameContainer = nameContainer;
        this.nameInput = nameInput;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateExternalKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root that bind casts to
     * RelativeLayout. parent, required to be non-null when attachToParent is true, only supplies
     * layout parameters until addView attaches the root.
     */
    @NonNull
    public static DialogCreateExternalKeyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_create_external_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateExternalKeyBinding bind(@NonNull View rootView) {
        int id;
        // nameContainer is checked first, so when both views are absent the exception names
        // name_container; id keeps the last id tried for that message.
        missingId: {
            id = R.id.name_container;
            TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.name_input;
            UserInteractionTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            // The RelativeLayout cast runs last and throws ClassCastException if rootView is
            // another kind of view.
            return new DialogCreateExternalKeyBinding((RelativeLayout) rootView, nameContainer, nameInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
