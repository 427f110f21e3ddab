package function;

/**
 * Similar to a {@link Function}, the code of function can throw an exception.
 */
public interface ThrowingFunction<T, R> {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    R apply(T arg) throws Exception;
}
