/*
 * Gives typed access to the parts of an item_display_totp row: a countdown progress bar, its
 * label, and the name and value text views under a RelativeLayout root. Both inflate paths end in
 * bind. bind checks the four children in a fixed order and creates the holder only when every one
 * is found; otherwise it throws, naming the first missing id.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemDisplayTotpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  // Typed as ProgressBar, so the view carrying the countdown id in the layout must be a
  // ProgressBar or a subclass.
  @NonNull
  public final ProgressBar countdown;

  @NonNull
  public final TextView countdownLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private ItemDisplayTotpBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar countdown,
      @NonNull TextView countdownLabel, @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.countdownLabel = countdownLabel;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayTotpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayTotpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment happens
    // separately so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.item_display_totp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayTotpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as countdown, countdown_label, name, value. For example, with countdown_label
    // and value both absent, the exception names countdown_label.
    missingId: {
      id = R.id.countdown;
      ProgressBar countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.countdown_label;
      TextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Each field is final and set once here, so the holder keeps pointing at these views for its
      // whole life.
      return new ItemDisplayTotpBinding((RelativeLayout) rootView, countdown, countdownLabel, name,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
