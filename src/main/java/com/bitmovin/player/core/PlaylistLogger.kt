/*
 * Holds one shared logger for this package, created for the PlaylistManager class.
 */
package com.bitmovin.player.core

import vx.a_2
import vx.b_2

internal val logger: a_2 = b_2.i(PlaylistManager::class.java)
