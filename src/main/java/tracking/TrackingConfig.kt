package tracking

/**
 * The tracking part of the app config: the Tealium profile, and the token and URL of the IVW
 * audience measurement.
 */
class TrackingConfig(
    val profileName: String,
    private val token: String,
    private val url: String
) {
    fun token() = token

    fun url() = url
}
