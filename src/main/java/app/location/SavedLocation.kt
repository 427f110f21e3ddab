/*
 * Adds nothing to BaseModel; implementations here supply their own isValid.
 */
package app.location

import de.callemex.android.data.lean.model.BaseModel

public interface SavedLocation : BaseModel
