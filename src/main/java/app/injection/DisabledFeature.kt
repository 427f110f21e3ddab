/*
 * A feature switch whose isEnabled check returns false on every call.
 */
package app.injection

class DisabledFeature {
    fun isEnabled(): Boolean {
        return false
    }
}
