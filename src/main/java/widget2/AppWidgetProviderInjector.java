/*
 * BaseAppWidgetProvider casts its component to this to inject a BildAppWidgetProvider.
 */
package widget2;

import de.callemex.android.app.widget.homeScreen.BildAppWidgetProvider;

public interface AppWidgetProviderInjector {
  void injectProvider(BildAppWidgetProvider provider);
}
