/*
 * Reports an invalid link as an IllegalStateException with a message.
 */
package de.callemex.android.app.link

class InvalidLinkException(message: String) : IllegalStateException(message) {
}
