package app.stage.widget

import app.util3.noId
import kotlin.jvm.internal.r_2

object SliderConstants {
    // Fallback view type for items that no teaser type matches
    val SliderWidth = r_2.a.noId()
}
