/*
 * Binds one Interval to observable fields for a list row.
 */
package selector

import androidx.databinding.ObservableField
import app.util3.noId
import viewmodel.BaseModelViewModel

class IntervalViewModel(private val selectedInterval: Int = Int.noId()) : BaseModelViewModel<Interval>() {

    val seconds = ObservableField<Int>()
    val label = ObservableField<String>()
    val selected = ObservableField<Boolean>()

    override fun setModel(element: Interval) {
        seconds.set(element.seconds)
        label.set(element.label)
        // Matches on seconds rather than label, so with selectedInterval 60 only rows of 60
        // seconds show as selected.
        selected.set(selectedInterval == element.seconds)

        super.setModel(element)
    }
}
