/*
 * Callback contract typed to FullscreenDisabledEvent, which is delivered through the single method
 * onFullscreenDisabled.
 */
package com.bitmovin.player.ui.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.ui.event.data.FullscreenDisabledEvent;

public interface OnFullscreenDisabledListener extends EventListener<FullscreenDisabledEvent> {
    void onFullscreenDisabled(FullscreenDisabledEvent event);
}
