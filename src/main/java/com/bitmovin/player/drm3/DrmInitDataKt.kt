package com.bitmovin.player.drm3

import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.DrmInitData.SchemeData
import java.util.UUID

/**
 * Filters all [DrmInitData.SchemeData] based on their uuid.
 */
internal fun DrmInitData.getSchemeDataForUuid(uuid: UUID): List<SchemeData> = filterSchemeDataByUuid(uuid)

/**
 * Filters all [DrmInitData.SchemeData] based on their uuid.
 * Will omit scheme data without data.
 *
 * @param uuid the uuid to filter for
 *
 * @return a list of scheme data with the matching uuid
 */
private fun DrmInitData.filterSchemeDataByUuid(uuid: UUID): List<SchemeData> {
    val schemaData = mutableListOf<SchemeData>()
    // Every entry is copied first; entries without data are dropped by the filter below.
    for (i in 0 until schemeDataCount) {
        val schemeData = this[i]
        schemaData.add(schemeData)
    }

    // Keeps entries matching the uuid that carry a payload. Init data with no entries gives an
    // empty list.
    return schemaData.filter {
        it.matches(uuid) && it.data != null
    }.toList()
}
