package android.databinding;

/**
 * Holder of the binding adapters that bindings may need. No layout here binds through an instance
 * adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
