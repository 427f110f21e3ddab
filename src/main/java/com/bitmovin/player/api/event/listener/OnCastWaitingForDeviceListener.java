/*
 * Single-method callback type; implementers receive each CastWaitingForDeviceEvent through
 * onCastWaitingForDevice.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastWaitingForDeviceEvent;

public interface OnCastWaitingForDeviceListener extends EventListener<CastWaitingForDeviceEvent> {

    void onCastWaitingForDevice(CastWaitingForDeviceEvent event);
}
