/*
 * A contract for a newspaper that has a name and a list of Region entries.
 */
package app.epaper4

import de.callemex.android.data.lean.model.BaseModel

interface Newspaper : BaseModel {

    val name: String

    val regions: List<Region>
}
