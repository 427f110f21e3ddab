/*
 * Enumerates when a fallback applies: always, never, or only if available.
 */
package app.save;

public enum FallbackPolicy {
    ALWAYS, NEVER, IF_AVAILABLE
}
