package app.error

// @formatter:off
class ApiInformationException(
    private val msg: String = "Failed to request ApiInformation"
) : Throwable(msg)
