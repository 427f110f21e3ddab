// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven
// Central does not serve: the component handed to bindings. The app's binding adapters are all
// static, so it asks for no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
