package app.ui2

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import de.callemex.MeinKlub.R

/**
 * Styling is applied once at construction, with brand_color used for both colour settings.
 */
@StabilityInferred(parameters = 0)
internal class BrandedSnackbar(activity: Activity) :
        ay.h_2.g_2(activity) {
    init {
        R(ContextCompat.getColor(activity, R.color.brand_color))
        P(FastOutSlowInInterpolator())
        T(ContextCompat.getColor(activity, R.color.brand_color))
        Q(true)
    }
}
