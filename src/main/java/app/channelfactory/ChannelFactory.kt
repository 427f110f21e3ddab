/*
 * Implements Factory with a private default-channel property and an empty companion object.
 */
package app.channelfactory

import app.entry.Entry
import app.factory.Factory

class ChannelFactory : Factory {
    private val defaultChannel: Entry
        get() = throw NullPointerException()

    companion object
}
