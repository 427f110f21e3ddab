package function;

/**
 * Similar to a {@link BooleanSupplier}, the code of function can throw an exception.
 */
public interface ThrowingBooleanSupplier {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    boolean getAsBoolean() throws Exception;
}
