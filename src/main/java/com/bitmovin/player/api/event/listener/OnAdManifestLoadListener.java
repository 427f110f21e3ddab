/*
 * Single-method callback type that receives AdManifestLoadEvent instances via onAdManifestLoad.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdManifestLoadEvent;

public interface OnAdManifestLoadListener extends EventListener<AdManifestLoadEvent> {

    void onAdManifestLoad(AdManifestLoadEvent event);
}
