/*
 * A labelled time span, valid only with non-negative seconds and text.
 */
package selector

import de.callemex.android.data.lean.model.BaseModel

class Interval(val seconds: Int, val label: String): BaseModel {

    override fun isValid(): Boolean {
        return seconds >= 0 && label.isNotEmpty()
    }
}
