/*
 * Contract the generated component implements so HiltBaseFragment.inject can hand it an
 * EPaperDeleteSheet.
 */
package app.epaper2;

public interface FragmentInjector {

    public abstract void injectFragment(app.epaper2.EPaperDeleteSheet instance);
}
