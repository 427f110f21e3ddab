package app.error

/**
 * Base class for fluent builders that collect the details of an error report.
 */
abstract class ErrorReportBuilder<BuilderType> {
    /**
     * BuilderType must be the subclass itself. The unchecked casts in the fluent setters surface
     * as a ClassCastException where the result is used otherwise.
     */
    var errorCode: Int = 0
        private set
    /**
     * Defaults are 0 for the code and null for the other fields until set. setErrorCode returns
     * nothing, so it cannot be chained.
     */
    var logMessage: String? = null
        private set
    var displayMode: ErrorInfo.ErrorDisplayMode? = null
        private set
    var throwable: Throwable? = null
        private set



    fun setErrorCode(code: Int) {
        errorCode = code
    }

    fun setLogMessage(logMessage: String?): BuilderType {
        this.logMessage = logMessage

        return this as BuilderType
    }


    /**
     * Getter method.
     *
     * @return The value of the member variable.
     */
    fun getErrorCode2(): Int {
        return errorCode
    }

    /**
     * Fluently set the member variable.
     *
     * @param value the throwable to store
     *
     * @return self (used for fluent setter design pattern)
     */
    fun setThrowable(value: Throwable): BuilderType {
        throwable = value

        return this as BuilderType
    }

}
