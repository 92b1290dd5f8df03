/*
 * Wraps the inflated main activity layout by looking up its required child views once and exposing
 * them as final fields. inflate builds the view tree and hands it to bind. bind checks each id in
 * turn and either returns a fully populated binding or throws, naming the first id it could not
 * find. The lock screen is exposed as its own nested binding rather than as a bare view.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Built from the lock_screen child through LockScreenBinding.bind, so the lock screen's own
   * views are reached through this nested binding.
   */
  @NonNull
  public final LockScreenBinding lockScreen;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final View spinnerWizardGoal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UserInteractionClosableSpinner toolbarSpinner;

  @NonNull
  public final RelativeLayout toolbarSpinnerContainer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull LockScreenBinding lockScreen, @NonNull NavigationView navView,
      @NonNull View spinnerWizardGoal, @NonNull Toolbar toolbar,
      @NonNull UserInteractionClosableSpinner toolbarSpinner,
      @NonNull RelativeLayout toolbarSpinnerContainer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.lockScreen = lockScreen;
    this.navView = navView;
    this.spinnerWizardGoal = spinnerWizardGoal;
    this.toolbar = toolbar;
    this.toolbarSpinner = toolbarSpinner;
    this.toolbarSpinnerContainer = toolbarSpinnerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. With attachToParent true the parent must be non-null, otherwise
    // addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in the shared variable, so when a view is missing the break
    // leaves id holding exactly that view's id for the error message. For example, if nav_view is
    // absent, the lookups for content_frame, fragment_container and lock_screen succeed, the break
    // fires, and the exception names nav_view.
    missingId: {
      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast only after content_frame was found. A root of the wrong type that also
      // lacks content_frame therefore reports the missing id rather than a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      View lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }
      LockScreenBinding binding_lockScreen = LockScreenBinding.bind(lockScreen);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.spinner_wizard_goal;
      View spinnerWizardGoal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWizardGoal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_spinner;
      UserInteractionClosableSpinner toolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_spinner_container;
      RelativeLayout toolbarSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinnerContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, contentFrame, drawerLayout,
          fragmentContainer, binding_lockScreen, navView, spinnerWizardGoal, toolbar, toolbarSpinner,
          toolbarSpinnerContainer);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
