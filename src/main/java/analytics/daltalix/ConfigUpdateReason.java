package analytics.daltalix;

/**
 * Defines reasons for updating an Daltalix-library configuration
 */
public enum ConfigUpdateReason {
    /**
     * Update because the time to live of the configuration has run out.
     */
    C1("C1", "TTL-Update"),
    /**
     * Update because the default config is used as a fallback.
     */
    C2("C2", "Default-Config-Fallback"),
    /**
     * Forced config update.
     */
    C3("C3", "Force-Config-Update");

    public final String code;
    public final String description;

    ConfigUpdateReason(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Combines code and description; for example, C1 gives "C1(TTL-Update)".
     */
    @Override
    public String toString() {
        return code + "(" + description + ")";
    }
}
