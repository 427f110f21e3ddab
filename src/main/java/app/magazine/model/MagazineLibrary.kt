package app.magazine.model

import app.model.BaseModel

/**
 * Top-level model that lists every magazine on offer.
 */
interface MagazineLibrary : BaseModel {
    fun getMagazines(): List<Magazine>
}
