package solmelor;

/**
 * generatedComponent() is cast to this type before it injects a SolmeLorSelectionFragment.
 */
public interface SolmeLorSelectionFragmentInjector {
    void injectSolmeLorSelectionFragment(SolmeLorSelectionFragment fragment);
}
