/*
 * Marker interface giving SCTE metadata listeners the Disposable lifecycle.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.core.Disposable

internal interface ScteMetadataListener : Disposable
