/*
 * Concrete binding for fragment_create_custom_field that has no variables or expressions, so its
 * work is mapping views and tracking a dirty flag. The public constructor walks the root with
 * mapBindings into a five-slot array, passes slots 1 to 4 to the superclass fields, and keeps slot
 * 0 as the root ScrollView. It then tags the root and calls invalidateAll. The later
 * executeBindings pass only clears the flag, and hasPendingBindings reports whether that has
 * happened yet.
 */
package de.velmerix.passworddepot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public class FragmentCreateCustomFieldBindingImpl extends FragmentCreateCustomFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so
        // field_container lands in bindings[1] and value_input in bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.field_container, 1);
        sViewsWithIds.put(R.id.field_input, 2);
        sViewsWithIds.put(R.id.value_container, 3);
        sViewsWithIds.put(R.id.value_input, 4);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentCreateCustomFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is one root slot plus the four ids above; it must be at least the largest
        // slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCreateCustomFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because the layout observes nothing, which is also why onFieldChange
        // below always returns false.
        super(bindingComponent, root, 0
            , (TextInputLayout) bindings[1]
            , (UserInteractionTextInputEditText) bindings[2]
            , (TextInputLayout) bindings[3]
            , (UserInteractionTextInputEditText) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on the root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough with no variables; it replaces the all-ones starting
                // value, and requestRebind schedules the executeBindings pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the flag is read under the same lock that
            // invalidateAll and executeBindings write it under.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is the whole pass; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
