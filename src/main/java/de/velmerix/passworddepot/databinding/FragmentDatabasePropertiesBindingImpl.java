/*
 * Supplies the concrete binding for fragment_database_properties: it maps the view tree into a
 * fixed index array, hands those views to the parent constructor and runs the rebind cycle with a
 * single dirty bit. mapBindings fills a 21-slot array in which slot 0 is the ScrollView root and
 * slots 1 to 20 come from the id table in the static block. The constructor then tags the root,
 * and invalidateAll marks the binding dirty and requests a rebind, which executeBindings completes
 * by clearing the flags. No variables or observable fields feed these views, so a rebind changes
 * nothing on screen.
 */
package de.velmerix.passworddepot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velmerix.passworddepot.R;

public class FragmentDatabasePropertiesBindingImpl extends FragmentDatabasePropertiesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes in the bindings array. Indexes must stay
     * unique and below the 21 passed to mapBindings; otherwise a view lands in the wrong slot or
     * outside the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are tracked.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_container, 1);
        sViewsWithIds.put(R.id.name_label, 2);
        sViewsWithIds.put(R.id.name_description, 3);
        sViewsWithIds.put(R.id.location_container, 4);
        sViewsWithIds.put(R.id.location_label, 5);
        sViewsWithIds.put(R.id.location_description, 6);
        sViewsWithIds.put(R.id.size_container, 7);
        sViewsWithIds.put(R.id.size_label, 8);
        sViewsWithIds.put(R.id.size_description, 9);
        sViewsWithIds.put(R.id.info_container, 10);
        sViewsWithIds.put(R.id.info_label, 11);
        sViewsWithIds.put(R.id.info_description, 12);
        sViewsWithIds.put(R.id.compression_switch_container, 13);
        sViewsWithIds.put(R.id.compression_title, 14);
        sViewsWithIds.put(R.id.compression_switch, 15);
        sViewsWithIds.put(R.id.change_second_pass_container, 16);
        sViewsWithIds.put(R.id.second_pass_switch_container, 17);
        sViewsWithIds.put(R.id.second_pass_title, 18);
        sViewsWithIds.put(R.id.second_pass_switch, 19);
        sViewsWithIds.put(R.id.change_second_pass_button, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDatabasePropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views by slot, so every lookup is done
        // before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDatabasePropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered. The casts pick slots by index;
        // for example, bindings[20] is change_second_pass_button according to the static table, so
        // editing that table means editing these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that the inflated layout put on the root view after mapBindings has used
        // it.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later lookup on the same view can find it.
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 0x1 is the only bit this class sets. The
                // lock keeps this write from interleaving with the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing observed can change, so no rebind is ever requested from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no binding expressions; the views keep
            // whatever values are set on them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
