package environment

/**
 * The account host's environment; host() gives the host label the user data URL starts with.
 */
enum class Environment(private val value: String) {

    PROD("prod"), TEST("test");

    fun host(): String = value
}
