package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler would generate it: no binding adapter
 * of this app needs an instance, so it is empty.
 */
public interface DataBindingComponent {
}
