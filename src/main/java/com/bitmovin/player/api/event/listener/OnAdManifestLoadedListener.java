/*
 * Single-method callback type that receives AdManifestLoadedEvent instances via
 * onAdManifestLoaded.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdManifestLoadedEvent;

public interface OnAdManifestLoadedListener extends EventListener<AdManifestLoadedEvent> {

    void onAdManifestLoaded(AdManifestLoadedEvent event);
}
