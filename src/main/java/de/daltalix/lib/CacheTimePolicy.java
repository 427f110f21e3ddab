package de.daltalix.lib;

/**
 * How long stored events are kept before they are dropped unsent.
 */
public final class CacheTimePolicy {

    private final int cacheTimeSeconds;

    public CacheTimePolicy(int cacheTimeSeconds) {
        this.cacheTimeSeconds = cacheTimeSeconds;
    }

    /**
     * The cache time in seconds.
     */
    public int getCacheTimeSeconds() {
        return cacheTimeSeconds;
    }
}
