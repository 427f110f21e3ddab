/*
 * Picks the extractor for an HLS media chunk. With useFiletypeForFallback set,
 * createSniffingExtractor tries candidate extractors in priority order against the sniffing input,
 * keeps the first whose sniff succeeds and otherwise uses the one built for a fallback file type;
 * without the flag the parent DefaultHlsExtractorFactory decides. Either way createExtractor then
 * swaps a fragmented MP4 result for a copy carrying mp4ExtractorFlags.
 */
package com.bitmovin.player.hls

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.source.hls.BundledHlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.FileTypes
import com.google.android.exoplayer2.util.TimestampAdjuster

class ExtendedHlsExtractorFactory(
    private val mp4ExtractorFlags: Int,
    private val useFiletypeForFallback: Boolean
) : DefaultHlsExtractorFactory() {

    @Suppress("LongParameterList", "LongMethod", "NestedBlockDepth", "ComplexMethod")
    fun createSniffingExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format?>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        extractorInput: ExtractorInput
    ): BundledHlsMediaChunkExtractor {
        // Candidates run format type, header type, URI type, then the default order; distinct()
        // below tries each type once even when an inferred type also appears among the defaults.
        val formatFileType = FileTypes.inferFileTypeFromMimeType(format.s)
        val headerFileType = FileTypes.inferFileTypeFromResponseHeaders(responseHeaders)
        val uriFileType = FileTypes.inferFileTypeFromUri(uri)
        val fileTypes = mutableListOf<Int>().apply {
            addFileType(this, formatFileType)
            addFileType(this, headerFileType)
            addFileType(this, uriFileType)

            DEFAULT_EXTRACTOR_ORDER.forEach { defaultFileType ->
                addFileType(this, defaultFileType)
            }
        }.toList()

        // Prefer the format, URI and header file types in this order, and fall back to MPEG TS
        // if none of them is known.
        val fallbackFileType = when {
            // Example: format and URI types unknown but headers giving MP4 yields an MP4 fallback;
            // all three unknown yields TS.
            formatFileType != FileTypes.UNKNOWN -> formatFileType
            uriFileType != FileTypes.UNKNOWN -> uriFileType
            headerFileType != FileTypes.UNKNOWN -> headerFileType
            else -> FileTypes.TS
        }

        var fallbackExtractor: Extractor? = null

        extractorInput.b()

        for (fileType in fileTypes.distinct()) {
            // checkNotNull throws if no extractor exists for a candidate type, aborting the whole
            // selection.
            val extractor = Assertions.checkNotNull(
                createExtractorByFileType(
                    fileType,
                    format,
                    muxedCaptionFormats,
                    timestampAdjuster
                )
            )

            if (sniffQuietly(extractor, extractorInput)) {
                return BundledHlsMediaChunkExtractor(extractor, format, timestampAdjuster)
            }
            // The fallback is the very instance whose sniff just failed, and each type is visited
            // once.
            if (fileType == fallbackFileType) {
                fallbackExtractor = extractor
            }
        }

        // Throws if the fallback type never appeared among the candidates.
        return BundledHlsMediaChunkExtractor(
            Assertions.checkNotNull(fallbackExtractor),
            format,
            timestampAdjuster
        )
    }

    override fun createExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format?>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        sniffingExtractorInput: ExtractorInput,
        playerId: PlayerId
    ): BundledHlsMediaChunkExtractor {
        // The flag only decides who picks the extractor; the MP4 flag step below runs for both
        // branches.
        return if (useFiletypeForFallback) {
            createSniffingExtractor(
                uri,
                format,
                muxedCaptionFormats,
                timestampAdjuster,
                responseHeaders,
                sniffingExtractorInput
            )
        } else {
            super.createExtractor(
                uri,
                format,
                muxedCaptionFormats,
                timestampAdjuster,
                responseHeaders,
                sniffingExtractorInput,
                playerId
            )
        }.let {
            val extractor = it.a

            // A fragmented MP4 extractor is rebuilt with the configured MP4 extractor flags added.
            if (extractor is FragmentedMp4Extractor) {
                BundledHlsMediaChunkExtractor(
                    extractor.addMp4Flags(mp4ExtractorFlags),
                    it.b,
                    it.c
                )
            } else {
                // Any other extractor is returned in the same bundle.
                it
            }
        }
    }

    private fun addFileType(list: MutableList<Int>, fileType: Int) {
        addFileTypeIfValidAndNotPresent(fileType, list)
    }
}
