package app.location

import xw.v_2

public interface LocationList : SavedLocation {


    /**
     * An empty favorites list always makes isValid false, whatever the current location holds.
     */
    public val favorites: List<Any>
        get


    public val current: LocationItem
        get


    // Valid once the current location has an area and an id and there are favorites
    public override fun isValid(): Boolean {
        if (current.area != null) {
            val blank = v_2.D(current.id)
            if (!blank && !favorites.isEmpty()) {
                return true
            }
        }
        return false
    }
}
