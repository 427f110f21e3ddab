package de.daltalix.lib;

/**
 * How long stored events are kept before they are dropped unsent.
 */
public final class b_2 {

    private final int cacheTimeSeconds;

    public b_2(int cacheTimeSeconds) {
        this.cacheTimeSeconds = cacheTimeSeconds;
    }

    /**
     * The cache time in seconds.
     */
    public int a() {
        return cacheTimeSeconds;
    }
}
