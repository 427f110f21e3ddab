/*
 * Immutable holder for one bottom bar entry, with its title and icon resource ids, optional
 * extras, optional tracking target and route.
 */
package bottombar2

import androidx.compose.runtime.Immutable
import de.callemex.android.data.lean.model.BaseModel
import android.os.Bundle
import app.epaper.model.StartTarget

@Immutable()
data class BottomBarItem(val id: Int,
                         val titleResId:  Int,
                         val iconResId: Int,
                         val extras: Bundle?,
                         val trackingEvent: StartTarget?,
                         val route: String) : BaseModel {
    /**
     * Always reports valid; no field is checked.
     */
    override fun isValid() = true
}
