/*
 * Copies a FragmentedMp4Extractor, bitwise OR'ing the given flags into its first constructor
 * argument; other arguments carry over.
 */
package com.bitmovin.player.hls

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor

internal fun FragmentedMp4Extractor.addMp4Flags(flags: Int): FragmentedMp4Extractor =
    copyWithMp4Flags(flags)

private fun FragmentedMp4Extractor.copyWithMp4Flags(flags: Int): FragmentedMp4Extractor =
    FragmentedMp4Extractor(a or flags, j, b, c, o)
