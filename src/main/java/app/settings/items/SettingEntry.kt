/*
 * Subscribable settings entry that adds only a text label.
 */
package app.settings.items

import app.content2.Subscribable

interface SettingEntry : Subscribable {
    val label: String
}
