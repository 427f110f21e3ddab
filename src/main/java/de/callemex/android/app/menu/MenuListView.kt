package de.callemex.android.app.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ExpandableListView

class MenuListView(context: Context, attrs: AttributeSet?) : ExpandableListView(context, attrs) {
    // Consumes item clicks without the default list handling
    override fun performItemClick(view: View?, position: Int, id: Long): Boolean {
        // Skips the base handling, so taps never expand groups or reach item-click listeners.
        return true
    }
}
