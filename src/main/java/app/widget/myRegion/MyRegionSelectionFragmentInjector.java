package app.widget.myRegion;

/**
 * generatedComponent() is cast to this type before it injects a MyRegionSelectionFragment.
 */
public interface MyRegionSelectionFragmentInjector {
    void injectMyRegionSelectionFragment(MyRegionSelectionFragment fragment);
}
