/*
 * Builds error reports as exceptions whose numeric code is a per-category base plus optional
 * offsets. A caller creates one of the nested builders, whose init sets the base code, then chains
 * offset methods and finishes with build(). Each offset method passes the current errorCode plus a
 * fixed amount to setErrorCode. build() hands the builder to the private constructor, which copies
 * the code, log message, display mode and throwable once, so later builder changes do not reach an
 * exception already built.
 */
package de.callemex.android.core.exception

import app.error.ErrorInfo
import app.error.ErrorReportBuilder

/**
 * Private, so instances come only from a builder's build(). The builder's throwable becomes the
 * cause, and with Exception(Throwable) the message is the cause's toString(), or null when there
 * is no cause.
 */
class TimberErrorException private constructor(builder: BaseErrorBuilder<*>) :
    Exception(builder.throwable), ErrorInfo {
    /**
     * -1 is only the declared default; init always replaces it with the builder's code.
     */
    override var errorCode = -1
    override var description: String? = null
    var uiType: ErrorInfo.ErrorDisplayMode? = null

    init {
        errorCode = builder.errorCode
        description = builder.logMessage
        uiType = builder.displayMode
    }

    /**
     * Example: code 1030 with log message "x" gives TimberErrorException {errorCode=1030,
     * logMessage='x', uiType=...} followed by Throwable's own class-and-message string; a null
     * description prints as null.
     */
    override fun toString(): String {
        return "TimberErrorException {" +
                "errorCode=" + errorCode +
                ", logMessage='" + description + "'" +
                ", uiType=" + uiType +
                "} " + super.toString()
    }

    /**
     * BuilderType is the concrete builder itself, as every subclass below declares, which lets
     * shared methods return the subclass type for further chaining.
     */
    abstract class BaseErrorBuilder<BuilderType> :
        ErrorReportBuilder<BuilderType>() {
        fun build(): TimberErrorException {
            return TimberErrorException(this)
        }

        /**
         * The cast holds because each subclass passes its own type as BuilderType. Offsets stack
         * because errorCode is read on each call:
         * GeneralErrorBuilder().addCodeOffset29().addCodeOffset11() passes 1029 and then 1040, and
         * the chain stays typed as GeneralErrorBuilder.
         */
        @Suppress("UNCHECKED_CAST")
        fun addCodeOffset29(): BuilderType {
            setErrorCode(errorCode + 29)
            return this as BuilderType
        }
    }

    /**
     * Base 1000; its own offsets give 1030 or 1011, and the inherited offset 29 gives 1029.
     */
    class GeneralErrorBuilder :
        BaseErrorBuilder<GeneralErrorBuilder>() {
        init {
            setErrorCode(1000)
        }

        fun addCodeOffset30(): GeneralErrorBuilder {
            setErrorCode(errorCode + 30)
            return this
        }

        fun addCodeOffset11(): GeneralErrorBuilder {
            setErrorCode(errorCode + 11)
            return this
        }
    }

    /**
     * Base 2400, so offsets 33 and 31 give 2433 and 2431.
     */
    class ServerErrorBuilder :
        BaseErrorBuilder<ServerErrorBuilder>() {
        init {
            setErrorCode(2400)
        }

        fun addCodeOffset33(): ServerErrorBuilder {
            setErrorCode(errorCode + 33)
            return this
        }

        fun addCodeOffset31(): ServerErrorBuilder {
            setErrorCode(errorCode + 31)
            return this
        }
    }

    /**
     * Base 2700; its single own offset gives 2760.
     */
    class PaymentErrorBuilder :
        BaseErrorBuilder<PaymentErrorBuilder>() {
        init {
            setErrorCode(2700)
        }

        fun addCodeOffset60(): PaymentErrorBuilder {
            setErrorCode(errorCode + 60)
            return this
        }
    }

    /**
     * Base 2200; offsets 31, 10 and 30 give 2231, 2210 and 2230.
     */
    class AuthErrorBuilder :
        BaseErrorBuilder<AuthErrorBuilder>() {
        init {
            setErrorCode(2200)
        }

        fun addCodeOffset31(): AuthErrorBuilder {
            setErrorCode(errorCode + 31)
            return this
        }

        fun addCodeOffset10(): AuthErrorBuilder {
            setErrorCode(errorCode + 10)
            return this
        }

        fun addCodeOffset30(): AuthErrorBuilder {
            setErrorCode(errorCode + 30)
            return this
        }
    }

    /**
     * Base 2500; offsets 30 to 32 give 2530 to 2532.
     */
    class SyncErrorBuilder : BaseErrorBuilder<SyncErrorBuilder>() {
        init {
            setErrorCode(2500)
        }

        fun addCodeOffset30(): SyncErrorBuilder {
            setErrorCode(errorCode + 30)
            return this
        }

        fun addCodeOffset31(): SyncErrorBuilder {
            setErrorCode(errorCode + 31)
            return this
        }

        fun addCodeOffset32(): SyncErrorBuilder {
            setErrorCode(errorCode + 32)
            return this
        }
    }

    /**
     * Base 1500, giving 1533 or 1534.
     */
    class ParseErrorBuilder :
        BaseErrorBuilder<ParseErrorBuilder>() {
        init {
            setErrorCode(1500)
        }

        fun addCodeOffset33(): ParseErrorBuilder {
            setErrorCode(errorCode + 33)
            return this
        }

        fun addCodeOffset34(): ParseErrorBuilder {
            setErrorCode(errorCode + 34)
            return this
        }
    }

    /**
     * Base 1900, giving 1910 or 1931.
     */
    class CacheErrorBuilder :
        BaseErrorBuilder<CacheErrorBuilder>() {
        init {
            setErrorCode(1900)
        }

        fun addCodeOffset10(): CacheErrorBuilder {
            setErrorCode(errorCode + 10)
            return this
        }

        fun addCodeOffset31(): CacheErrorBuilder {
            setErrorCode(errorCode + 31)
            return this
        }
    }

    /**
     * Base 1400, giving 1411.
     */
    class IoErrorBuilder :
        BaseErrorBuilder<IoErrorBuilder>() {
        init {
            setErrorCode(1400)
        }

        fun addCodeOffset11(): IoErrorBuilder {
            setErrorCode(errorCode + 11)
            return this
        }
    }

    /**
     * Base 2800; offsets 40 to 42 give 2840 to 2842.
     */
    class TimeoutErrorBuilder :
        BaseErrorBuilder<TimeoutErrorBuilder>() {
        init {
            setErrorCode(2800)
        }

        fun addCodeOffset40(): TimeoutErrorBuilder {
            setErrorCode(errorCode + 40)
            return this
        }

        fun addCodeOffset41(): TimeoutErrorBuilder {
            setErrorCode(errorCode + 41)
            return this
        }

        fun addCodeOffset42(): TimeoutErrorBuilder {
            setErrorCode(errorCode + 42)
            return this
        }
    }

    /**
     * Base 9900; its own offsets give 9930, 9913, 9911 or 9932.
     */
    class FatalErrorBuilder :
        BaseErrorBuilder<FatalErrorBuilder>() {
        init {
            setErrorCode(9900)
        }

        fun addCodeOffset30(): FatalErrorBuilder {
            setErrorCode(errorCode + 30)
            return this
        }

        fun addCodeOffset13(): FatalErrorBuilder {
            setErrorCode(errorCode + 13)
            return this
        }

        fun addCodeOffset11(): FatalErrorBuilder {
            setErrorCode(errorCode + 11)
            return this
        }

        fun addCodeOffset32(): FatalErrorBuilder {
            setErrorCode(errorCode + 32)
            return this
        }
    }

    /**
     * Base 1200 with offset 11 gives 1211, the same numbers OfflineErrorBuilder produces.
     */
    class NetworkErrorBuilder :
        BaseErrorBuilder<NetworkErrorBuilder>() {
        init {
            setErrorCode(1200)
        }

        fun addCodeOffset11(): NetworkErrorBuilder {
            setErrorCode(errorCode + 11)
            return this
        }
    }

    /**
     * Base 10100 with no own offsets; only the inherited addCodeOffset29 can move it, to 10129.
     */
    class UnknownErrorBuilder :
        BaseErrorBuilder<UnknownErrorBuilder>() {
        init {
            setErrorCode(10100)
        }
    }

    /**
     * Same base 1200 and offset 11 as NetworkErrorBuilder, so it also yields 1200 or 1211.
     */
    class OfflineErrorBuilder :
        BaseErrorBuilder<OfflineErrorBuilder>() {
        init {
            setErrorCode(1200)
        }

        fun addCodeOffset11(): OfflineErrorBuilder {
            setErrorCode(errorCode + 11)
            return this
        }
    }
}
