/*
 * Holds the single app-wide shared flow on which session events are broadcast.
 */
package app.session

import kotlinx.coroutines.flow.MutableSharedFlow

object AppEvents  {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
