/*
 * Model wrapping social elements; valid only when non-empty and every element is valid.
 */
package social

import de.callemex.android.data.lean.model.BaseModel

class SocialElementList : BaseModel {
    lateinit var elements: List<SocialElement>

    override fun isValid() = elements.isNotEmpty() && elements.all { element -> element.isValid() }
}
