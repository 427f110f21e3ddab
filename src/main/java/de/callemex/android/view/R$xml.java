/*
 * Holds int constants that identify xml resources; callers read the static fields directly, and
 * the class keeps no state.
 */
package de.callemex.android.view;

/**
 * Read-only constants that reference the xml resources from this library.
 */
public final class R$xml {

    /**
     * Blocks instantiation, since the class exists only for its constants.
     */
    private R$xml() {
        // Private constructor
    }

    public static final int image_share_filepaths = 0x7f170002;
    public static final int network_security_config = 0x7f170003;
    public static final int standalone_badge = 0x7f170005;
    public static final int standalone_badge_gravity_bottom_end = 0x7f170006;
    public static final int standalone_badge_gravity_bottom_start = 0x7f170007;
    public static final int standalone_badge_gravity_top_start = 0x7f170008;
    public static final int standalone_badge_offset = 0x7f170009;
}
