/*
 * Callback contract whose implementers receive each MetadataEvent through onMetadata.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.MetadataEvent;

public interface OnMetadataListener extends EventListener<MetadataEvent> {

    void onMetadata(MetadataEvent event);
}
