/*
 * Keeps ad views by slot index in a WeakHashMap, so callers can check for and store a view per
 * index and detach every stored view at once.
 */
package app.banner2

import android.view.View
import android.widget.FrameLayout
import java.util.WeakHashMap

class AdViewHolder() {
    private val adViews: WeakHashMap<Int, View> = WeakHashMap()

    fun removeAllViews() {
        for (view in adViews) {
            // A view whose parent is not a FrameLayout stays attached, but it is still cleared
            // from the map.
            val parent = view.value.parent as? FrameLayout
            parent?.removeView(view.value)
        }
        adViews.clear()
    }

    val views: WeakHashMap<Int, View>
        get() = adViews

    fun hasView(index: Int) = adViews.containsKey(index)

    fun putView(index: Int, ad: View) {
        adViews[index] = ad
    }
}
