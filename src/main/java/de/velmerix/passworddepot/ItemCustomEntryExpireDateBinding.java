/*
 * Declares the typed view holder for the item_custom_entry_expire_date layout. It exposes the
 * expiry date input, the expiry switch and their container as final fields. Its static factories
 * either inflate that layout or attach to a view already inflated from it. Each factory ends in
 * the data binding library with this layout id, and the library builds the concrete subclass that
 * fills the fields.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class ItemCustomEntryExpireDateBinding extends ViewDataBinding {
  @NonNull
  public final UserInteractionTextInputEditText expireDateInput;

  @NonNull
  public final SwitchCompat expireSwitch;

  @NonNull
  public final RelativeLayout expiresDateContainer;

  /**
   * The concrete subclass calls this with views it has already looked up; _localFieldCount tells
   * the base class how many observable slots to reserve.
   */
  protected ItemCustomEntryExpireDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserInteractionTextInputEditText expireDateInput, SwitchCompat expireSwitch,
      RelativeLayout expiresDateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireDateInput = expireDateInput;
    this.expireSwitch = expireSwitch;
    this.expiresDateContainer = expiresDateContainer;
  }

  @NonNull
  public static ItemCustomEntryExpireDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryExpireDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryExpireDateBinding>inflateInternal(inflater, R.layout.item_custom_entry_expire_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryExpireDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryExpireDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached, with
    // no layout parameters taken from a parent.
    return ViewDataBinding.<ItemCustomEntryExpireDateBinding>inflateInternal(inflater, R.layout.item_custom_entry_expire_date, null, false, component);
  }

  public static ItemCustomEntryExpireDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryExpireDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_custom_entry_expire_date layout; the library binds it
    // for that layout id, and the result is narrowed to this type.
    return (ItemCustomEntryExpireDateBinding)bind(component, view, R.layout.item_custom_entry_expire_date);
  }
}
