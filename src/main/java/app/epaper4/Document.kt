/*
 * A marker contract for e-paper documents, adding nothing to BaseModel.
 */
package app.epaper4

import de.callemex.android.data.lean.model.BaseModel

interface Document : BaseModel {

}
