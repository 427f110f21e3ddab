package function;

/**
 * Similar to a {@link Consumer}, the code of function can throw an exception.
 */
public interface ThrowingConsumer<T> {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    void accept(T arg) throws Exception;
}
