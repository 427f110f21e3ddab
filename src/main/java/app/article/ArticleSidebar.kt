/*
 * Type of Article.kickerBlock; adds nothing beyond SettingEntry.
 */
package app.article

import app.settings.items.SettingEntry

interface ArticleSidebar : SettingEntry
