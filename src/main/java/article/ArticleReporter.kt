/*
 * Forwards a widget view to the tracking manager as an ActionEvent keyed by the widget id.
 */
package article

import de.callemex.android.core.tracking.TrackingManager

import app.events.ActionEvent

class ArticleReporter(
    private val trackingManager: TrackingManager
) {

    fun reportWidgetView(widgetId: String) {
        trackingManager.dispatchEvent(ActionEvent(widgetId))
    }
}
