package com.bitmovin.player.drm2

// Returns the given bytes unchanged.
fun identity(data: ByteArray): ByteArray = data
