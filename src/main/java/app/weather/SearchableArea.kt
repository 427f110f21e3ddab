package app.weather

import app.location.AreaInfo
import ir.mirrajabi.searchdialog.core.Searchable

/**
 * A search result entry wrapping the [ForecastArea] it stands for.
 *
 * @param area The metadata for the selected result item.
 *
 * @see Searchable
 * @see ForecastArea
 */
data class SearchableArea(val area: AreaInfo) : Searchable {

    /**
     * The city code comes first and is separated from the name by a tab with a space on each side.
     */
    override val title: String
        get() = "${area.id} \t ${area.name}"
}
