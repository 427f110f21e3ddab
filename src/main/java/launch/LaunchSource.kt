/*
 * Lists the ways the app can be launched.
 */
package launch

enum class LaunchSource {

    PUSH,
    LAUNCHER,
    WIDGET,
    DEEP_LINK,
    OUTBRAIN;

    companion object {

        /**
         * Matching is exact and case-sensitive, so "push" returns null, whereas valueOf would
         * throw instead.
         */
        fun fromName(name: String): LaunchSource? {
            for (source in values()) {
                if (source.name == name) {
                    return source
                }
            }
            return null
        }
    }
}
