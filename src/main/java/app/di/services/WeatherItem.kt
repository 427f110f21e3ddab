package app.di.services

import app.location.AlwaysValidFallbackRule
import app.location.SavedLocation
import de.callemex.android.data.remote.ContentEntity
import torbetix.TorbeTixItem

/**
 * Stage personalisation entry whose state and position can change after construction.
 */
class WeatherItem(
  private val itemId: Int,
  private val title: String,
  private var itemState: TorbeTixItem.ItemState,
  private val locked: Boolean,
  private var stageId: Int,
  private val note: String,
  override val label: String,
) : ContentEntity(), TorbeTixItem {
  /**
   * Starts as AlwaysValidFallbackRule so the field is never null before setWeather.
   */
  private var weather: SavedLocation = AlwaysValidFallbackRule
  private var selected = false

  override fun id(): Int = itemId

  override val state: TorbeTixItem.ItemState
    get() = itemState

  override fun setState(value: TorbeTixItem.ItemState) {
    itemState = value
  }

  /**
   * stageId serves as the position; setPosition overwrites it.
   */
  override var position: Int
    get() = stageId
    set(position) {
      stageId = position
    }

  override var isSelected: Boolean
    get() = locked
    set(selected) {
      this.selected = selected
    }

  override val isActivated: Boolean
    get() = selected

  /**
   * Always valid regardless of state or weather.
   */
  override fun isValid(): Boolean = true

  fun setWeather(weather: SavedLocation) {
    this.weather = weather
  }

  override val subtitle3: String
    get() = note
}
