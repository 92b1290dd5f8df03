/*
 * Declares typed references to the views of the fragment_create_additional layout and a slot for
 * its view model, and offers static entry points that inflate or bind that layout. The static
 * methods pass the layout id to the data binding library, which builds a concrete subclass. That
 * subclass sends each found view through the protected constructor and implements setViewModel,
 * which fills mViewModel for getViewModel to return. Instances come from inflate or bind rather
 * than from the constructor.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.AdditionalTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class AdditionalBinding extends ViewDataBinding {
  /**
   * Each public view field is final and set once by the constructor, so the references stay fixed
   * for the life of the binding; the annotation marks them as non-null.
   */
  @NonNull
  public final RelativeLayout autoCompleteContainer;

  @NonNull
  public final UserInteractionTextInputEditText autoCompleteInput;

  @NonNull
  public final TextInputLayout autoCompleteInputContainer;

  @NonNull
  public final Button buttonCopy;

  @NonNull
  public final MaterialButton buttonEditComplete;

  @NonNull
  public final TextInputLayout commandLineContainer;

  @NonNull
  public final UserInteractionTextInputEditText commandLineInput;

  @NonNull
  public final ProgressBar countdown;

  @NonNull
  public final RelativeLayout countdownContainer;

  @NonNull
  public final TextView countdownLabel;

  @NonNull
  public final TextInputLayout secret2faContainer;

  @NonNull
  public final UserInteractionTextInputEditText secret2faInput;

  @NonNull
  public final RelativeLayout totpContainer;

  @NonNull
  public final UserInteractionTextInputEditText totpInput;

  /**
   * Holds the model last passed to setViewModel and stays null until then; the subclass reads it
   * when copying values into the views.
   */
  @Bindable
  protected AdditionalTabViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve, and the concrete
   * subclass passes the number of LiveData values it watches.
   */
  protected AdditionalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout autoCompleteContainer, UserInteractionTextInputEditText autoCompleteInput,
      TextInputLayout autoCompleteInputContainer, Button buttonCopy,
      MaterialButton buttonEditComplete, TextInputLayout commandLineContainer,
      UserInteractionTextInputEditText commandLineInput, ProgressBar countdown,
      RelativeLayout countdownContainer, TextView countdownLabel,
      TextInputLayout secret2faContainer, UserInteractionTextInputEditText secret2faInput,
      RelativeLayout totpContainer, UserInteractionTextInputEditText totpInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteContainer = autoCompleteContainer;
    this.autoCompleteInput = autoCompleteInput;
    this.autoCompleteInputContainer = autoCompleteInputContainer;
    this.buttonCopy = buttonCopy;
    this.buttonEditComplete = buttonEditComplete;
    this.commandLineContainer = commandLineContainer;
    this.commandLineInput = commandLineInput;
    this.countdown = countdown;
    this.countdownContainer = countdownContainer;
    this.countdownLabel = countdownLabel;
    this.secret2faContainer = secret2faContainer;
    this.secret2faInput = secret2faInput;
    this.totpContainer = totpContainer;
    this.totpInput = totpInput;
  }

  public abstract void setViewModel(@Nullable AdditionalTabViewModel viewModel);

  /**
   * Returns null before any model has been set, or after null was set.
   */
  @Nullable
  public AdditionalTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component; with attachToRoot false the root ViewGroup only supplies
   * layout parameters and the returned view is not added to it.
   */
  @NonNull
  public static AdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that forwards the given component unchanged to the inflation call.
   */
  @Deprecated
  @NonNull
  public static AdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdditionalBinding>inflateInternal(inflater, R.layout.fragment_create_additional, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static AdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdditionalBinding>inflateInternal(inflater, R.layout.fragment_create_additional, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_create_additional, using the default
   * component, and casts the library result to this type.
   */
  public static AdditionalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdditionalBinding)bind(component, view, R.layout.fragment_create_additional);
  }
}
