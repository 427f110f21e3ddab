/*
 * A contract for a region identified by id that lists its issues as DocumentHolder items.
 */
package app.epaper4

import de.callemex.android.data.lean.model.BaseModel

interface Region : BaseModel {

    val id: String

    val issues: List<DocumentHolder>
}
