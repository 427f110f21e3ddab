package app.epaper4

import model.BaseModel

/**
 * Marker type that adds nothing beyond what BaseModel declares.
 */
interface Document : BaseModel {

}
