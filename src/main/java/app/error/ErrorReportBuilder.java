package app.error;

/**
 * Base class for fluent builders that collect the details of an error report.
 */
public abstract class ErrorReportBuilder<BuilderType> {
    /**
     * BuilderType must be the subclass itself. The unchecked casts in the fluent setters surface
     * as a ClassCastException where the result is used otherwise.
     */
    private int errorCode = 0;
    /**
     * Defaults are 0 for the code and null for the other fields until set. setErrorCode returns
     * nothing, so it cannot be chained.
     */
    private String logMessage = null;
    private ErrorInfo.ErrorDisplayMode displayMode = null;
    private Throwable throwable = null;

    public ErrorInfo.ErrorDisplayMode getDisplayMode() {
        return displayMode;
    }

    public String getLogMessage() {
        return logMessage;
    }


    public void setErrorCode(int code) {
        errorCode = code;
    }

    @SuppressWarnings("unchecked")
    public BuilderType setLogMessage(String logMessage) {
        this.logMessage = logMessage;

        return (BuilderType) this;
    }


    /**
     * Getter method.
     *
     * @return The value of the member variable.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Fluently set the member variable.
     *
     * @param value the throwable to store
     *
     * @return self (used for fluent setter design pattern)
     */
    @SuppressWarnings("unchecked")
    public BuilderType setThrowable(Throwable value) {
        throwable = value;

        return (BuilderType) this;
    }

    /**
     * Getter method.
     *
     * @return The value of the member variable.
     */
    public Throwable getThrowable() {
        return throwable;
    }
}
