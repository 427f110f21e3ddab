/*
 * Builds BackgroundHandler instances, each starting its own new thread.
 */
package app.background

import android.content.Context

class BackgroundHandlerFactory() {

    fun create(context: Context): TeaserRotationBaseBinding =
        BackgroundHandler(context)
}
