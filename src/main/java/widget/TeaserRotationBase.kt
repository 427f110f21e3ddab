package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the stage's teaser rotation views: a LinearLayout that the subclass fills with its
 * pager and page indicator.
 */
abstract class TeaserRotationBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
