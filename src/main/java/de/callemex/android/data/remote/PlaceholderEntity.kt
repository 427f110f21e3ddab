/*
 * A content entity with no fields or behaviour beyond its parent's.
 */
package de.callemex.android.data.remote

class PlaceholderEntity : ContentEntity() {

    companion object
}
