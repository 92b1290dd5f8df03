/*
 * Holds final, typed references to the twenty views of the fragment_database_properties layout and
 * offers static factories that create or attach such a holder. Each inflate and bind overload ends
 * in ViewDataBinding: the inflate overloads call inflateInternal with this layout id, and the bind
 * overloads call the base bind lookup. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() in its place. The concrete instance comes back typed as
 * this abstract class, and its constructor only stores the views it is handed.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velmerix.passworddepot.R;

/**
 * Abstract, so the subclass decides which view fills each field; callers see only these fields and
 * the static factories.
 */
public abstract class FragmentDatabasePropertiesBinding extends ViewDataBinding {
  @NonNull
  public final Button changeSecondPassButton;

  @NonNull
  public final RelativeLayout changeSecondPassContainer;

  @NonNull
  public final SwitchCompat compressionSwitch;

  @NonNull
  public final RelativeLayout compressionSwitchContainer;

  @NonNull
  public final TextView compressionTitle;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final RelativeLayout locationContainer;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final RelativeLayout nameContainer;

  @NonNull
  public final TextView nameDescription;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final SwitchCompat secondPassSwitch;

  @NonNull
  public final RelativeLayout secondPassSwitchContainer;

  @NonNull
  public final TextView secondPassTitle;

  @NonNull
  public final RelativeLayout sizeContainer;

  @NonNull
  public final TextView sizeDescription;

  @NonNull
  public final TextView sizeLabel;

  /**
   * The parameter order must match the order in which the subclass passes its casts. Several
   * parameters share a type, such as the TextViews and RelativeLayouts, so a drift in order
   * silently swaps views with no type error. _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected FragmentDatabasePropertiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeSecondPassButton, RelativeLayout changeSecondPassContainer,
      SwitchCompat compressionSwitch, RelativeLayout compressionSwitchContainer,
      TextView compressionTitle, RelativeLayout infoContainer, TextView infoDescription,
      TextView infoLabel, RelativeLayout locationContainer, TextView locationDescription,
      TextView locationLabel, RelativeLayout nameContainer, TextView nameDescription,
      TextView nameLabel, SwitchCompat secondPassSwitch, RelativeLayout secondPassSwitchContainer,
      TextView secondPassTitle, RelativeLayout sizeContainer, TextView sizeDescription,
      TextView sizeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSecondPassButton = changeSecondPassButton;
    this.changeSecondPassContainer = changeSecondPassContainer;
    this.compressionSwitch = compressionSwitch;
    this.compressionSwitchContainer = compressionSwitchContainer;
    this.compressionTitle = compressionTitle;
    this.infoContainer = infoContainer;
    this.infoDescription = infoDescription;
    this.infoLabel = infoLabel;
    this.locationContainer = locationContainer;
    this.locationDescription = locationDescription;
    this.locationLabel = locationLabel;
    this.nameContainer = nameContainer;
    this.nameDescription = nameDescription;
    this.nameLabel = nameLabel;
    this.secondPassSwitch = secondPassSwitch;
    this.secondPassSwitchContainer = secondPassSwitchContainer;
    this.secondPassTitle = secondPassTitle;
    this.sizeContainer = sizeContainer;
    this.sizeDescription = sizeDescription;
    this.sizeLabel = sizeLabel;
  }

  /**
   * Uses the default binding component, so this is the overload to call unless a specific
   * component must be supplied.
   */
  @NonNull
  public static FragmentDatabasePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDatabasePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and, when attachToRoot is true, adds it to
    // root before returning the binding for the new views.
    return ViewDataBinding.<FragmentDatabasePropertiesBinding>inflateInternal(inflater, R.layout.fragment_database_properties, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatabasePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root receives no parent layout params and the caller
    // attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDatabasePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDatabasePropertiesBinding>inflateInternal(inflater, R.layout.fragment_database_properties, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentDatabasePropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDatabasePropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of fragment_database_properties, since the lookup is
    // keyed by this layout id.
    return (FragmentDatabasePropertiesBinding)bind(component, view, R.layout.fragment_database_properties);
  }
}
