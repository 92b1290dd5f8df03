/*
 * Binds the fragment_display_entry layout, whose root is itself a RecyclerView, so the one view is
 * exposed both as getRoot and as recyclerContainer. Neither inflate nor bind searches for child
 * views.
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

public final class FragmentDisplayEntryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerContainer;

  private FragmentDisplayEntryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerContainer) {
    this.rootView = rootView;
    this.recyclerContainer = recyclerContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_display_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayEntryBinding bind(@NonNull View rootView) {
    // Checked explicitly so that a null argument fails with a NullPointerException labelled
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the list itself; the cast throws ClassCastException
    // if the view is not a RecyclerView.
    RecyclerView recyclerContainer = (RecyclerView) rootView;

    return new FragmentDisplayEntryBinding((RecyclerView) rootView, recyclerContainer);
  }
}
