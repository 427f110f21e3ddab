package de.callemex.android.data.remote.typeadapter

/**
 * Interface that can be used with [PostProcessableTypeAdapterFactory]
 * to run a [postProcess] when the object implementing the interface was instantiated from JSON
 *
 * It processes whenever the object implementing the interface was instantiated from JSON
 */
interface PostProcessable {
  /**
   * Called only after the delegate adapter has read the whole object from JSON.
   */
  fun postProcess()
}
