package com.bitmovin.player.factory

import com.bitmovin.player.core.Disposable

/**
 * Convert (EXT-X-DATERANGE) tags to metadata objects and dispatches them at the correct time
 * according to their time range.
 */
internal interface DateRangeMetadataTranslator : Disposable
