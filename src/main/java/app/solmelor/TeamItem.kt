/*
 * Marks team entries as BaseModel items; Team and TeamOption both extend it.
 */
package app.solmelor

import de.callemex.android.data.lean.model.BaseModel

interface TeamItem : BaseModel
