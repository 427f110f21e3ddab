package recommendations

import android.app.Application

/**
 * Loads the recommendation widgets shown under articles, for the application and the device form
 * (phone or tablet) it is made for.
 */
class RecommendationsLoader(
    val application: Application,
    val isTablet: Boolean
)
