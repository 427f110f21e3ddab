package launch

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The view and every view under it, depth first. */
fun all(view: View): List<View> =
    if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)

/** Each row of [list]'s adapter, made and bound as the list would make and bind it. */
fun rows(list: RecyclerView): List<View> {
    val adapter = list.adapter!!
    return (0 until adapter.itemCount).map { i ->
        adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }
}
