/*
 * Holds int constants that identify raw resources, so other code can name each resource by field
 * rather than by number; the class has no state.
 */
package de.callemex.android.view;

/**
 * Read-only constants that reference resources from this library.
 */
public final class R$raw {

    /**
     * Private so no instance can be made; every member is static.
     */
    private R$raw() {
        // Private constructor
    }

    /**
     * Each field is a compile-time constant, so code that reads it gets the value inlined.
     */
    public static final int anjam = 0x7f120000;
    public static final int apn_mraid = 0x7f120001;
    public static final int firebase_common_keep = 0x7f120002;
    public static final int mediation_config = 0x7f120003;
    public static final int pull_to_refresh_animation = 0x7f120005;
    public static final int sdkjs = 0x7f120007;
    public static final int smart_feed_response_app_install = 0x7f120008;
    public static final int smart_feed_response_branded_carousel = 0x7f120009;
    public static final int smart_feed_response_weekly_highlights = 0x7f12000a;
}
