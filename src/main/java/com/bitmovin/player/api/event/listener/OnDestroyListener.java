/*
 * Callback contract whose implementers receive each DestroyEvent through onDestroy.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.DestroyEvent;

public interface OnDestroyListener extends EventListener<DestroyEvent> {

    void onDestroy(DestroyEvent event);
}
