/*
 * Serves as the base for the entry editor's tabs. Each subclass creates its view model against a
 * host fragment and returns it from getViewModel, and the host reads that model to fill in and
 * save fields. The static helpers put dates into text fields and find out whether a touch landed
 * on a text view's end drawable.
 */
package de.velmerix.passworddepot.fragment.entries.edit;

import android.text.format.DateFormat;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.BaseFragment;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class EntryTabBaseFragment extends BaseFragment {
    public abstract ViewModel getViewModel();

    public abstract void createViewModel(Fragment hostFragment);

    public static void setDate(Calendar calendar, TextInputEditText editText) {
        // The date uses the short format from the device's locale and settings.
        editText.setText(DateFormat.getDateFormat(editText.getContext()).format(calendar.getTime()));
    }

    public static void setCheckedDate(CheckableDate checkableDate, TextInputEditText editText, SwitchCompat button) {
        setDate(checkableDate.getDate(), editText);
        button.setChecked(checkableDate.isChecked());
        // The date field can be edited only while the switch is on.
        editText.setEnabled(checkableDate.isChecked());
    }

    protected static void setMonthYearDate(Calendar calendar, TextInputEditText editText) {
        // This uses a fixed pattern of a two-digit month, a slash and a four-digit year, whatever
        // the locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/yyyy");
        editText.setText(formatter.format(calendar.getTime()));
    }

    protected static boolean isTappedByArrow(MotionEvent event, UserInteractionAutoCompleteTextView object, boolean isSuffix) {
        int[] location = new int[2];
        object.getLocationOnScreen(location);

        // The raw screen X of the touch is compared with the view's on-screen left edge. For a
        // suffix the hit zone is the right drawable (index 2) plus the right padding; otherwise it
        // is the left drawable (index 0) plus the left padding. The drawable on the tested side
        // must exist.
        return isSuffix
                ? event.getRawX() >= (location[0] + object.getWidth() - object.getCompoundDrawables()[2].getBounds().width() - object.getPaddingRight())
                : event.getRawX() <= (location[0] + object.getCompoundDrawables()[0].getBounds().width()) + object.getPaddingLeft();
    }
}
