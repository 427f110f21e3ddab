/*
 * Supplies the rows of a collection widget from the teasers that WidgetTeaserStore holds for one
 * widget id. onDataSetChanged copies the stored list into a local list, which getCount, getViewAt
 * and both builders then read. Position 0 gets the featured layout with the first image style
 * found, and later positions get the regular layout with the secondary style at item size. Images
 * are fetched synchronously through Picasso, and each row sets a fill-in intent carrying the
 * teaser's link type and content id.
 */
package widget2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.article4.ContentItem as Teaser
import app.ui.image.ImageUrlHandler
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import de.callemex.MeinKlub.R
import feature.ImageOnlyTeaser
import app.gallery.ImageContent

class TeaserRemoteViewsFactory(
    private val context: Context,
    private val localStore: WidgetTeaserStore,
    private val widgetId: Int,
    private val imageUrlHandler: ImageUrlHandler,
    private val picasso: Picasso
) : RemoteViewsService.RemoteViewsFactory {
    companion object

    /**
     * These pixel sizes are the target image size for regular rows; featured rows use the 720
     * defaults of loadImage.
     */
    private val itemWidth = context.resources.getDimensionPixelSize(R.dimen._160dp)
    private val itemHeight = context.resources.getDimensionPixelSize(R.dimen._90dp)

    private val teasers = ArrayList<Teaser>()

    override fun onCreate() {
        // no-op
    }

    override fun onDataSetChanged() {
        teasers.clear()

        // A widget with no stored entry yields an empty list, so getCount returns 0.
        teasers.addAll(localStore.getTeasers(widgetId) ?: emptyList())
    }

    override fun onDestroy() {
        teasers.clear()
    }

    override fun getCount(): Int = teasers.size

    override fun getViewAt(position: Int): RemoteViews {
        /**
         * The first item uses the large teaser layout
         */
        if (position == 0) {
            return buildFeaturedView(position)
        }

        /**
         * All other items use the regular teaser layout
         */
        return buildRegularView(position)
    }

    override fun getLoadingView(): RemoteViews =
        RemoteViews(context.packageName, R.layout.app_widget_item_teaser_loading)

    /**
     * Two layouts are used: featured for position 0 and regular for every other position.
     */
    override fun getViewTypeCount(): Int = 2

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    private fun buildFeaturedView(position: Int): RemoteViews {
        val remote = RemoteViews(context.packageName, R.layout.app_widget_item_ateaser)
        // For a position outside the list, the bare layout is returned with no text, image or
        // click intent.
        val teaser: Teaser = getTeaser(position) ?: return remote

        val teaserStyle: ImageContent.ImageStyle? = getImageSource(teaser)

        teaserStyle?.let { loadImage(it, remote, R.id.widgetTeaserImage) }

        // Text is hidden for ImageOnlyTeaser items and for teasers with no image style at all. For
        // example, a plain teaser without an image shows neither image nor text in the featured
        // slot.
        if (teaser is ImageOnlyTeaser || teaserStyle == null) {
            remote.setViewVisibility(R.id.renderedText, View.GONE)
        } else {
            remote.apply {
                setTextViewText(R.id.widgetKicker, teaser.sectionText)
                setTextViewText(R.id.widgetHeadline, teaser.summary)
                setViewVisibility(R.id.renderedText, View.VISIBLE)
            }
        }

        // RemoteViews merges this intent with the collection's pending intent template when the
        // row is clicked.
        remote.setOnClickFillInIntent(R.id.widgetItemContainer, createFillInIntent(teaser))

        return remote
    }

    private fun buildRegularView(position: Int): RemoteViews {
        val remote = RemoteViews(context.packageName, R.layout.app_widget_item_teaser)
        val teaser: Teaser = getTeaser(position) ?: return remote

        // Regular rows use only secondaryStyle. If it is missing, no image is set and the layout
        // keeps its own image.
        val teaserStyle: ImageContent.ImageStyle? = teaser.image?.secondaryStyle

        remote.apply {
            setTextViewText(R.id.widgetKicker, teaser.sectionText)
            setTextViewText(R.id.widgetHeadline, teaser.summary)

            setOnClickFillInIntent(R.id.widgetItemContainer, createFillInIntent(teaser))
        }

        teaserStyle?.let {
            loadImage(
                teaserStyle,
                remote,
                R.id.widgetTeaserImage,
                itemWidth,
                itemHeight
            )
        }

        return remote
    }

    private fun getImageSource(teaser: Teaser): ImageContent.ImageStyle? {
        // Tries tertiaryStyle first, then secondaryStyle, then primaryStyle, and returns null when
        // there is no image or none of the three styles.
        return teaser.image?.tertiaryStyle ?: teaser.image?.secondaryStyle
        ?: teaser.image?.primaryStyle
    }

    private fun getTeaser(position: Int): Teaser? {
        // Keeps the builders from indexing past the list; for example, position 5 in a list of 5
        // returns null.
        return if (position >= teasers.size) {
            null
        } else teasers[position]
    }

    private fun createFillInIntent(teaser: Teaser): Intent {
        val extras = Bundle()
        // The intent carries only extras, and these keys are the data the click delivers.
        extras.putString("widget_teaser_link_type", teaser.link.linkType.lowerCaseName)
        extras.putInt("widget_teaser_content_id", teaser.link.id)
        return Intent().putExtras(extras)
    }

    private fun loadImage(
        teaserStyle: ImageContent.ImageStyle,
        remote: RemoteViews,
        viewId: Int,
        width: Int = 720,
        height: Int = 720
    ) {
        // The URL is built from the style label at the requested width and height; 720 by 720 is
        // passed again as fixed arguments.
        val imageUrl = imageUrlHandler.transformUrl(
            context,
            teaserStyle.label,
            width,
            height,
            720,
            720,
            false
        )

        try {
            val creator: RequestCreator = picasso.load(
                imageUrl
            )
            creator.noFade()

            // get() loads the bitmap synchronously. Any exception from the load or from setting
            // the bitmap falls back to the 16:9 placeholder drawable.
            val bitmap: Bitmap = creator.get()

            remote.setImageViewBitmap(viewId, bitmap)
        } catch (e: Exception) {
            remote.setImageViewResource(viewId, R.drawable.image_placeholder_16_9)
        }
    }
}
