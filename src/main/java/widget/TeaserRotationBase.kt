package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.banner2.AdBannerModel
import callbacks.ApplicationEntryPoints
import de.callemex.android.app.stage.view.ATeaserRotationView

/**
 * Base of the stage's teaser rotation views: a LinearLayout that the subclass fills with its
 * pager and page indicator. As the generated base of an injected view does, it fills the view's
 * injected field (the A-teaser ad slot appended to the slides) from the app's component when it
 * is constructed.
 */
abstract class TeaserRotationBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inject()
    }

    private fun inject() {
        val entryPoint = ApplicationEntryPoints.getEntryPoint(context, TeaserRotationEntryPoint::class.java)
        (this as ATeaserRotationView).ateaserModel = entryPoint.aTeaserAdModel()
    }
}

/**
 * What the app's component gives the teaser rotation view.
 */
interface TeaserRotationEntryPoint {
    fun aTeaserAdModel(): AdBannerModel
}
