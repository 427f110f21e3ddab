/*
 * Computes tablet stage sizes in pixels from dimension resources and the screen width, and applies
 * centering margins to views. The content width is the smaller of two values: the group maximum
 * width, or the screen width minus both side margins. Tile widths, triple-teaser widths and
 * clamped sizes all derive from it, and every call reads the resources and screen width again.
 */
package stage.teaser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util.isTablet
import app.util2.DeviceInfo
import app.util3.getDimenPixelSize
import de.callemex.MeinKlub.R
import kotlin.math.min

/**
 * Scales maxHeight by content width over group max width, then clamps the result. For example, 600
 * / 800 * 400 = 300, which is raised to minHeight if minHeight is 320.
 */
fun clampHeight(context: Context, minHeight: Int, maxHeight: Int): Int {
    val desiredHeight = stageContentWidth(context).toFloat() / groupMaxWidth(context).toFloat() * maxHeight
    return when {
        desiredHeight >= maxHeight -> maxHeight
        desiredHeight <= minHeight -> minHeight
        else -> desiredHeight.toInt()
    }
}

/**
 * Uses the same scaling as clampHeight, but only on tablets; other devices get maxWidth unchanged.
 */
fun clampWidthToTablet(context: Context, maxWidth: Float, minWidth: Float): Float {
    if(context.isTablet()) {
        val desiredWidth = (stageContentWidth(context).toFloat() / groupMaxWidth(context).toFloat()) * maxWidth
        return when {
            desiredWidth >= maxWidth -> maxWidth
            desiredWidth <= minWidth -> minWidth
            else -> desiredWidth.toFloat()
        }
    }
    return maxWidth
}

fun centerViewInParent(itemView: View) {
    if(itemView.context.isTablet()) {
        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        params?.also {
            val margin = (DeviceInfo.getScreenWidth(itemView.context) - stageContentWidth(itemView.context)) / 2
            it.setMargins(margin, it.topMargin, margin, it.bottomMargin)
        }
    }
}

/**
 * Uses the width stored in the layout params rather than the measured width, so that value must be
 * a pixel size.
 */
fun centerViewOnScreen(itemView: View) {
    if(itemView.context.isTablet()) {
        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        params?.also {
            val margin = (DeviceInfo.getScreenWidth(itemView.context) - it.width) / 2
            it.setMargins(margin, it.topMargin, margin, it.bottomMargin)
        }
    }
}

fun groupMaxWidth(context: Context) = context.getDimenPixelSize(R.dimen.stage_teaser_group_max_width)

fun tripleInsideMargin(context: Context) = context.getDimenPixelSize(R.dimen.tablet_triple_teaser_inside_margin)

fun stageContentWidth(context: Context) : Int {
    return min(groupMaxWidth(context), (DeviceInfo.getScreenWidth(context) - stageSideMargin(context) * 2))
}

fun stageSideMargin(context: Context) = context.getDimenPixelSize(R.dimen.tablet_stage_side_margin)

/**
 * Three tiles share the content width with two inside gaps, for example (960 - 2 * 30) / 3 = 300.
 */
fun teaserTileWidth(context: Context) = ((stageContentWidth(context) - (tripleInsideMargin(context) * 2)) / 3)

fun tripleTeaserWidth(context: Context) = (teaserTileWidth(context) * 2) + tripleInsideMargin(context)

fun dialogWidth(context: Context): Int {
    val doubleMargin = context.getDimenPixelSize(R.dimen.tablet_dialog_side_margin)*2
    val screenWidth = DeviceInfo.getScreenWidth(context)
    val dialogWidth = context.getDimenPixelSize(R.dimen.tablet_dialog_width)
    return if(dialogWidth>screenWidth-doubleMargin) {
        screenWidth-doubleMargin
    } else {
        dialogWidth
    }
}
