/*
 * Provides the package-level logger, obtained with CastPlayer's class, that CastPlayer writes its
 * warning to.
 */
package com.bitmovin.player.cast

import vx.a_2
import vx.b_2

internal val logger: a_2 = b_2.i(CastPlayer::class.java)
