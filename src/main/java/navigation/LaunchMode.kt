/*
 * Defines three navigation launch modes; allModes returns them in a fresh array.
 */
package navigation

enum class LaunchMode {
    HOME,
    PUSH,
    DISPLAY,
    ;

    companion object {
        fun allModes() = arrayOf(HOME, PUSH, DISPLAY)
    }
}
