package function;

/**
 * Similar to a {@link Predicate}, the code of function can throw an exception.
 */
public interface ThrowingPredicate<T> {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    boolean test(T arg) throws Exception;
}
