/*
 * A contract for kiosk models that list their Newspaper entries.
 */
package app.epaper4

import de.callemex.android.data.lean.model.BaseModel

interface KioskContent : BaseModel {

    val newspapers: List<Newspaper>
}
