/*
 * Concrete binding for fragment_create_tan with no variables or expressions, so it maps views,
 * hands them to the superclass and keeps a dirty flag. The public constructor collects the
 * thirteen identified views plus the root into a fourteen-slot array with mapBindings. The private
 * constructor then reorders those slots into the superclass parameter list. invalidateAll
 * schedules a pass whose executeBindings only clears the flag, and hasPendingBindings reports
 * whether that pass is still due.
 */
package de.velmerix.passworddepot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public class FragmentCreateTanBindingImpl extends FragmentCreateTanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from number_container at 1 to comments_input at 13, with slot 0 left for the
        // root ScrollView.
        sViewsWithIds.put(R.id.number_container, 1);
        sViewsWithIds.put(R.id.number_input, 2);
        sViewsWithIds.put(R.id.tan_container, 3);
        sViewsWithIds.put(R.id.tan_input, 4);
        sViewsWithIds.put(R.id.used_on_container, 5);
        sViewsWithIds.put(R.id.used_on_input, 6);
        sViewsWithIds.put(R.id.used_on_switch, 7);
        sViewsWithIds.put(R.id.amount_container, 8);
        sViewsWithIds.put(R.id.amount_input, 9);
        sViewsWithIds.put(R.id.code_container, 10);
        sViewsWithIds.put(R.id.code_input, 11);
        sViewsWithIds.put(R.id.comments_container, 12);
        sViewsWithIds.put(R.id.comments_input, 13);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentCreateTanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus thirteen ids, one more than the highest slot index 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCreateTanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the superclass's alphabetical parameters:
        // bindings[8] becomes amountContainer and bindings[1] becomes numberContainer, so changing
        // the id table above means changing these indices too.
        super(bindingComponent, root, 0
            , (TextInputLayout) bindings[8]
            , (UserInteractionTextInputEditText) bindings[9]
            , (TextInputLayout) bindings[10]
            , (UserInteractionTextInputEditText) bindings[11]
            , (TextInputLayout) bindings[12]
            , (UserInteractionTextInputEditText) bindings[13]
            , (TextInputLayout) bindings[1]
            , (UserInteractionTextInputEditText) bindings[2]
            , (TextInputLayout) bindings[3]
            , (UserInteractionTextInputEditText) bindings[4]
            , (RelativeLayout) bindings[5]
            , (UserInteractionTextInputEditText) bindings[6]
            , (SwitchCompat) bindings[7]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices with no variables; it replaces the all-ones starting value, so
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, read under the same lock that invalidateAll and
            // executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId id of the variable
     * @param variable variable value
     * @return {@code true} if the variable is set, {@code false} if not found
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing whose change could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
