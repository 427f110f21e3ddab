package app.stage.widget

import app.util3.noId

object SliderConstants {
    // Fallback view type for items that no teaser type matches
    val SliderWidth = Int.noId()
}
