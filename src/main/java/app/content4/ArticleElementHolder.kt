/*
 * Defines ArticleElementHolder as a SettingEntryModel subtype that adds no members.
 */
package app.content4

import app.settings.items.SettingEntryModel

class ArticleElementHolder : SettingEntryModel()
