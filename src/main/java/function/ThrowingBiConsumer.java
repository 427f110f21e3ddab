package function;

/**
 * Similar to a {@link BiConsumer}, the code of function can throw an exception.
 */
public interface ThrowingBiConsumer<T1, T2> {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    void accept(T1 arg1, T2 arg2) throws Exception;
}
