/*
 * Subscribable item exposing a read-only id, Link, document type and path.
 */
package app.link

import app.content2.Subscribable
import de.callemex.android.core.link.Link

public interface LinkItem : Subscribable {


    public val id: String
        get


    public val link: Link
        get


    public val docType: String
        get


    public val path: String
        get


}
