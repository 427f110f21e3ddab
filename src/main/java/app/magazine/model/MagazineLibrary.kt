package app.magazine.model

import de.callemex.android.data.lean.model.BaseModel

/**
 * Top-level model that lists every magazine on offer.
 */
interface MagazineLibrary : BaseModel {
    fun getMagazines(): List<Magazine>
}
