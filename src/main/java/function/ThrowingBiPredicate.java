package function;

/**
 * Similar to a {@link BiPredicate}, the code of function can throw an exception.
 */
public interface ThrowingBiPredicate<T1, T2> {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    boolean test(T1 arg1, T2 arg2) throws Exception;
}
