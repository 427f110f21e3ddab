/*
 * Wraps a RubricEntity as a slider view item. Position, subtitle, label, state and link are copied
 * from the rubric once, at construction, so later changes to the rubric's own position or state
 * are not seen here. Content, id, name and validity are read from the rubric on every call.
 */
package de.callemex.android.data.remote

import de.callemex.android.core.link.Link
import link.LinkItem
import torbetix.TorbeTixItem.ItemState
import app.teaser2.ViewItem

open class SliderEntity(private val rubric: RubricEntity) : LinkableContentEntity(), ViewItem {
  var pinned = false
  var highlighted = false
  private var index = rubric.getPosition()
  private val noteText: String = rubric.getSubtitle()
  private val title: String = rubric.getLabel()
  private var state: ItemState = rubric.getState()
  /**
   * Reads rubric.link during construction, so the rubric must be able to supply its link by then.
   */
  private val rubricLink: Link = rubric.link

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

  override fun content(): List<LinkItem> {
    return rubric.content()
  }

  override fun getLabel(): String {
    return title
  }

  override val link: Link
    get() = rubricLink

  override fun getState(): ItemState {
    return state
  }

  override fun getSubtitle(): String {
    return noteText
  }

  override fun id(): Int {
    return rubric.id()
  }

  override fun isValid(): Boolean {
    return rubric.isValid()
  }

  override fun setState(state: ItemState) {
    this.state = state
  }

  override fun name(): String {
    return rubric.name()
  }

  override fun createDefaultLink(): Link {
    return rubric.link
  }

  override fun toString(): String {
    // Wraps the parent's string form in a SliderEntity prefix.
    return "SliderEntity[" + super.toString() + "]"
  }
}
