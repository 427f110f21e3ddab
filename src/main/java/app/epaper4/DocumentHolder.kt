package app.epaper4

import model.BaseModel

interface DocumentHolder : BaseModel {

    /**
     * Each holder exposes exactly one document, typed as non-null.
     */
    val document: Document
}
