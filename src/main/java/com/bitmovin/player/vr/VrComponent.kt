package com.bitmovin.player.vr

import com.bitmovin.player.core.Disposable

/**
 * Represents a component that is part of the VR feature.
 */
internal interface VrComponent : Disposable
