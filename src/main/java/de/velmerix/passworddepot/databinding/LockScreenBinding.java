/*
 * Binds the lock_screen layout, rooted in a ScrollView, to eighteen required child views: buttons,
 * text fields, containers, input layouts and a Lottie animation view. inflate creates the tree and
 * optionally attaches it. bind then looks up each child by id in a fixed order and either builds
 * the holder with all of them or throws, naming the first one it could not find. The holder keeps
 * the root private behind getRoot and exposes the children as public final fields set once in the
 * private constructor, so code using an instance can rely on every field being non-null.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class LockScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RelativeLayout chooseKeyContainer;

  @NonNull
  public final RelativeLayout chooseKeyNew;

  @NonNull
  public final RelativeLayout chooseKeyOld;

  // The lookup result is cast to this type at assignment. A view of another class under
  // choose_path_input therefore throws ClassCastException rather than the missing-view error.
  @NonNull
  public final UserInteractionTextInputEditText choosePathInput;

  @NonNull
  public final MaterialButton fingerprintButton;

  @NonNull
  public final RelativeLayout fingerprintContainer;

  @NonNull
  public final TextView hintButton;

  @NonNull
  public final UserInteractionAutoCompleteTextView keyInputNew;

  @NonNull
  public final TextInputLayout keySelectorNew;

  @NonNull
  public final MaterialButton lockChooseKey;

  @NonNull
  public final LottieAnimationView lockedAnimation;

  @NonNull
  public final TextView lockedDescription;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView orTitle;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputContainer;

  // Takes the root and all eighteen children in the same order as the fields. It does no checks
  // itself and relies on bind to pass only non-null views.
  private LockScreenBinding(@NonNull ScrollView rootView, @NonNull MaterialButton cancelButton,
      @NonNull RelativeLayout chooseKeyContainer, @NonNull RelativeLayout chooseKeyNew,
      @NonNull RelativeLayout chooseKeyOld,
      @NonNull UserInteractionTextInputEditText choosePathInput,
      @NonNull MaterialButton fingerprintButton, @NonNull RelativeLayout fingerprintContainer,
      @NonNull TextView hintButton, @NonNull UserInteractionAutoCompleteTextView keyInputNew,
      @NonNull TextInputLayout keySelectorNew, @NonNull MaterialButton lockChooseKey,
      @NonNull LottieAnimationView lockedAnimation, @NonNull TextView lockedDescription,
      @NonNull MaterialButton loginButton, @NonNull TextView orTitle,
      @NonNull RelativeLayout passwordContainer,
      @NonNull UserInteractionTextInputEditText passwordInput,
      @NonNull TextInputLayout passwordInputContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chooseKeyContainer = chooseKeyContainer;
    this.chooseKeyNew = chooseKeyNew;
    this.chooseKeyOld = chooseKeyOld;
    this.choosePathInput = choosePathInput;
    this.fingerprintButton = fingerprintButton;
    this.fingerprintContainer = fingerprintContainer;
    this.hintButton = hintButton;
    this.keyInputNew = keyInputNew;
    this.keySelectorNew = keySelectorNew;
    this.lockChooseKey = lockChooseKey;
    this.lockedAnimation = lockedAnimation;
    this.lockedDescription = lockedDescription;
    this.loginButton = loginButton;
    this.orTitle = orTitle;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordInputContainer = passwordInputContainer;
  }

  // Returns exactly the view that bind was given, narrowed to ScrollView, which is the top of the
  // tree holding all the child fields.
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then lacks parent-based
    // layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout_ attributes. The root
    // is then added with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Works on any view whose subtree matches lock_screen, not only one made by inflate, so a root
  // inflated elsewhere can be bound afterwards.
  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and breaks on a null result, so the code after the block knows
    // which child was missing. Lookups stop at the first gap: if cancel_button and login_button
    // are both absent, only cancel_button is reported.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.choose_key_container;
      RelativeLayout chooseKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyContainer == null) {
        break missingId;
      }

      id = R.id.choose_key_new;
      RelativeLayout chooseKeyNew = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyNew == null) {
        break missingId;
      }

      id = R.id.choose_key_old;
      RelativeLayout chooseKeyOld = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyOld == null) {
        break missingId;
      }

      id = R.id.choose_path_input;
      UserInteractionTextInputEditText choosePathInput = ViewBindings.findChildViewById(rootView, id);
      if (choosePathInput == null) {
        break missingId;
      }

      id = R.id.fingerprint_button;
      MaterialButton fingerprintButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = R.id.fingerprint_container;
      RelativeLayout fingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintContainer == null) {
        break missingId;
      }

      id = R.id.hintButton;
      TextView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.key_input_new;
      UserInteractionAutoCompleteTextView keyInputNew = ViewBindings.findChildViewById(rootView, id);
      if (keyInputNew == null) {
        break missingId;
      }

      id = R.id.key_selector_new;
      TextInputLayout keySelectorNew = ViewBindings.findChildViewById(rootView, id);
      if (keySelectorNew == null) {
        break missingId;
      }

      id = R.id.lock_choose_key;
      MaterialButton lockChooseKey = ViewBindings.findChildViewById(rootView, id);
      if (lockChooseKey == null) {
        break missingId;
      }

      id = R.id.locked_animation;
      LottieAnimationView lockedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lockedAnimation == null) {
        break missingId;
      }

      id = R.id.locked_description;
      TextView lockedDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockedDescription == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.or_title;
      TextView orTitle = ViewBindings.findChildViewById(rootView, id);
      if (orTitle == null) {
        break missingId;
      }

      id = R.id.password_container;
      RelativeLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      UserInteractionTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_container;
      TextInputLayout passwordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputContainer == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; a layout whose root is another type fails with
      // ClassCastException even if every child was found.
      return new LockScreenBinding((ScrollView) rootView, cancelButton, chooseKeyContainer,
          chooseKeyNew, chooseKeyOld, choosePathInput, fingerprintButton, fingerprintContainer,
          hintButton, keyInputNew, keySelectorNew, lockChooseKey, lockedAnimation, lockedDescription,
          loginButton, orTitle, passwordContainer, passwordInput, passwordInputContainer);
    }
    // Reached only by a break. getResourceName turns the integer id into its full
    // package:type/entry name, so a missing password_input yields a message ending in
    // id/password_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
