package app.epaper4

import model.BaseModel

interface Newspaper : BaseModel {

    val name: String

    /**
     * A newspaper's issues are grouped per region.
     */
    val regions: List<Region>
}
