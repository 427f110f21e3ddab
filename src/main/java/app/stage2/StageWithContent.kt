/*
 * A link item with a name and a list of child link items.
 */
package app.stage2

import torbetix.TorbeTixItem
import link.LinkItem

interface StageWithContent : LinkItem, TorbeTixItem {

    fun name(): String

    fun content(): List<LinkItem>
}
