/*
 * Adapts a content entity to the TorbeTixItem interface, answering id, label, subtitle, state and
 * position queries from its constructor values. Only state, position, the selection flag and the
 * weather field can change after construction, through their setters.
 */
package app.di.services

import app.location.AlwaysValidFallbackRule
import app.location.SavedLocation
import de.callemex.android.data.remote.ContentEntity
import torbetix.TorbeTixItem

class WeatherItem(
  private val itemId: Int,
  private val title: String,
  private var state: TorbeTixItem.ItemState,
  private val locked: Boolean,
  private var position: Int,
  private val note: String,
  private val label: String,
) : ContentEntity(), TorbeTixItem {
  /**
   * Starts as AlwaysValidFallbackRule and changes only when setWeather is called.
   */
  private var weather: SavedLocation = AlwaysValidFallbackRule
  private var selected = false

  override fun id(): Int = itemId

  override fun getLabel(): String = label

  override fun getState(): TorbeTixItem.ItemState = state

  override fun setState(value: TorbeTixItem.ItemState) {
    state = value
  }

  override fun getPosition(): Int = position

  override fun setPosition(position: Int) {
    this.position = position
  }

  override fun isSelected(): Boolean = locked

  override fun setSelected(selected: Boolean) {
    this.selected = selected
  }

  override fun isActivated(): Boolean = selected

  /**
   * Reports the item as valid no matter what its state, position or weather are.
   */
  override fun isValid(): Boolean = true

  fun setWeather(weather: SavedLocation) {
    this.weather = weather
  }

  override fun getSubtitle(): String = note
}
