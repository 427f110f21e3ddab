/*
 * Contract for a mutable position and title alongside a read-only count.
 */
package torbetix

interface StageItemAccessor {

    var position: Int
    var title: String
    val count: Int
}
