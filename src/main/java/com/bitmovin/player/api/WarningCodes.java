package com.bitmovin.player.api;

/**
 * Numbers share the 4000 range with ErrorCodes, so keep them distinct.
 */
public final class WarningCodes {

    /**
     * Could not load requested track for the given content.
     */
    public static final int COULD_NOT_LOAD_TRACK = 4006;

    /**
     * Setup of DRM security level failed.
     */
    public static final int DRM_SECURITY_LEVEL_SETUP = 4008;

    /**
     * Format or codec might be unsupported
     */
    public static final int UNSUPPORTED_CODEC_OR_FORMAT = 5002;
}
