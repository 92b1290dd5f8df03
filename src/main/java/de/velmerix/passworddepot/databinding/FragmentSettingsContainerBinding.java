/*
 * Wraps the fragment_settings_container layout, whose root is itself a RecyclerView. With no child
 * views to find, bind only checks and casts the root, and getRoot is the one accessor.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.velmerix.passworddepot.R;

public final class FragmentSettingsContainerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentSettingsContainerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsContainerBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is the only validation bind performs
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a RecyclerView fails this cast with ClassCastException.
    return new FragmentSettingsContainerBinding((RecyclerView) rootView);
  }
}
