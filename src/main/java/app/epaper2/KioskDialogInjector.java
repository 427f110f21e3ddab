/*
 * Contract the generated component implements so HiltBaseDialogFragment.inject can inject an
 * EPaperRegionFragment.
 */
package app.epaper2;

public interface KioskDialogInjector {


    public abstract void injectDialogFragment(EPaperRegionFragment fragment);
}
