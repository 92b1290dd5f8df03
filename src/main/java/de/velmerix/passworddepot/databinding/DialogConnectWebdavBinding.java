/*
 * Gives typed access to the views of the dialog_connect_webdav layout: address, username, password
 * and path inputs with their containers, a service input with its container, and a password
 * switch. Callers create it through inflate, which builds the tree and passes its root to bind, or
 * call bind on a tree they already hold. bind checks each child in a fixed order and returns a
 * fully populated binding, or throws with the name of the first id it cannot find.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class DialogConnectWebdavBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts it to ScrollView only after every child lookup succeeded, so
     * a wrong root type shows up as ClassCastException rather than as a missing-view message.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public reference is non-null once constructed, because bind breaks out before
     * construction on any null lookup.
     */
    @NonNull
    public final SwitchCompat passwordSwitch;

    @NonNull
    public final UserInteractionTextInputEditText webdavAddress;

    @NonNull
    public final TextInputLayout webdavAddressContainer;

    @NonNull
    public final UserInteractionTextInputEditText webdavPassword;

    @NonNull
    public final TextInputLayout webdavPasswordContainer;

    @NonNull
    public final UserInteractionTextInputEditText webdavPath;

    @NonNull
    public final TextInputLayout webdavPathContainer;

    @NonNull
    public final TextInputLayout webdavServiceContainer;

    @NonNull
    public final UserInteractionAutoCompleteTextView webdavServiceInput;

    @NonNull
    public final UserInteractionTextInputEditText webdavUsername;

    @NonNull
    public final TextInputLayout webdavUsernameContainer;

    /**
     * Only bind calls this private constructor, with arguments already resolved and null-checked;
     * nothing here validates them again.
     */
    private DialogConnectWebdavBinding(@NonNull ScrollView rootView, @NonNull SwitchCompat passwordSwitch,
                                       @NonNull UserInteractionTextInputEditText webdavAddress, @NonNull TextInputLayout webdavAddressContainer,
                                       @NonNull UserInteractionTextInputEditText webdavPassword,
                                       @NonNull TextInputLayout webdavPasswordContainer, @NonNull UserInteractionTextInputEditText webdavPath,
                                       @NonNull TextInputLayout webdavPathContainer, @NonNull TextInputLayout webdavServiceContainer,
                                       @NonNull UserInteractionAutoCompleteTextView webdavServiceInput,
                                       @NonNull UserInteractionTextInputEditText webdavUsername,
                                       @NonNull TextInputLayout webdavUsernameContainer) {
        this.rootView = rootView;
        this.passwordSwitch = passwordSwitch;
        this.webdavAddress = webdavAddress;
        this.webdavAddressContainer = webdavAddressContainer;
        this.webdavPassword = webdavPassword;
        this.webdavPasswordContainer = webdavPasswordContainer;
        this.webdavPath = webdavPath;
        this.webdavPathContainer = webdavPathContainer;
        this.webdavServiceContainer = webdavServiceContainer;
        this.webdavServiceInput = webdavServiceInput;
        this.webdavUsername = webdavUsername;
        this.webdavUsernameContainer = webdavUsernameContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, giving a detached root.
     */
    @NonNull
    public static DialogConnectWebdavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static DialogConnectWebdavBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the ScrollView itself, not parent; returning
        // parent would make the cast in bind fail. parent is still passed so LayoutInflater can
        // build layout parameters for it.
        View root = inflater.inflate(R.layout.dialog_connect_webdav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConnectWebdavBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so it names the failed one when control leaves
        // the block.
        int id;
        // The eleven lookups run in order and the first null breaks out to the exception. For
        // example, if only webdav_path is absent, the five lookups before it succeed, id is set to
        // R.id.webdav_path, the break fires, and the remaining five are skipped.
        missingId: {
            id = R.id.password_switch;
            SwitchCompat passwordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (passwordSwitch == null) {
                break missingId;
            }

            id = R.id.webdav_address;
            UserInteractionTextInputEditText webdavAddress = ViewBindings.findChildViewById(rootView, id);
            if (webdavAddress == null) {
                break missingId;
            }

            id = R.id.webdav_address_container;
            TextInputLayout webdavAddressContainer = ViewBindings.findChildViewById(rootView, id);
            if (webdavAddressContainer == null) {
                break missingId;
            }

            id = R.id.webdav_password;
            UserInteractionTextInputEditText webdavPassword = ViewBindings.findChildViewById(rootView, id);
            if (webdavPassword == null) {
                break missingId;
            }

            id = R.id.webdav_password_container;
            TextInputLayout webdavPasswordContainer = ViewBindings.findChildViewById(rootView, id);
            if (webdavPasswordContainer == null) {
                break missingId;
            }

            id = R.id.webdav_path;
            UserInteractionTextInputEditText webdavPath = ViewBindings.findChildViewById(rootView, id);
            if (webdavPath == null) {
                break missingId;
            }

            id = R.id.webdav_path_container;
            TextInputLayout webdavPathContainer = ViewBindings.findChildViewById(rootView, id);
            if (webdavPathContainer == null) {
                break missingId;
            }

            id = R.id.webdav_service_container;
            TextInputLayout webdavServiceContainer = ViewBindings.findChildViewById(rootView, id);
            if (webdavServiceContainer == null) {
                break missingId;
            }

            // The id is spelled with two underscores before input, unlike the field name; the
            // layout must keep this exact spelling, or this lookup returns null and bind throws.
            id = R.id.webdav_service__input;
            UserInteractionAutoCompleteTextView webdavServiceInput = ViewBindings.findChildViewById(rootView, id);
            if (webdavServiceInput == null) {
                break missingId;
            }

            id = R.id.webdav_username;
            UserInteractionTextInputEditText webdavUsername = ViewBindings.findChildViewById(rootView, id);
            if (webdavUsername == null) {
                break missingId;
            }

            id = R.id.webdav_username_container;
            TextInputLayout webdavUsernameContainer = ViewBindings.findChildViewById(rootView, id);
            if (webdavUsernameContainer == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several arguments share
            // a type, so a swap would still compile but would bind views to the wrong fields.
            return new DialogConnectWebdavBinding((ScrollView) rootView, passwordSwitch, webdavAddress,
                    webdavAddressContainer, webdavPassword, webdavPasswordContainer, webdavPath, webdavPathContainer,
                    webdavServiceContainer, webdavServiceInput, webdavUsername, webdavUsernameContainer);
        }
        // getResourceName maps the id back to its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent id is reported, even if later ones are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
