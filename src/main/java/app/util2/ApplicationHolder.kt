/*
 * Stores one Application instance so it can be handed around.
 */
package app.util2

import android.app.Application

class ApplicationHolder(application: Application) {
    val application: Application = application
}
