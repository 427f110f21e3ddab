package app.location

public interface LocationList : SavedLocation {


    /**
     * An empty favorites list always makes isValid false, whatever the current location holds.
     */
    public val forecasts: List<Any>
        get


    public val current: LocationItem
        get


    // Valid once the current location has an area and an id and there are favorites
    public override fun isValid(): Boolean {
        if (current.area != null) {
            val blank = current.id.isBlank()
            if (!blank && !forecasts.isEmpty()) {
                return true
            }
        }
        return false
    }
}
