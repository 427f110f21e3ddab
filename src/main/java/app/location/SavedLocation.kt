package app.location

import model.BaseModel

/**
 * Implementations decide validity by overriding BaseModel's isValid.
 */
public interface SavedLocation : BaseModel
