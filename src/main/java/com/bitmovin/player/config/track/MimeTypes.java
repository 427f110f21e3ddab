/*
 * Defines constant MIME type strings for subtitle and caption formats. Each one is built by
 * appending a subtype to one of two base strings, text or application.
 */
package com.bitmovin.player.config.track;

/**
 * Every member is a static final String joined from compile-time constants, so each is itself a
 * compile-time constant that can be used as a switch case label. WebVTT has a plain text type and
 * a variant carried in MP4, and CEA-608 likewise has a raw type and an MP4-embedded type.
 */
public class MimeTypes {
    /**
     * @hide
     */
    public static final String BASE_TYPE_TEXT = "text";

    /**
     * @hide
     */
    public static final String TYPE_VTT = BASE_TYPE_TEXT + "/vtt";

    /**
     * @hide
     */
    public static final String TYPE_SSA = BASE_TYPE_TEXT + "/x-ssa";

    /**
     * @hide
     */
    public static final String BASE_TYPE_APPLICATION = "application";

    /**
     * WebVTT carried in MP4.
     *
     * @hide
     */
    public static final String TYPE_MP4VTT = BASE_TYPE_APPLICATION + "/x-mp4-vtt";

    /**
     * @hide
     */
    public static final String TYPE_TTML = BASE_TYPE_APPLICATION + "/ttml+xml";

    /**
     * @hide
     */
    public static final String TYPE_SUBRIP = BASE_TYPE_APPLICATION + "/x-subrip";

    /**
     * @hide
     */
    public static final String TYPE_TX3G = BASE_TYPE_APPLICATION + "/x-quicktime-tx3g";

    /**
     * EIA-608.
     */
    public static final String TYPE_CEA608 = BASE_TYPE_APPLICATION + "/cea-608";

    /**
     * EIA-708.
     */
    public static final String TYPE_CEA708 = BASE_TYPE_APPLICATION + "/cea-708";

    /**
     * CEA-608 embedded in MP4.
     */
    public static final String TYPE_MP4CEA608 = BASE_TYPE_APPLICATION + "/x-mp4-cea-608";

    /**
     * @hide
     */
    public static final String TYPE_DVBSUBS = BASE_TYPE_APPLICATION + "/dvbsubs";
}
