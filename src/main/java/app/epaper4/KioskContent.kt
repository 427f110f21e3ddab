package app.epaper4

import model.BaseModel

interface KioskContent : BaseModel {

    /**
     * Can be empty; an empty kiosk is still a valid value.
     */
    val newspapers: List<Newspaper>
}
