/*
 * Models a list screen's state as a sealed hierarchy. Each variant carries the current items, so
 * the UI can keep showing them while loading, reloading or after a failure.
 */
package app.teaser

import androidx.compose.runtime.Immutable

@Immutable
sealed class ListState<T>(
  open val itemsContainer: ItemsContainer<T>,
  val isLoading: Boolean = false
) {

  /**
   * Only Loading passes isLoading = true; Reload, Loaded and Failed keep the default false.
   */
  @Immutable
  data class Loading<T>(
    override val itemsContainer: ItemsContainer<T>
  ) : ListState<T>(itemsContainer, true)

  @Immutable
  data class Reload<T>(
    override val itemsContainer: ItemsContainer<T>
  ) : ListState<T>(itemsContainer)

  @Immutable
  data class Loaded<T>(
    override val itemsContainer: ItemsContainer<T>
  ) : ListState<T>(itemsContainer)

  @Immutable
  data class Failed<T>(
    override val itemsContainer: ItemsContainer<T>,
    val exception: Exception
  ) : ListState<T>(itemsContainer)

  /**
   * EMPTY is a single shared instance backed by an empty item list.
   */
  @Immutable
  class Empty() : ListState<Nothing>(ItemsContainer(emptyList())) {
    companion object {
      val EMPTY = Empty()
    }

  }

}
