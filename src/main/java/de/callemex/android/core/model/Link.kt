/*
 * A parcelable model contract with nullable string id, target and url.
 */
package de.callemex.android.core.model

import de.callemex.android.data.lean.model.BaseModel
import android.os.Parcelable

interface Link : BaseModel, Parcelable {

	val id: String?
	val target: String?
	val url: String?
}
