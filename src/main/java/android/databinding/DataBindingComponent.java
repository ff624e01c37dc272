package android.databinding;

/**
 * The component that hands instance binding adapters to the bindings. The app declares no
 * instance adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
