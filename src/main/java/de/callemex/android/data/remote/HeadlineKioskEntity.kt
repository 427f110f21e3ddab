/*
 * Holds content items grouped by section key; it is valid once any section exists, even one whose
 * item list is empty.
 */
package de.callemex.android.data.remote

import app.article4.ContentItem
import de.callemex.android.data.lean.model.BaseModel

class HeadlineKioskEntity : BaseModel {
    var sections: Map<String, List<ContentItem>>? = null

    override fun isValid(): Boolean {
        val sections = sections
        return sections != null && !sections.isEmpty()
    }
}
