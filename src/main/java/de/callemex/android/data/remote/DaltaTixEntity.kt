/*
 * A live-box stage item built from an id, a label, a starting position and a URL, exposed through
 * the TorbeTix item accessors and the DaltaTix URL. Position and state can be changed through
 * setters, while the subtitle is always the fixed German note text.
 */
package de.callemex.android.data.remote

import app.daltatix.DaltaTix
import torbetix.TorbeTixItem.ItemState

class DaltaTixEntity(
  private val id: Int,
  private val label: String,
  stageId: Int,
  private val url: String
) : ContentEntity(), DaltaTix {
  var pinned = false
  var highlighted = false
  /**
   * Starts at the stageId passed in; setPosition later replaces it.
   */
  private var index = stageId
  private var state = ItemState.ACTIVATED
  private val noteText = "Hinweis: Livebox wird nur angezeigt, wenn aktuelle Spieldaten verfügbar sind."

  override fun setPosition(position: Int) {
    index = position
  }

  override fun setSelected(selected: Boolean) {
    highlighted = selected
  }

  override fun isSelected(): Boolean {
    return pinned
  }

  override fun isActivated(): Boolean {
    return highlighted
  }

  override fun getPosition(): Int {
    return index
  }

  override fun getLabel(): String {
    return label
  }

  override fun getState(): ItemState {
    return state
  }

  override fun getSubtitle(): String {
    return noteText
  }

  override fun id(): Int {
    return id
  }

  override fun setState(state: ItemState) {
    this.state = state
  }

  override val daltaTixUrl: String
    get() = url
}
