/*
 * Shows a custom bar through BaseTransientBottomBar. make finds a parent by walking up from the
 * given view, inflates the message layout into SnackbarContentView, and applies the duration and
 * an optional anchor. The constructor removes the bar's own background and padding, so the
 * inflated layout supplies the look, and it caps the bar width on tablets.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.util.isTablet
import app.util2.DeviceInfo
import app.util3.getDimenPixelSize
import app.util3.noId
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import de.callemex.MeinKlub.R

@StabilityInferred(parameters = 0)
class CustomSnackbar private constructor(
    parent: ViewGroup,
    view: SnackbarContentView
) : BaseTransientBottomBar<CustomSnackbar>(parent, view, view) {

    init {
        this.view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        this.view.setPadding(0, 0, 0, 0)

        // Example: snackbar_margin 16 and a maximum of 600 give 632. A 1200-pixel screen then gets
        // a 600-pixel bar, while a 600-pixel screen keeps the default width.
        if (context.isTablet()) {
            val margins = context.getDimenPixelSize(R.dimen.snackbar_margin) * 2
            val max = context.getDimenPixelSize(R.dimen.tablet_snackbar_max_width)
            val screenWidth = DeviceInfo.getScreenWidth(context)
            if (screenWidth > margins + max) {
                this.view.layoutParams.width = max
            }
        }
    }

    @Suppress("NestedBlockDepth")
    companion object SnackbarFactory {
        /**
         * Walks up from the view itself, and the first CoordinatorLayout or content FrameLayout
         * wins. Otherwise it returns the outermost other FrameLayout it saw, or null if there was
         * none.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var tmpView: View? = view
            var fallback: ViewGroup? = null
            do {
                if (tmpView is CoordinatorLayout) {
                    return tmpView
                } else if (tmpView is FrameLayout) {
                    if (tmpView.id == android.R.id.content) {
                        return tmpView
                    }
                    // Each FrameLayout higher up overwrites this, which is why the outermost one
                    // is kept.
                    fallback = tmpView
                }

                tmpView = tmpView?.parent as? View
            } while (tmpView != null)

            return fallback
        }

        fun make(
            view: View,
            message: String,
            dur: Int = BaseTransientBottomBar.LENGTH_LONG,
            @IdRes anchorViewId: Int = Int.noId()
        ): CustomSnackbar {
            // Throws IllegalArgumentException when neither the view nor any ancestor is a
            // CoordinatorLayout or FrameLayout.
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )
            val content = SnackbarContentView(view.context)
            content.setMessage(message)

            return CustomSnackbar(
                parent,
                content
            ).apply {
                // The anchor lookup searches only the chosen parent's subtree, so a view outside
                // it is not found and no anchor is set.
                setDuration(dur)
                // if anchorViewId has been found, then set the corresponding view as the anchorView
                parent.findViewById<View>(anchorViewId)?.also { setAnchorView(it) }
            }
        }
    }

    // We are using the BaseTransientBottomBar to display a custom snackbar
    // That's why the layout class implements the snackbar's content view callback
    @Suppress("UnnecessaryAbstractClass")
    class SnackbarContentView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), ContentViewCallback {

        /**
         * With this view as root, View.inflate attaches the layout and returns this view, so
         * setMessage's findViewById searches the inflated children.
         */
        private val contentView = View.inflate(context, R.layout.bild_snackbar_view, this)

        /**
         * Both callbacks are empty, so the content has no animation of its own and only the bar's
         * show and hide animation runs.
         */
        override fun animateContentIn(delay: Int, duration: Int) {}

        override fun animateContentOut(delay: Int, duration: Int) {}

        fun setMessage(text: CharSequence) {
            contentView.findViewById<TextView>(R.id.message).text = text
        }
    }
}
