package function;

/**
 * Similar to a {@link BiFunction}, the code of function can throw an exception.
 */
public interface ThrowingBiFunction<T1, T2, R> {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    R apply(T1 arg1, T2 arg2) throws Exception;
}
