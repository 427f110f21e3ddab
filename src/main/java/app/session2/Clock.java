/*
 * Wraps the system wall-clock time in milliseconds behind an overridable instance method.
 */
package app.session2;

public class Clock {

    public long nowMillis() {
        return System.currentTimeMillis();
    }
}
