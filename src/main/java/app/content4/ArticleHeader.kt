package app.content4

import app.settings.items.SettingEntry

/*
    holder interface for header elements.
*/

interface ArticleHeader : SettingEntry
