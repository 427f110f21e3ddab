package app.billing.session

public sealed class Result<out E, out A> {
    /**
     * Error type Nothing, so by covariance Success<A> fits any Result<E, A>.
     */
    public data class Success<out A>(public val value: A) : Result<Nothing, A>()

    public data class Failure<out E>(public val error: E) : Result<E, Nothing>()

    // Maps the success value; a failure passes through unchanged.
    public inline fun <B> map(transform: (A) -> B): Result<E, B> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    // Returns the success value, or throws the exception made from the error.
    public inline fun getOrThrow(toException: (E) -> Throwable): A = when (this) {
        is Success -> value
        is Failure -> throw toException(error)
    }
}
