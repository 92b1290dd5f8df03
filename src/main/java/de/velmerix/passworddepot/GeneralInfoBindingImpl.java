/*
 * Implements two-way text binding between three input views of the info layout and the content,
 * description and category LiveData of an InfoGeneralTabViewModel. The constructor maps the
 * inflated tree into an array of ten views and passes them to the parent. The long bitmask
 * mDirtyFlags records what has changed; setViewModel, invalidateAll and the LiveData callbacks
 * reached through onFieldChange all set bits in it. executeBindings takes and clears that mask,
 * re-registers the LiveData it reads, copies their values into the views and, on a full refresh,
 * attaches text watchers. Those watchers run the three InverseBindingListener fields, which write
 * edited text back into the view model's MutableLiveData.
 */
package de.velmerix.passworddepot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GeneralInfoBindingImpl extends GeneralInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the layout ids of views reached only by id to their slots 4 to 9 in the array that
   * mapBindings fills.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description_container, 4);
    sViewsWithIds.put(R.id.description_input_container, 5);
    sViewsWithIds.put(R.id.folder_icon, 6);
    sViewsWithIds.put(R.id.category_container, 7);
    sViewsWithIds.put(R.id.category_input_container, 8);
    sViewsWithIds.put(R.id.comments_container, 9);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;

  public GeneralInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten covers slots 0 to 9: the root ScrollView lands at 0, the three bound inputs at 1 to 3,
    // and the views in sViewsWithIds at 4 to 9, as the casts below show.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private GeneralInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed LiveData fields, ids 0 to 2 in onFieldChange and
    // updateLiveDataRegistration. The array entries are passed in the parent constructor's
    // parameter order, not in slot order.
    super(bindingComponent, root, 3
        , (android.widget.RelativeLayout) bindings[7]
        , (de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (de.velmerix.passworddepot.views.UserInteractionTextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        );
    // Clears the tags that mapBindings used to locate the bound views, so these views end up
    // untagged.
    this.categoryInput.setTag(null);
    this.contentInput.setTag(null);
    this.descriptionInput.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root view to this binding so that a later bind on the same view can find it.
    setRootTag(root);
    // Replaces the all-ones initial mask with the full-refresh flag, so the first executeBindings
    // sets the text and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x10 alone is enough: every test in executeBindings
        // (0x19, 0x1a, 0x1c) includes that bit.
        mDirtyFlags = 0x10L;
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
    // Id 2 is the view-model variable, the same id that setViewModel passes to
    // notifyPropertyChanged. Any other id returns false, telling the caller that the variable does
    // not belong to this layout.
    if (2 == variableId) {
      setViewModel((de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Flag 0x8 makes all three LiveData be read again, since each mask in executeBindings
        // includes it. Watchers are not reattached, because 0x10 is not set.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for content, 1 for
    // description, 2 for category. Any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
    // Only a whole-value change (BR._all) marks the field dirty and returns true, which reports
    // that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategory, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the mask under the lock means a change arriving during this pass sets
        // a fresh flag and leads to another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel viewModel = mViewModel;
    java.lang.String viewModelContentGetValue = null;
    java.lang.String viewModelDescriptionGetValue = null;
    java.lang.String viewModelCategoryGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // Example: after invalidateAll, dirtyFlags is 0x10, and 0x10 & 0x19 is non-zero, so
        // content is read. After only a category change (0x4), this block is skipped.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Re-registers slot 0 on the current LiveData, dropping the observer on a previous
                // view model's field. With a null view model it registers null, and the text set
                // below becomes null.
                updateLiveDataRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateLiveDataRegistration(1, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.category;
                }
                updateLiveDataRegistration(2, viewModelCategory);


                if (viewModelCategory != null) {
                    // read viewModel.category.getValue()
                    viewModelCategoryGetValue = viewModelCategory.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // Runs for a category change, a new view model or a full refresh; a null value from a
        // missing model is passed through as null text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryInput, viewModelCategoryGetValue);
    }
    // Watchers are attached only on a full refresh (0x10), so invalidateAll reattaches them, while
    // setViewModel and LiveData changes leave the existing ones in place.
    if ((dirtyFlags & 0x10L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, categoryInputandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, contentInputandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptionInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, viewModelContentGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionGetValue);
    }
  }
  /**
   * Run by the category input's text watcher. It reads mViewModel at call time, so edits go to
   * whichever model is current.
   */
  private androidx.databinding.InverseBindingListener categoryInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.category.getValue()
          //         is viewModel.category.setValue((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryInput);
          // viewModel.category != null
          boolean viewModelCategoryJavaLangObjectNull = false;
          // viewModel
          de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel viewModel = mViewModel;
          // viewModel.category
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;



          // When the view model or its category LiveData is null, the edited text is dropped
          // without error.
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelCategory = viewModel.category;

              viewModelCategoryJavaLangObjectNull = (viewModelCategory) != (null);
              if (viewModelCategoryJavaLangObjectNull) {




                  // setValue is the main-thread setter of MutableLiveData, which matches text
                  // watchers firing on the UI thread. The new value then comes back through the
                  // registered observer to onFieldChange and executeBindings.
                  viewModelCategory.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Same pattern for the content input: the text is copied into viewModel.content, or dropped when
   * the model or that field is null.
   */
  private androidx.databinding.InverseBindingListener contentInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.content.getValue()
          //         is viewModel.content.setValue((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);
          // viewModel.content
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel viewModel = mViewModel;
          // viewModel.content != null
          boolean viewModelContentJavaLangObjectNull = false;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelContent = viewModel.content;

              viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
              if (viewModelContentJavaLangObjectNull) {




                  viewModelContent.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Same pattern for the description input, writing into viewModel.description.
   */
  private androidx.databinding.InverseBindingListener descriptionInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.description.getValue()
          //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
          // viewModel.description != null
          boolean viewModelDescriptionJavaLangObjectNull = false;
          // viewModel.description
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
          // viewModel
          de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelDescription = viewModel.description;

              viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
              if (viewModelDescriptionJavaLangObjectNull) {




                  viewModelDescription.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.content
      flag 1 (0x2L): viewModel.description
      flag 2 (0x4L): viewModel.category
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
