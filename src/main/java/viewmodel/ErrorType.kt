package viewmodel

/** Define the type of errors that might happen */
enum class ErrorType {

    /** There is no error */
    NONE,

    /** There is an error in the server */
    SERVER_ERROR,

    /** The internet connection does not work */
    NO_INTERNET,

    /** The internet connection does not work on a cold start */
    NO_INTERNET_COLD_START
}
