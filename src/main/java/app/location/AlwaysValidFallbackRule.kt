/*
 * Singleton SavedLocation whose isValid returns true whatever the state.
 */
package app.location

public object AlwaysValidFallbackRule : SavedLocation {


    public override fun isValid(): Boolean {
        return true
    }


}
