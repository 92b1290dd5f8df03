/*
 * Gives typed access to the two UserInteractionClosableSpinner views of the dialog_db_manager_sort
 * layout, held in orderSpinner and sortBySpinner, under a LinearLayout root. A caller inflates
 * through inflate or binds an existing tree with bind. bind finds both spinners by id and returns
 * a binding, or throws naming the first one missing.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;

public final class DialogDbManagerSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UserInteractionClosableSpinner orderSpinner;

    @NonNull
    public final UserInteractionClosableSpinner sortBySpinner;

    /**
     * Private; bind passes both spinners only after checking them for null, so neither field is
     * ever null.
     */
    private DialogDbManagerSortBinding(@NonNull LinearLayout rootView,
                                       @NonNull UserInteractionClosableSpinner orderSpinner,
                                       @NonNull UserInteractionClosableSpinner sortBySpinner) {
        this.rootView = rootView;
        this.orderSpinner = orderSpinner;
        this.sortBySpinner = sortBySpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDbManagerSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
     * the returned view the layout's own LinearLayout root, as the cast in bind requires.
     */
    @NonNull
    public static DialogDbManagerSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_db_manager_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDbManagerSortBinding bind(@NonNull View rootView) {
        int id;
        // If order_spinner is absent, the break fires with id still R.id.order_spinner and
        // sort_by_spinner is never looked up; if only sort_by_spinner is absent, id has moved on
        // to it.
        missingId: {
            id = R.id.order_spinner;
            UserInteractionClosableSpinner orderSpinner = ViewBindings.findChildViewById(rootView, id);
            if (orderSpinner == null) {
                break missingId;
            }

            id = R.id.sort_by_spinner;
            UserInteractionClosableSpinner sortBySpinner = ViewBindings.findChildViewById(rootView, id);
            if (sortBySpinner == null) {
                break missingId;
            }

            return new DialogDbManagerSortBinding((LinearLayout) rootView, orderSpinner, sortBySpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
