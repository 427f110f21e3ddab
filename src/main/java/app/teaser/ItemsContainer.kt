/*
 * Immutable list wrapper; the out variance lets ItemsContainer<Nothing> stand in for any element
 * type.
 */
package app.teaser

import androidx.compose.runtime.Immutable

@Immutable
data class ItemsContainer<out T>(
  val items: List<T>
)
