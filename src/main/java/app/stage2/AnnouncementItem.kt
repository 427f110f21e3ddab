/*
 * A link item that can carry announcement text, which may be null.
 */
package app.stage2

import link.LinkItem

interface AnnouncementItem : LinkItem {

    fun getAnnouncement(): String?
}
