/*
 * Holds the region and club keys that rows carry and the click listener matches.
 */
package personalisation

import de.callemex.android.core.personalisation.stage.AdjustableType

class AdjustableTypes {
    companion object {
        val  myRegionType = AdjustableType("myRegion")
        val  myClubType = AdjustableType("myClub")
    }
}
