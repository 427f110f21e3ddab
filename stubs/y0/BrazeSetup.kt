// Stand-in for the Braze SDK's set-up entry point that the app imports under an obfuscated name
// (y0.a_2, see analytics.braze.BrazeTracker). Plain stand-in: it keeps what the app hands over.
package y0

class a_2 {
    companion object a_5 {
        @Volatile
        var initializer: Any? = null
            private set

        fun b(initializer: Any) {
            this.initializer = initializer
        }
    }
}
