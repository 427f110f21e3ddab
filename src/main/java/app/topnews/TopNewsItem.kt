/*
 * Implements TorbeTixItem for a fixed "Top-News" entry with an empty subtitle. Position, selected
 * flag and state change only through the setters. Label, subtitle and validity are constants.
 */
package app.topnews

import app.util3.noId
import torbetix.TorbeTixItem

/**
 * Personalisation item for the "Top-News" section.
 */

class TopNewsItem(
    private var position: Int = Int.noId(),
    private var selected: Boolean = false,
    private var state: TorbeTixItem.ItemState = TorbeTixItem.ItemState.ACTIVATED,
) : TorbeTixItem {

    private val description: String = ""
    override fun getSubtitle(): String = description

    private val visible: Boolean = true
    /**
     * Always true, from the constant visible field. The flag set through setSelected is reported
     * by isActivated instead.
     */
    override fun isSelected(): Boolean = visible

    private val label: String = "Top-News"
    override fun getLabel(): String = label

    override fun getPosition(): Int = position

    override fun isActivated(): Boolean = selected

    /**
     * Position, selected flag and state are only stored here; the class applies no checks to them.
     */
    override fun setPosition(position: Int) {
        this.position = position
    }

    override fun setSelected(selected: Boolean){
        this.selected = selected
    }

    override fun setState(state: TorbeTixItem.ItemState) {
        this.state = state
    }

    override fun getState(): TorbeTixItem.ItemState = state

    override fun isValid(): Boolean = true
}
