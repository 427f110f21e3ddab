/*
 * Marker interface giving metadata event listeners the Disposable lifecycle.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.core.Disposable

internal interface MetadataEventListener : Disposable
