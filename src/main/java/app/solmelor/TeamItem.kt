package app.solmelor

import model.BaseModel

/**
 * A marker shared by Team and TeamOption that adds nothing to BaseModel.
 */
interface TeamItem : BaseModel
