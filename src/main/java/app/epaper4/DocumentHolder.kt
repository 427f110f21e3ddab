/*
 * A contract for models that expose one Document, as Region issues do.
 */
package app.epaper4

import de.callemex.android.data.lean.model.BaseModel

interface DocumentHolder : BaseModel {

    val document: Document
}
