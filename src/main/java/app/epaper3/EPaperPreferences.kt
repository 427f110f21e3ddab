package app.epaper3

import kotlinx.coroutines.flow.Flow

/**
 * Provides the user's ePaper preferences.
 */
interface EPaperPreferences {
    /**
     * Both flows re-emit whenever the stored preferences change.
     */
    fun observeSelectedRegionId(): Flow<String>
    fun observeShowRegionSelectorOnStart(): Flow<Boolean>
}
