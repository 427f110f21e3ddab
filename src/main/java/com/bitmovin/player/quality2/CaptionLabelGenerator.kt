/*
 * Labels formats by language, or else as "Captions (CC1)", "Captions (CC2)" and so on. Labels are
 * cached per format id, so the counter advances once per new id without a language.
 */
package com.bitmovin.player.quality2

import com.google.android.exoplayer2.Format

internal class CaptionLabelGenerator : FormatLabeler {
    private val labels = mutableMapOf<String, String>()
    private var ccCount = 1

    override fun getLabel(format: Format): String {
        val id = format.id ?: ""
        return labels.getOrPut(id) {
            format.language ?: createCcLabel()
        }
    }

    private fun createCcLabel(): String {
        return String.format("Captions (CC%d)", ccCount++)
    }
}
