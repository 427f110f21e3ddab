package function;

/**
 * Takes a primitive long, so callers avoid boxing, and it may throw checked exceptions.
 */
public interface LongConsumer {

    /**
     * Accepts a long value.
     *
     * @param value a long
     * @throws Exception Thrown, if execution of the function fails.
     */
    void accept(long value) throws Exception;
}
