/*
 * Binds the views of the part_service_not_connected layout. inflate creates that layout and hands
 * its root to bind. bind looks up the connect button, description, icon and label under the root
 * and keeps them, along with the root, as final fields. The root itself serves as both rootView
 * and notConnectedContainer, so it must be a RelativeLayout. If any child cannot be found, binding
 * stops with an exception that names that child's resource.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class PartServiceNotConnectedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView connectButton;

    @NonNull
    public final RelativeLayout notConnectedContainer;

    @NonNull
    public final TextView notConnectedDescription;

    @NonNull
    public final ImageView notConnectedIcon;

    @NonNull
    public final TextView notConnectedLabel;

    private PartServiceNotConnectedBinding(@NonNull RelativeLayout rootView, @NonNull TextView connectButton,
            @NonNull RelativeLayout notConnectedContainer, @NonNull TextView notConnectedDescription,
            @NonNull ImageView notConnectedIcon, @NonNull TextView notConnectedLabel) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.notConnectedContainer = notConnectedContainer;
        this.notConnectedDescription = notConnectedDescription;
        this.notConnectedIcon = notConnectedIcon;
        this.notConnectedLabel = notConnectedLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartServiceNotConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so parent only supplies layout
     * parameters. Attaching is then done by hand with addView, which means parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static PartServiceNotConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.part_service_not_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartServiceNotConnectedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. When a check fails and control falls
        // out of this block, id therefore holds the first missing view: for example
        // R.id.not_connected_icon when the description was found but the icon was not.
        missingId:
        {
            id = R.id.connect_button;
            TextView connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton != null) {
                // The container field is the root view itself rather than a child, so no lookup is
                // done for it.
                RelativeLayout notConnectedContainer = (RelativeLayout) rootView;

                id = R.id.not_connected_description;
                TextView notConnectedDescription = ViewBindings.findChildViewById(rootView, id);
                if (notConnectedDescription != null) {
                    id = R.id.not_connected_icon;
                    ImageView notConnectedIcon = ViewBindings.findChildViewById(rootView, id);
                    if (notConnectedIcon != null) {
                        id = R.id.not_connected_label;
                        TextView notConnectedLabel = ViewBindings.findChildViewById(rootView, id);
                        if (notConnectedLabel != null) {
                            return new PartServiceNotConnectedBinding((RelativeLayout) rootView, connectButton,
                                    notConnectedContainer, notConnectedDescription, notConnectedIcon, notConnectedLabel);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
