/*
 * Fills and prints tracking data for an e-paper issue. populateData writes fixed keys into a map
 * the caller owns, and describe renders a map as "key: value" lines.
 */
package app.tracking3

import app.epaper.model.IssueInfo

object EpaperTracking {

    @JvmStatic
    fun populateData(dataLayer: IssueInfo, data: MutableMap<String, String>) {
        val date = dataLayer.publicationDate
        val publicationDate: String
        if (date != null) {
            // A missing publication date is stored as an empty string instead of leaving the key
            // out.
            publicationDate = DateFormatter.createDateFormat().format(date)
        } else {
            publicationDate = ""
        }
        data.put("publication_date", publicationDate)
        // The issue name fills both path and channel_1, while the lower channels stay empty.
        data.put("path", dataLayer.name)
        data.put("channel_1", dataLayer.name)
        data.put("channel_2", "")
        data.put("channel_3", "")
        data.put("ivw_code", "epaper")
        data.put("is_premium", "true")
    }

    /**
     * Key order is fixed, and a key missing from the map prints as null.
     */
    public fun describe(data: Map<String, String>): String {
        val builder = StringBuilder()
        builder.append("id: ")
        builder.append(data.get("id"))
        builder.append("\n")
        builder.append("doc_type: ")
        builder.append(data.get("doc_type"))
        builder.append("\n")
        builder.append("publication_date: ")
        builder.append(data.get("publication_date"))
        builder.append("\n")
        builder.append("path: ")
        builder.append(data.get("path"))
        builder.append("\n")
        builder.append("channel_1: ")
        builder.append(data.get("channel_1"))
        builder.append("\n")
        builder.append("channel_2: ")
        builder.append(data.get("channel_2"))
        builder.append("\n")
        builder.append("channel_3: ")
        builder.append(data.get("channel_3"))
        builder.append("\n")
        builder.append("ivw_code: ")
        builder.append(data.get("ivw_code"))
        builder.append("\n")
        builder.append("is_premium: ")
        builder.append(data.get("is_premium"))
        builder.append("\n")
        return builder.toString()
    }


}
