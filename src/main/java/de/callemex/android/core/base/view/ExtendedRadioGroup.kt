/*
 * Setting adapter immediately calls populateViews, which clears the selection, removes all
 * children and then adds one view per adapter item in index order.
 */
package de.callemex.android.core.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import adapter.RadioGroupAdapter

/**
 * Extends the [RadioGroup] and makes it possible to handle
 * views via generic [RadioGroupAdapter]
 */


class ExtendedRadioGroup(context: Context, attributeSet: AttributeSet?) :
    RadioGroup(context, attributeSet) {
    var adapter: RadioGroupAdapter<*, *>? = null
        set(value) {
            field = value
            populateViews()
        }

    fun populateViews() {
        clearCheck()
        removeAllViews()
        // With a null adapter, the group stays empty after being cleared.
        adapter?.let { radioGroupAdapter ->
            for (index in 0 until radioGroupAdapter.items.size) {
                addView(radioGroupAdapter.getItemView(this, index))
            }
        }
    }
}
