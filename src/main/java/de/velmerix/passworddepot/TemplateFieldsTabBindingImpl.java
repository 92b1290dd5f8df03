/*
 * Binds the fields-tab layout: a CoordinatorLayout root, a RecyclerView, a RelativeLayout panel, a
 * bottom LinearLayout, three ImageViews and a floating action button. The public constructor has
 * mapBindings collect the eight views into slots, and the private one hands them to the superclass
 * in its own parameter order. The dirty-flag methods keep ViewDataBinding's rebind cycle running,
 * even though executeBindings only clears the flags and updates no view.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.velmerix.passworddepot.viewModel.TemplateFieldsTabViewModel;

/**
 * Concrete fields-tab binding. The layout binds no expressions: the view model is only stored,
 * and the fragment drives the views itself.
 */
public class TemplateFieldsTabBindingImpl extends TemplateFieldsTabBinding  {

    /**
     * No included layouts are bound, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag. The other views are looked up by id.
        sViewsWithIds = new SparseIntArray();
        // Each slot number is an index into the bindings array used by the private constructor;
        // changing one means changing the matching cast there.
        sViewsWithIds.put(R.id.fields_container, 1);
        sViewsWithIds.put(R.id.empty_folder_container, 2);
        sViewsWithIds.put(R.id.bottom_controls_container, 3);
        sViewsWithIds.put(R.id.copy_paste_remove, 4);
        sViewsWithIds.put(R.id.copy_paste_edit, 5);
        sViewsWithIds.put(R.id.copy_paste_done, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public TemplateFieldsTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TemplateFieldsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 says there are no observable fields to watch. The arguments follow the superclass's
        // order, not slot order: slot 3 first, then 6, 5, 4, 2, 7 and 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 keeps hasPendingBindings true until the rebind scheduled next runs
                // executeBindings, which clears it.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel id is taken and any other id returns false; a value of another type
        // with this id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TemplateFieldsTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TemplateFieldsTabViewModel viewModel) {
        // No expression reads the view model, so setting it schedules no rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
