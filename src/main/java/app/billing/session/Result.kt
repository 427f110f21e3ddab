package app.billing.session

public sealed class Result<out E, out A> {
    /**
     * Error type Nothing, so by covariance Ok<A> fits any Result<E, A>.
     */
    public data class Ok<out A>(public val value: A) : Result<Nothing, A>()

    public data class Error<out E>(public val error: E) : Result<E, Nothing>()
}
