/*
 * Links the template's general-tab layout to a TemplateGeneralTabViewModel in both directions.
 * Setting the view model, or a change of its description LiveData, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then reads the current description and writes it into
 * descriptionInput. Edits in that field reach the watcher installed on the first bind, which
 * writes the text back into the same LiveData. Every read and write of the dirty flags happens
 * under the object's lock, since changes may arrive while a bind runs.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import de.velmerix.passworddepot.viewModel.TemplateGeneralTabViewModel;

/**
 * Concrete template binding. The description is bound both ways to viewModel.description; the
 * other views are only looked up.
 */
public class TemplateBindingImpl extends TemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the ScrollView and slot 1 the description input, both found by tag.
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array that mapBindings fills and the constructor casts;
        // 5 slots cover these three views and the two found by tag.
        sViewsWithIds.put(R.id.description_container, 2);
        sViewsWithIds.put(R.id.folder_icon, 3);
        sViewsWithIds.put(R.id.description_input_container, 4);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.description
            String text = TextViewBindingAdapter.getTextString(descriptionInput);
            // With no view model or no description LiveData, the edit is dropped without error.
            TemplateGeneralTabViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDescription = viewModel.getDescription();
                if (viewModelDescription != null) {
                    viewModelDescription.setValue(text);
                }
            }
        }
    };

    public TemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData, local field 0: viewModel.description.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tag on the view once it has been mapped, leaving the view's tag free
        // for other use.
        this.descriptionInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them: only bit 2 is left, and that
                // bit still makes executeBindings run every step.
                mDirtyFlags = 0x4L;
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
        // viewModel is the only variable; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((TemplateGeneralTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TemplateGeneralTabViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Flag 1 makes the next bind re-read the description from the new view model and move the
        // LiveData observation to it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
        // Only a change reported as BR._all marks flag 0 and returns true; other field ids
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives during this
            // bind sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateGeneralTabViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelDescription = null;
        String viewModelDescriptionGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                // Moves the observation in local field 0 to the current description LiveData, or
                // drops it when there is none, so changes from a replaced view model's LiveData
                // stop arriving.
                updateLiveDataRegistration(0, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit; with no view model or no LiveData, the text is set from
            // null.
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
        }
        // Only bit 2, set by invalidateAll, installs the watcher. For example, a bind after
        // setViewModel alone has flags 0x2, so the text is refreshed but the watcher is not added
        // again.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
