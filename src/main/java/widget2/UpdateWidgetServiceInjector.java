/*
 * BaseUpdateWidgetService casts its component to this to inject an UpdateWidgetService.
 */
package widget2;

import de.callemex.android.app.widget.homeScreen.UpdateWidgetService;

public interface UpdateWidgetServiceInjector {
  void injectService(UpdateWidgetService service);
}
