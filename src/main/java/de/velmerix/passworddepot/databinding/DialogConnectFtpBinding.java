/*
 * Gives typed access to the views of the dialog_connect_ftp layout: the host, port, username,
 * password and path inputs with their containers, two switches and a protocol input. inflate
 * builds the view tree and hands its root to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind resolves each child by id in a fixed order and either returns a binding
 * with every reference filled in or throws naming the first id it could not find. All fields are
 * final and set once, so a binding never changes which views it points to.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class DialogConnectFtpBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root to ScrollView, so a layout whose top view
     * is anything else fails with ClassCastException before an instance exists.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field is null-checked in bind before construction, so holders of a binding can
     * use any of them without their own null checks.
     */
    @NonNull
    public final UserInteractionTextInputEditText ftpHost;

    @NonNull
    public final UserInteractionTextInputEditText ftpPassword;

    @NonNull
    public final TextInputLayout ftpPasswordContainer;

    @NonNull
    public final UserInteractionTextInputEditText ftpPath;

    @NonNull
    public final TextInputLayout ftpPathContainer;

    @NonNull
    public final UserInteractionTextInputEditText ftpPort;

    @NonNull
    public final UserInteractionTextInputEditText ftpUsername;

    @NonNull
    public final TextInputLayout ftpUsernameContainer;

    @NonNull
    public final TextInputLayout hostInputContainer;

    @NonNull
    public final RelativeLayout passiveContainer;

    @NonNull
    public final SwitchCompat passiveSwitch;

    /**
     * password_switch is looked up only under this root, so a view with the same id in another
     * dialog, such as the WebDAV one below, does not interfere.
     */
    @NonNull
    public final SwitchCompat passwordSwitch;

    @NonNull
    public final TextInputLayout portInputContainer;

    @NonNull
    public final TextInputLayout protocolContainer;

    @NonNull
    public final UserInteractionAutoCompleteTextView protocolInput;

    @NonNull
    public final RelativeLayout serverAddressContainer;

    /**
     * Private, so instances come only from bind, which has already resolved and checked every
     * argument; the constructor itself only stores references.
     */
    private DialogConnectFtpBinding(@NonNull ScrollView rootView,
                                    @NonNull UserInteractionTextInputEditText ftpHost,
                                    @NonNull UserInteractionTextInputEditText ftpPassword, @NonNull TextInputLayout ftpPasswordContainer,
                                    @NonNull UserInteractionTextInputEditText ftpPath, @NonNull TextInputLayout ftpPathContainer,
                                    @NonNull UserInteractionTextInputEditText ftpPort, @NonNull UserInteractionTextInputEditText ftpUsername,
                                    @NonNull TextInputLayout ftpUsernameContainer, @NonNull TextInputLayout hostInputContainer,
                                    @NonNull RelativeLayout passiveContainer, @NonNull SwitchCompat passiveSwitch,
                                    @NonNull SwitchCompat passwordSwitch, @NonNull TextInputLayout portInputContainer,
                                    @NonNull TextInputLayout protocolContainer, @NonNull UserInteractionAutoCompleteTextView protocolInput,
                                    @NonNull RelativeLayout serverAddressContainer) {
        this.rootView = rootView;
        this.ftpHost = ftpHost;
        this.ftpPassword = ftpPassword;
        this.ftpPasswordContainer = ftpPasswordContainer;
        this.ftpPath = ftpPath;
        this.ftpPathContainer = ftpPathContainer;
        this.ftpPort = ftpPort;
        this.ftpUsername = ftpUsername;
        this.ftpUsernameContainer = ftpUsernameContainer;
        this.hostInputContainer = hostInputContainer;
        this.passiveContainer = passiveContainer;
        this.passiveSwitch = passiveSwitch;
        this.passwordSwitch = passwordSwitch;
        this.portInputContainer = portInputContainer;
        this.protocolContainer = protocolContainer;
        this.protocolInput = protocolInput;
        this.serverAddressContainer = serverAddressContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the ScrollView comes back detached and without layout
     * parameters taken from any parent.
     */
    @NonNull
    public static DialogConnectFtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView below throws
     * NullPointerException.
     */
    @NonNull
    public static DialogConnectFtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // bind needs that root for its ScrollView cast. parent still lets LayoutInflater create
        // fitting layout parameters, and attachment is then done by hand.
        View root = inflater.inflate(R.layout.dialog_connect_ftp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConnectFtpBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // Any break leaves this block, skipping the return and reaching the exception below.
        // Lookups stop at the first miss: if ftp_host is found but ftp_password is not, id equals
        // R.id.ftp_password at the break and the fourteen later lookups never run.
        missingId: {
            id = R.id.ftp_host;
            // findChildViewById yields null when no view with this id lies under rootView. If one
            // does but is of another type, the assignment to this typed local throws
            // ClassCastException.
            UserInteractionTextInputEditText ftpHost = ViewBindings.findChildViewById(rootView, id);
            if (ftpHost == null) {
                break missingId;
            }

            id = R.id.ftp_password;
            UserInteractionTextInputEditText ftpPassword = ViewBindings.findChildViewById(rootView, id);
            if (ftpPassword == null) {
                break missingId;
            }

            id = R.id.ftp_password_container;
            TextInputLayout ftpPasswordContainer = ViewBindings.findChildViewById(rootView, id);
            if (ftpPasswordContainer == null) {
                break missingId;
            }

            id = R.id.ftp_path;
            UserInteractionTextInputEditText ftpPath = ViewBindings.findChildViewById(rootView, id);
            if (ftpPath == null) {
                break missingId;
            }

            id = R.id.ftp_path_container;
            TextInputLayout ftpPathContainer = ViewBindings.findChildViewById(rootView, id);
            if (ftpPathContainer == null) {
                break missingId;
            }

            id = R.id.ftp_port;
            UserInteractionTextInputEditText ftpPort = ViewBindings.findChildViewById(rootView, id);
            if (ftpPort == null) {
                break missingId;
            }

            id = R.id.ftp_username;
            UserInteractionTextInputEditText ftpUsername = ViewBindings.findChildViewById(rootView, id);
            if (ftpUsername == null) {
                break missingId;
            }

            id = R.id.ftp_username_container;
            TextInputLayout ftpUsernameContainer = ViewBindings.findChildViewById(rootView, id);
            if (ftpUsernameContainer == null) {
                break missingId;
            }

            id = R.id.host_input_container;
            TextInputLayout hostInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (hostInputContainer == null) {
                break missingId;
            }

            id = R.id.passive_container;
            RelativeLayout passiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (passiveContainer == null) {
                break missingId;
            }

            id = R.id.passive_switch;
            SwitchCompat passiveSwitch = ViewBindings.findChildViewById(rootView, id);
            if (passiveSwitch == null) {
                break missingId;
            }

            id = R.id.password_switch;
            SwitchCompat passwordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (passwordSwitch == null) {
                break missingId;
            }

            id = R.id.port_input_container;
            TextInputLayout portInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (portInputContainer == null) {
                break missingId;
            }

            id = R.id.protocol_container;
            TextInputLayout protocolContainer = ViewBindings.findChildViewById(rootView, id);
            if (protocolContainer == null) {
                break missingId;
            }

            id = R.id.protocol_input;
            UserInteractionAutoCompleteTextView protocolInput = ViewBindings.findChildViewById(rootView, id);
            if (protocolInput == null) {
                break missingId;
            }

            id = R.id.server_address_container;
            RelativeLayout serverAddressContainer = ViewBindings.findChildViewById(rootView, id);
            if (serverAddressContainer == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned views.
            return new DialogConnectFtpBinding((ScrollView) rootView, ftpHost, ftpPassword, ftpPasswordContainer,
                    ftpPath, ftpPathContainer, ftpPort, ftpUsername, ftpUsernameContainer, hostInputContainer,
                    passiveContainer, passiveSwitch, passwordSwitch, portInputContainer, protocolContainer,
                    protocolInput, serverAddressContainer);
        }
        // getResourceName converts the numeric id back to its package:type/entry name so the
        // message identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and inflate need no throws clause; only the first missing
        // id is reported even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
