/*
 * Preconfigures a MaterialTapTargetPrompt builder with the brand color for both background and
 * focal area and a fast-out-slow-in animation. Callers add other settings through the inherited
 * builder methods.
 */
package app.ui2

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import de.callemex.MeinKlub.R
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

@StabilityInferred(parameters = 0)
internal class BrandedSnackbar(activity: Activity) :
        MaterialTapTargetPrompt.Builder(activity) {
    init {
        setBackgroundColour(ContextCompat.getColor(activity, R.color.brand_color))
        setAnimationInterpolator(FastOutSlowInInterpolator())
        setFocalColour(ContextCompat.getColor(activity, R.color.brand_color))
        // The prompt takes touches that land outside it instead of passing them to the views
        // underneath.
        setCaptureTouchEventOutsidePrompt(true)
    }
}
