/*
 * Wraps the offline label layout, whose root is a RelativeLayout, as a binding with no child
 * fields. inflate builds R.layout.part_offline_label, and bind only checks the root for null and
 * casts it.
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

public final class PartOfflineLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PartOfflineLabelBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartOfflineLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartOfflineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards keeps the parent's layout params and returns
    // the inflated view instead of the parent.
    View root = inflater.inflate(R.layout.part_offline_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartOfflineLabelBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path for a null root, since there are no child
    // lookups; the exception names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new PartOfflineLabelBinding((RelativeLayout) rootView);
  }
}
