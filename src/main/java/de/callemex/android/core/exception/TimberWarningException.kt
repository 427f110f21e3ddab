/*
 * Builds warning reports as exceptions through the same builder pattern as the error type, but
 * with negative codes. Each builder's init sets a negative base, and its method subtracts an
 * offset, moving the code further below zero. build() passes the builder to the private
 * constructor, which copies code, log message, display mode and throwable. No toString override
 * exists here, so Throwable's default applies.
 */
package de.callemex.android.core.exception

import app.error.ErrorInfo
import app.error.ErrorReportBuilder

class TimberWarningException private constructor(builder: BaseWarningBuilder<*>) :
    Exception(builder.throwable), ErrorInfo {
    override var errorCode = -1
    override var description: String? = null
    var uiType: ErrorInfo.ErrorDisplayMode? = null

    init {
        errorCode = builder.errorCode
        description = builder.logMessage
        uiType = builder.displayMode
    }

    abstract class BaseWarningBuilder<BuilderType> :
        ErrorReportBuilder<BuilderType>() {
        fun build(): TimberWarningException {
            return TimberWarningException(this)
        }
    }

    /**
     * Starts at -1700; subtracting 31 gives -1731.
     */
    class ValidationWarningBuilder :
        BaseWarningBuilder<ValidationWarningBuilder>() {
        init {
            setErrorCode(-1700)
        }

        fun subtractCodeOffset31(): ValidationWarningBuilder {
            setErrorCode(errorCode - 31)
            return this
        }
    }

    /**
     * Starts at -9900; subtracting 30 gives -9930.
     */
    class DeprecationWarningBuilder :
        BaseWarningBuilder<DeprecationWarningBuilder>() {
        init {
            setErrorCode(-9900)
        }

        fun subtractCodeOffset30(): DeprecationWarningBuilder {
            setErrorCode(errorCode - 30)
            return this
        }
    }
}
