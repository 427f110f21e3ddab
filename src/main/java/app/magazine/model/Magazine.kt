/*
 * Subscribable magazine contract exposing identity, display names and the magazine's list of
 * sections.
 */
package app.magazine.model

import app.content2.Subscribable

interface Magazine : Subscribable {
    val id: String
    val name: String
    val subtitle: String
    val sections: List<MagazineSection>
}
