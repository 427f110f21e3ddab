/*
 * Wraps raw intervals and hands out only the valid ones; the list itself counts as valid once any
 * survive.
 */
package selector

import de.callemex.android.data.lean.model.BaseModel

class IntervalList(private val _intervals: List<Interval>): BaseModel {

    fun getValidIntervals(): List<Interval> {

        val validList = mutableListOf<Interval>()

        for(interval in _intervals){
            if(interval.isValid()) validList.add(interval)
        }

        return validList
    }

    override fun isValid(): Boolean {
        return getValidIntervals().isNotEmpty()
    }
}
