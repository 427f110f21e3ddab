/*
 * A FrameLayout that inflates an error layout and starts hidden. It then shows a message together
 * with either a retry button or an error icon. showErrorResource resolves a string resource and
 * hands off to showErrorMessage. showErrorMessage first sizes the view, then fills in its content.
 * The view takes either the screen width and a derived height, or its parent's current size.
 */
package app.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util2.DeviceInfo
import de.callemex.MeinKlub.R
import app.link2.isLandscape

class PlayerErrorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @ColorRes private val overlayColor: Int = R.color.transparent
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated into this view at construction, so the lazy lookups below find
     * children that already exist.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.playback_error_view, this, true)

    private val retryButton: Button by lazy { rootView.findViewById(R.id.playerRetryButton) }

    private val overlayView: View by lazy { rootView.findViewById(R.id.overlayView) }

    private val errorIcon: View by lazy { rootView.findViewById(R.id.videoErrorIcon) }

    private val errorMessageTextView: AppCompatTextView by lazy { findViewById(R.id.playerErrorMessage) }

    init {
        this.visibility = GONE
        // overlayColor is a color resource id, which is resolved here and defaults to transparent.
        overlayView.setBackgroundColor(ContextCompat.getColor(context, overlayColor))
    }

    /**
     * The default heightRatio of 0.5625 gives a 16:9 box.
     */
    fun showErrorResource(
        @StringRes messageResId: Int,
        isRetry: Boolean = false,
        onClickListener: OnClickListener? = null,
        setFillWidthParams: Boolean = false,
        heightRatio: Float = 0.5625f
    ) {
        showErrorMessage(
            message = resources.getString(messageResId),
            isRetry = isRetry,
            onClickListener = onClickListener,
            setFillWidthParams = setFillWidthParams,
            heightRatio = heightRatio
        )
    }

    fun showErrorMessage(
        message: String,
        isRetry: Boolean,
        onClickListener: OnClickListener?,
        setFillWidthParams: Boolean,
        heightRatio: Float
    ) {
        val errorViewLayoutParams = layoutParams
        if (setFillWidthParams) {
            errorViewLayoutParams.width = DeviceInfo.getScreenWidth(context)
            // In portrait on a 1080-pixel-wide screen this gives a height of 1080 × 0.5625 = 607
            // after truncation. In landscape the view takes the full screen height instead.
            errorViewLayoutParams.height = if (isLandscape) DeviceInfo.getScreenHeight(context)
            else (errorViewLayoutParams.width * heightRatio).toInt()
        } else {
            (parent as? View)?.let {
                // If the parent is not a View, the layout params keep their current size.
                errorViewLayoutParams.width = it.width
                errorViewLayoutParams.height = it.height
            }
        }
        (errorViewLayoutParams as? LayoutParams)?.gravity = Gravity.CENTER

        errorMessageTextView.text = message
        if (isRetry) {
            // The click listener is attached only in retry mode.
            retryButton.setOnClickListener(onClickListener)
            retryButton.visibility = VISIBLE
            errorIcon.visibility = GONE
        } else {
            retryButton.visibility = GONE
            errorIcon.visibility = VISIBLE
        }
    }
}
