package com.bitmovin.player.api;

/**
 * Error codes fall in 1000, 2000, 3000 and 4000 ranges. 4006 and 4008 belong to WarningCodes, so
 * don't reuse them here.
 */
public final class ErrorCodes {

    /**
     * Unknown error.
     */
    public static final int UNKNOWN_ERROR = 3000;

    /**
     * License errors are 1016 to 1018.
     */
    public static final int LICENSE_ERROR = 1016;

    public static final int LICENSE_ERROR_INVALID_DOMAIN = 1017;

    public static final int LICENSE_ERROR_INVALID_SERVER_URL = 1018;

    public static final int SOURCE_ERROR = 1020;

    /**
     * 3019 and 3011 are both DRM request codes but are not adjacent numbers.
     */
    public static final int DRM_REQUEST_ERROR = 3019;

    public static final int DRM_REQUEST_HTTP_STATUS = 3011;

    /**
     * DRM unsupported.
     */
    public static final int DRM_UNSUPPORTED = 3021;

    /**
     * Base of the offline range; 2201 and 2202 are specific cases.
     */
    public static final int OFFLINE_ERROR = 2200;

    /**
     * There is not enough disk space to download.
     */
    public static final int OFFLINE_INSUFFICIENT_STORAGE = 2201;

    /**
     * An error occurred downloading the offline package.
     */
    public static final int OFFLINE_DOWNLOAD_FAILED = 2202;


    /**
     * DRM session failed.
     */
    public static final int DRM_SESSION_ERROR = 4000;

    /**
     * 4001 to 4003 sit between DRM_SESSION_ERROR and DRM_KEY_EXPIRED with no comment of their own.
     */
    public static final int FILE_ACCESS = 4001;

    public static final int LOCKED_FOLDER = 4002;

    public static final int DEAD_LOCK = 4003;

    /**
     * DRM key expired.
     */
    public static final int DRM_KEY_EXPIRED = 4004;

    /**
     * Setup of player failed.
     */
    public static final int PLAYER_SETUP_ERROR = 4005;

    /**
     * No select-able option in list for selected tracks.
     */
    public static final int NO_OPTIONS_AVAILABLE = 4007;
}
