/*
 * Contract the generated component implements so HiltKioskBaseActivity.inject can inject a
 * KioskActivity.
 */
package app.epaper2;

public interface KioskActivityInjector {


    public abstract void injectKioskActivity(de.callemex.android.app.epaper.KioskActivity instance);
}
