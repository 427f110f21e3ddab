/*
 * Singleton SavedLocation rule that reports itself valid unconditionally.
 */
package app.location

public object AlwaysValidRule : SavedLocation {


    public override fun isValid(): Boolean {
        return true
    }


}
