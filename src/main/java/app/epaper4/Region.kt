package app.epaper4

import model.BaseModel

interface Region : BaseModel {

    val id: String

    /**
     * Each issue is a holder that wraps one Document.
     */
    val issues: List<DocumentHolder>
}
