package com.bitmovin.player.diagnostics;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Utility class for working with (possibly nested) exceptions.
 */
public final class ExceptionUtils {

    /**
     * Target for method references passed to anyCause. It is tested against each link in turn.
     */
    public interface ThrowablePredicate<T> {
        boolean test(T t);
    }

    /**
     * Returns whether a failure was caused by an UnknownHostException or a ConnectException
     *
     * @param error The error that was caught
     * @return Whether the error was caused by being unable to connect
     */
    public static boolean isConnectionError(Throwable error) {
        // Checks every link in the cause chain, not just the root. A wrapped ConnectException
        // counts.
        return anyCause(error, ExceptionUtils::isConnectFailure);
    }

    /**
     * Returns whether a failure was caused by ENOSPC (disk full)
     *
     * @param error The error that was caught
     * @return Whether the error was caused by disk full
     */
    public static boolean isDiskFull(Throwable error) {
        // A null error is never disk full; this check also keeps rootCause from receiving null.
        if (error == null) {
            return false;
        }
        // Only the root cause is tested for an errno. Otherwise only the outermost message is
        // searched for the text ENOSPC.
        Throwable rootCause = rootCause(error);
        if (rootCause instanceof ErrnoException) {
            return ((ErrnoException) rootCause).errno == OsConstants.ENOSPC;
        }

        return error.getMessage() != null && error.getMessage().contains("ENOSPC");
    }

    /**
     * Follows cause chain to the end and checks if the given predicate ever returns true.
     *
     * @param error     The error that was caught
     * @param predicate A predicate to match against.
     *
     * @return Whether the predicate returned true at any point in the cause chain.
     */
    public static boolean anyCause(Throwable error, ThrowablePredicate<? super Throwable> predicate) {
        // The predicate sees error itself first. A null error throws NullPointerException once the
        // predicate rejects it.
        Throwable current = error;
        while (!predicate.test(current)) {
            if (current.getCause() == null) {
                return false;
            }
            current = current.getCause();
            // To guard against cycles in the cause chain.
            if (current == error) {
                return false;
            }
        }
        return true;
    }

    private static boolean isConnectFailure(Throwable error) {
        return error instanceof UnknownHostException || error instanceof ConnectException;
    }

    /**
     * Returns error itself when it has no cause. error must not be null.
     */
    public static Throwable rootCause(Throwable error) {
        Throwable current = error;
        while (current.getCause() != null) {
            current = current.getCause();
            // To guard against cycles in the cause chain.
            if (current == error) {
                break;
            }
        }
        return current;
    }
}
