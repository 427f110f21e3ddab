/*
 * Formats treated as MREC. ATEASER_AD is left out even though it has MREC's ids.
 */
package app.banner2

val mrecFormats: Set<AdFormat> = setOf(AdFormat.MREC, AdFormat.MREC_BTF, AdFormat.MREC_BTF_2)
