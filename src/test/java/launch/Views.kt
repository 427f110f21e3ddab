package launch

import android.view.View
import android.view.ViewGroup

/** The view and every view under it, depth first. */
fun all(view: View): List<View> =
    if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)
