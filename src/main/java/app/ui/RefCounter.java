/*
 * Keeps a count per path string in a Hashtable shared through the static instance. Increment and
 * decrement read and write under the instance lock, unknown paths count as zero, and decrementing
 * below zero stores negative values.
 */
package app.ui;

import java.util.Hashtable;
import java.util.Map;

public class RefCounter {
    public static RefCounter instance = new RefCounter();
    
    private Map<String, Long> counts = new Hashtable<String, Long>();
    
    public long getCount(String path) {
        Long count = counts.get(path);
        return count != null ? count.longValue() : 0;
    }
    
    public void decrement(String path) {
        synchronized(this) {
            long r = getCount(path);
            counts.put(path, r - 1);
        }
    }

    public void increment(String path) {
        synchronized(this) {
            long r = getCount(path);
            counts.put(path, r + 1);
        }
    }
    
    @Override
    public String toString() {
        return counts.toString();
    }
}
