/*
 * Wraps the fragment_enterprise_remote layout, whose only exposed view is its RelativeLayout root.
 * Callers get it either through inflate or by passing an existing view to bind.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.velmerix.passworddepot.R;

public final class FragmentEnterpriseRemoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentEnterpriseRemoteBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater without attaching, so the layout root comes back; it is
    // added to the parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_enterprise_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseRemoteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; a root that is not a RelativeLayout makes this cast throw
    // ClassCastException.
    return new FragmentEnterpriseRemoteBinding((RelativeLayout) rootView);
  }
}
