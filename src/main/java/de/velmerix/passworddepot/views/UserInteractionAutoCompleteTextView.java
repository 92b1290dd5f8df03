/*
 * An auto-complete text field that reports every text change to the hosting activity as user
 * interaction, and that can be set up to act like a drop-down picker. setupAsSpinner installs the
 * adapter and the listeners. Clicking the field, or setting a value through setSpinnerValue,
 * resets the adapter's filter so the full list shows again.
 */
package de.velmerix.passworddepot.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import de.velmerix.passworddepot.utils.callbacks.Action;
import de.velmerix.passworddepot.views.internal.UserInteractionHelper;

public class UserInteractionAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {
    public UserInteractionAutoCompleteTextView(Context context) {
        super(context);
    }

    public UserInteractionAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInteractionAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // This runs after the superclass has updated the text. Text set from code also arrives
        // here, so it counts as interaction too.
        UserInteractionHelper.trySendActivityEvent(getContext());
    }

    public void setupAsSpinner(ArrayAdapter<String> adapter, Action<Integer> onSelected) {
        setupAsSpinner(adapter, onSelected, true);
    }

    /**
     * When checkFilterOnClick is set, a click resets the filter only if the field is not empty.
     */
    public void setupAsSpinner(ArrayAdapter<String> adapter, Action<Integer> onSelected, Boolean checkFilterOnClick) {
        setAdapter(adapter);
        if (checkFilterOnClick) {
            setOnClickListener(v -> {
                if (!TextUtils.isEmpty(getText())) {
                    // delete previous filtering by input, so all items can be seen in spinner list
                    clearFilters();
                }
            });
        }

        // pos is the row's index in the adapter's current list, which may be filtered. A null
        // onSelected leaves item clicks without a callback.
        setOnItemClickListener((parent, v, pos, id) -> {
            if (onSelected != null)
                onSelected.start(pos);
        });
    }


    public void setSpinnerValue(String value) {
        setText(value);
        // delete previous filtering by input, so all items can be seen in spinner list
        clearFilters();
    }

    /**
     * Only Filterable adapters can be reset. A null constraint asks the filter for the unfiltered
     * list, and the filtering runs asynchronously.
     */
    private void clearFilters() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(null);
        }
    }
}
