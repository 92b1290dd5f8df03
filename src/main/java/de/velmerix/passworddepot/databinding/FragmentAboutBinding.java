/*
 * Binds the fragment_about layout, exposing an animated container, a LottieAnimationView and two
 * included sub-layouts. The sub-layouts are held as their own binding objects rather than as
 * views. bind looks up each included root by ID and hands it to that part's bind, so this binding
 * is complete only if every nested binding also succeeds. inflate builds the tree and passes its
 * root to bind as usual.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.velmerix.passworddepot.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout animatedContent;

  @NonNull
  public final LottieAnimationView animationLogo;

  /**
   * Holds a nested binding, so callers reach the included views through defaultContainer's own
   * fields and its getRoot.
   */
  @NonNull
  public final PartAboutDefaultBinding defaultContainer;

  @NonNull
  public final PartAboutLandscapeBinding landscapeContainer;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout animatedContent, @NonNull LottieAnimationView animationLogo,
      @NonNull PartAboutDefaultBinding defaultContainer,
      @NonNull PartAboutLandscapeBinding landscapeContainer) {
    this.rootView = rootView;
    this.animatedContent = animatedContent;
    this.animationLogo = animationLogo;
    this.defaultContainer = defaultContainer;
    this.landscapeContainer = landscapeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animated_content;
      RelativeLayout animatedContent = ViewBindings.findChildViewById(rootView, id);
      if (animatedContent == null) {
        break missingId;
      }

      id = R.id.animation_logo;
      LottieAnimationView animationLogo = ViewBindings.findChildViewById(rootView, id);
      if (animationLogo == null) {
        break missingId;
      }

      id = R.id.default_container;
      View defaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultContainer == null) {
        break missingId;
      }
      // The nested bind runs at once and throws its own exception, naming a view inside the
      // included layout, if that part is incomplete. Because it runs before the landscape lookup,
      // a fault in the default part is reported first.
      PartAboutDefaultBinding binding_defaultContainer = PartAboutDefaultBinding.bind(defaultContainer);

      id = R.id.landscape_container;
      View landscapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeContainer == null) {
        break missingId;
      }
      // Same pattern for the landscape part; its view is found under rootView by ID like any other
      // child.
      PartAboutLandscapeBinding binding_landscapeContainer = PartAboutLandscapeBinding.bind(landscapeContainer);

      return new FragmentAboutBinding((RelativeLayout) rootView, animatedContent, animationLogo,
          binding_defaultContainer, binding_landscapeContainer);
    }
    // Covers only IDs looked up directly in this method; missing views inside the included parts
    // are reported by their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
