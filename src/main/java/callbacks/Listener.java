/*
 * Nested callback type with one run() method that takes no arguments and returns nothing.
 */
package callbacks;

public interface Listener {
    interface Callback2 {
        void run();
    }
}
