package de.callemex.android.data.lean.model

import model.Validatable

/**
 * Entity for remote config data.
 */
data class RemoteConfigEntity(
    val minimumAppVersionCode: Long = 1
) : Validatable {
    /**
     * The default of 1 passes; zero or negative version codes fail validation.
     */
    override fun isValid() = minimumAppVersionCode > 0
}
