package app.forceupdate

import de.callemex.android.data.lean.model.BaseModel
import app.forceupdate.ForceUpdateManager.UpdateSupportState

/**
 * Information about whether this current user's application version or host OS should be forcibly updated.
 */
data class ForceUpdateModel(
        val supportState: UpdateSupportState,
        val updateMessage: String,
        val supportPhoneNumber: String?,
        val supportEmailAddress: String?
): BaseModel {
    /**
     * Always valid; a SUPPORTED result carries an empty updateMessage.
     */
    override fun isValid(): Boolean = true
}
