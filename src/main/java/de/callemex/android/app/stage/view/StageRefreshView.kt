/*
 * Holds a refresh prompt card that rests displaced by slideOffset and slides to its place with a
 * spinning arrow when a refresh starts. init takes the right-hand compound drawable of the prompt
 * text as the arrow, which the lazy arrow animator needs, so that animator can only be built after
 * init. startRefresh moves the card to translationY 0, and toggleSlide later moves it back. Both
 * act only when no animator is running, and they use translationY to tell which end the card is
 * at.
 */
package de.callemex.android.app.stage.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.animation.PathInterpolatorCompat
import de.callemex.MeinKlub.R
import app.util2.DeviceInfo

@StabilityInferred(parameters = 0)
class StageRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val slideDuration = 600L
    private val startDelay = 300L
    private val interpolator: Interpolator = PathInterpolatorCompat.create(0.244f, 0f, 0.18f, 1f)

    // highest drawable level, used as end value of the arrow rotation
    private val maxLevel = 10000

    // anim to slide up the refresh prompt
    private val animSlideUpLazy = lazy {
        ObjectAnimator.ofFloat(this, "translationY", slideOffset, 0f).apply {
            duration = slideDuration
            startDelay = this@StageRefreshView.startDelay
            interpolator = this@StageRefreshView.interpolator
        }
    }
    // and to reverse it back down again
    private val animSlideUp get() = animSlideUpLazy.value

    // anim to spin the refresh arrow drawable
    private val animRotateArrowLazy = lazy {
        // The level goes from 0 to maxLevel over 600 ms after a 600 ms delay, so the arrow begins
        // 300 ms after the slide starts moving and ends at 1200 ms.
        ObjectAnimator.ofInt(refreshArrow, "level", 0, maxLevel).apply {
            duration = slideDuration
            startDelay = (this@StageRefreshView.startDelay * 2)
            interpolator = this@StageRefreshView.interpolator
        }
    }

    private val animRotateArrow get() = animRotateArrowLazy.value


    private var slideOffset: Float = -1f
        get() {
            // A value of -1 means not yet computed. The first read sets it to three times the
            // bottom navigation height, so 56 px gives 168 px. If that dimen is absent,
            // getIdentifier returns 0 and the size lookup throws.
            if (field <= 0f) {
                val resourceId: Int = resources.getIdentifier(
                    "design_bottom_navigation_height", "dimen", context.packageName
                )
                field = resources.getDimensionPixelSize(resourceId) * 3f
            }
            return field
        }
    private lateinit var refreshArrow: Drawable

    init {
        View.inflate(context, R.layout.stage_refresh_view, this)
        setBackgroundResource(android.R.color.transparent)
        findViewById<AppCompatTextView>(R.id.tv_refresh_stage).run {
            refreshArrow = compoundDrawables.get(2)
        }

        translationY = slideOffset
        refreshArrow.level = 0
    }

    fun toggleSlide(up: Boolean = true) {
        // ensure refresh bar is down
        // otherwise is currently in process of being updated; don't touch
        if ( !isAnimating() && translationY == 0f ) {
            // Reversing plays the slide from 0 back to slideOffset; false jumps there at once.
            if (up)
                animSlideUp.reverse()
            else
                translationY = slideOffset
        }
    }

    /**
     * isStarted is already true during the start delay. Calling this builds both lazy animators.
     */
    fun isAnimating() = animSlideUp.isStarted || animRotateArrow.isStarted


    fun startRefresh() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // slide up from bottom when showing refresh prompt
        if ( !isAnimating() && translationY != 0f ) {
            animSlideUp.start()
            // On API 23 the arrow is set straight to its end level instead of being animated.
            if (DeviceInfo.getSdkVersion() != 23)
                animRotateArrow.start()
            else
                refreshArrow.level = maxLevel
        }
    }
}
