/*
 * Subscribable content with a nullable player id and a nullable share URL.
 */
package content

import app.content2.Subscribable

interface ContentInfo : Subscribable {

    fun getPlayerId(): String?

    fun getShareUrl(): String?
}
