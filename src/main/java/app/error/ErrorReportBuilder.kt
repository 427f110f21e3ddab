package app.error

/**
 * Base class for fluent builders that collect the details of an error report.
 */
abstract class ErrorReportBuilder<BuilderType> {
    /**
     * BuilderType must be the subclass itself. The unchecked casts in the fluent setters surface
     * as a ClassCastException where the result is used otherwise.
     */
    private var errorCode: Int = 0
    /**
     * Defaults are 0 for the code and null for the other fields until set. setErrorCode returns
     * nothing, so it cannot be chained.
     */
    private var logMessage: String? = null
    private var displayMode: ErrorInfo.ErrorDisplayMode? = null
    private var throwable: Throwable? = null

    fun getDisplayMode(): ErrorInfo.ErrorDisplayMode? {
        return displayMode
    }

    fun getLogMessage(): String? {
        return logMessage
    }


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

    /**
     * Getter method.
     *
     * @return The value of the member variable.
     */
    fun getThrowable(): Throwable? {
        return throwable
    }
}
