/*
 * A component contract that injects dependencies into an LRFDialogFragment.
 */
package signup;

public interface ComponentInjector {
    void inject(LRFDialogFragment baseBindingFragment2);
}
