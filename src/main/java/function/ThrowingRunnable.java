package function;

/**
 * Similar to a {@link Runnable}, the code of function can throw an exception.
 */
public interface ThrowingRunnable {

    /**
     * @throws Exception Thrown, if execution of the function fails.
     * */
    void run() throws Exception;
}
