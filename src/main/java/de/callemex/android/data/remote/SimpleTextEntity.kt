/*
 * A plain text setting entry that has no real id and counts as valid only when its text is not
 * blank.
 */
package de.callemex.android.data.remote

import app.settings.items.SettingEntry
import app.util3.noId

open class SimpleTextEntity(private val text: String = "") : ContentEntity(), SettingEntry {

  override fun id(): Int = Int.noId()

  override val label: String
    get() = text

  override fun isValid(): Boolean = !text.isBlank()
}
