/*
 * Contract for a position that can be sought and read back.
 */
package app.util2

interface Clock {
    fun seekTo(position: Long)
    fun current(): Long
}
