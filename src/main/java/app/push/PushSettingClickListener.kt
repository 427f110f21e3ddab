/*
 * Declares two callbacks, onItemToggle and onItemClick, each given the View that was acted on.
 */
package app.push

import android.view.View

interface PushSettingClickListener {
    fun onItemToggle(clickedItem: View)

    fun onItemClick(item: View)
}
