/*
 * Supplies the rows for the widget's collection view. Each request builds a new
 * TeaserRemoteViewsFactory bound to the widget id from the intent, and every factory shares the
 * injected teaser store, image URL handler and Picasso instance.
 */
package de.callemex.android.app.widget.homeScreen

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.squareup.picasso.Picasso
import repository.ContentRepository
import app.ui.image.ImageUrlHandler
import javax.inject.Inject
import app.util3.noId
import widget2.BaseUpdateWidgetService
import widget2.TeaserRemoteViewsFactory
import widget2.WidgetTeaserStore

class UpdateWidgetService : BaseUpdateWidgetService() {

    @Inject
    lateinit var widgetRepository: ContentRepository

    @Inject
    lateinit var localStore: WidgetTeaserStore

    @Inject
    lateinit var imageUrlHandler: ImageUrlHandler

    @Inject
    lateinit var picasso: Picasso

    override fun onGetViewFactory(intent: Intent): TeaserRemoteViewsFactory {
        // A missing widget id is passed on as the no-id marker rather than failing here.
        return TeaserRemoteViewsFactory(applicationContext, localStore, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, Int.noId()), imageUrlHandler, picasso)
    }
}
