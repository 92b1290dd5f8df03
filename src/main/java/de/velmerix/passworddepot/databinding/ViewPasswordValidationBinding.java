/*
 * Binds the view_password_validation layout, whose LinearLayout root holds five included sections:
 * digits, length, lowercase, specials and uppercase. bind finds each section's view under the root
 * and at once wraps it in that section's own binding class, so the result exposes typed child
 * bindings rather than raw views. Lookups run in that fixed order and stop at the first absent
 * section, which is then named in a NullPointerException.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class ViewPasswordValidationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PartPasswordValidationDigitsBinding digitsLay;

    @NonNull
    public final PartPasswordValidationLengthBinding lengthLay;

    @NonNull
    public final PartPasswordValidationLowercaseBinding lowercaseLay;

    @NonNull
    public final PartPasswordValidationSpecialsBinding specialsLay;

    @NonNull
    public final PartPasswordValidationUppercaseBinding uppercaseLay;

    private ViewPasswordValidationBinding(@NonNull LinearLayout rootView,
            @NonNull PartPasswordValidationDigitsBinding digitsLay,
            @NonNull PartPasswordValidationLengthBinding lengthLay,
            @NonNull PartPasswordValidationLowercaseBinding lowercaseLay,
            @NonNull PartPasswordValidationSpecialsBinding specialsLay,
            @NonNull PartPasswordValidationUppercaseBinding uppercaseLay) {
        this.rootView = rootView;
        this.digitsLay = digitsLay;
        this.lengthLay = lengthLay;
        this.lowercaseLay = lowercaseLay;
        this.specialsLay = specialsLay;
        this.uppercaseLay = uppercaseLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPasswordValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPasswordValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is never attached directly during inflation; the parent only provides layout
        // parameters and the root is added by hand afterwards. So attachToParent true needs a
        // non-null parent before bind runs.
        View root = inflater.inflate(R.layout.view_password_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPasswordValidationBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a failed null check falls through this block
        // it names the missing view. With digits and length present but lowercase absent, the
        // message names R.id.lowercase_lay.
        missingId:
        {
            id = R.id.digits_lay;
            View digitsLay = ViewBindings.findChildViewById(rootView, id);
            if (digitsLay != null) {
                // Each nested bind runs as soon as its view is found. A section whose own children
                // are missing therefore throws from inside that bind before any later section is
                // looked up.
                PartPasswordValidationDigitsBinding binding_digitsLay = PartPasswordValidationDigitsBinding.bind(digitsLay);
                id = R.id.length_lay;
                View lengthLay = ViewBindings.findChildViewById(rootView, id);
                if (lengthLay != null) {
                    PartPasswordValidationLengthBinding binding_lengthLay = PartPasswordValidationLengthBinding.bind(lengthLay);
                    id = R.id.lowercase_lay;
                    View lowercaseLay = ViewBindings.findChildViewById(rootView, id);
                    if (lowercaseLay != null) {
                        PartPasswordValidationLowercaseBinding binding_lowercaseLay = PartPasswordValidationLowercaseBinding.bind(lowercaseLay);
                        id = R.id.specials_lay;
                        View specialsLay = ViewBindings.findChildViewById(rootView, id);
                        if (specialsLay != null) {
                            PartPasswordValidationSpecialsBinding binding_specialsLay = PartPasswordValidationSpecialsBinding.bind(specialsLay);
                            id = R.id.uppercase_lay;
                            View uppercaseLay = ViewBindings.findChildViewById(rootView, id);
                            if (uppercaseLay != null) {
                                PartPasswordValidationUppercaseBinding binding_uppercaseLay = PartPasswordValidationUppercaseBinding.bind(uppercaseLay);
                                // The cast requires the inflated root to be a LinearLayout; all
                                // five child bindings are already complete here.
                                return new ViewPasswordValidationBinding((LinearLayout) rootView, binding_digitsLay,
                                        binding_lengthLay, binding_lowercaseLay, binding_specialsLay,
                                        binding_uppercaseLay);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id of the missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
