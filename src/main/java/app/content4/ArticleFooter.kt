package app.content4

import app.settings.items.SettingEntry

/*
    holder interface for footer elements.
*/
interface ArticleFooter : SettingEntry
