package androidx.databinding;

/**
 * The component type that ViewDataBinding, DataBindingUtil and the binding classes name. This app
 * has no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
