package app.content4

import model.BaseModel

class PlaceholderModel : BaseModel {
    /**
     * Always valid, so a placeholder never fails validity checks.
     */
    override fun isValid() = true
}
