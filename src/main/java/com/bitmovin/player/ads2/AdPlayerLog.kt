/*
 * Logger obtained for CompositeAdPlayer's class and used by that player.
 */
package com.bitmovin.player.ads2

internal val adPlayerLogger: vx.a_2 = vx.b_2.i(CompositeAdPlayer::class.java)
