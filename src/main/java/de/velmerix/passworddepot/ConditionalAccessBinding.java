/*
 * Declares the binding type for the fragment_create_conditional_access layout: final references to
 * its fourteen named views and a bindable ConditionalAccessViewModel. A concrete subclass supplies
 * setViewModel and the view wiring. The static inflate and bind overloads all delegate to
 * ViewDataBinding's inflateInternal or bind with that layout id. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.ConditionalAccessViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class ConditionalAccessBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView limitAccessLabel;
    @NonNull
    public final RelativeLayout requireServerContainer;
    @NonNull
    public final SwitchCompat requireServerSwitch;
    @NonNull
    public final TextView requireServerTitle;
    @NonNull
    public final TextInputLayout severityLevelContainer;
    @NonNull
    public final UserInteractionAutoCompleteTextView severityLevelInput;
    @NonNull
    public final RelativeLayout showWarningContainer;
    @NonNull
    public final SwitchCompat showWarningSwitch;
    @NonNull
    public final TextView showWarningTitle;
    @NonNull
    public final TextInputLayout verificationTextContainer;
    @NonNull
    public final UserInteractionTextInputEditText verificationTextInput;
    @NonNull
    public final TextInputLayout warningMessageContainer;
    @NonNull
    public final UserInteractionTextInputEditText warningMessageInput;
    @NonNull
    public final TextView warningMessageLabel;
    // variables
    @Bindable
    protected ConditionalAccessViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class to size its observer slots. The subclass must pass
     * the views in exactly this parameter order.
     */
    protected ConditionalAccessBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final TextView limitAccessLabel
        , final RelativeLayout requireServerContainer
        , final SwitchCompat requireServerSwitch
        , final TextView requireServerTitle
        , final TextInputLayout severityLevelContainer
        , final UserInteractionAutoCompleteTextView severityLevelInput
        , final RelativeLayout showWarningContainer
        , final SwitchCompat showWarningSwitch
        , final TextView showWarningTitle
        , final TextInputLayout verificationTextContainer
        , final UserInteractionTextInputEditText verificationTextInput
        , final TextInputLayout warningMessageContainer
        , final UserInteractionTextInputEditText warningMessageInput
        , final TextView warningMessageLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.limitAccessLabel = limitAccessLabel;
        this.requireServerContainer = requireServerContainer;
        this.requireServerSwitch = requireServerSwitch;
        this.requireServerTitle = requireServerTitle;
        this.severityLevelContainer = severityLevelContainer;
        this.severityLevelInput = severityLevelInput;
        this.showWarningContainer = showWarningContainer;
        this.showWarningSwitch = showWarningSwitch;
        this.showWarningTitle = showWarningTitle;
        this.verificationTextContainer = verificationTextContainer;
        this.verificationTextInput = verificationTextInput;
        this.warningMessageContainer = warningMessageContainer;
        this.warningMessageInput = warningMessageInput;
        this.warningMessageLabel = warningMessageLabel;
    }

    /**
     * getViewModel returns mViewModel, so an implementation has to store the argument there for
     * the getter to see it.
     */
    public abstract void setViewModel(@Nullable ConditionalAccessViewModel ViewModel);

    @Nullable
    public ConditionalAccessViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same meaning of root and attachToRoot as LayoutInflater; the default binding component is
     * used.
     */
    @NonNull
    public static ConditionalAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConditionalAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it; the cast
        // holds only if that layout maps to this class.
        return (ConditionalAccessBinding)androidx.databinding.ViewDataBinding
            .<ConditionalAccessBinding>inflateInternal(inflater, R.layout.fragment_create_conditional_access, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ConditionalAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConditionalAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null as the parent and false for attachToRoot to inflateInternal.
        return (ConditionalAccessBinding)androidx.databinding.ViewDataBinding.<ConditionalAccessBinding>inflateInternal(inflater, R.layout.fragment_create_conditional_access, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated, using the default binding component.
     */
    public static ConditionalAccessBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConditionalAccessBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of fragment_create_conditional_access for the cast to this
        // class to hold.
        return (ConditionalAccessBinding)bind(bindingComponent, view, R.layout.fragment_create_conditional_access);
    }
}
