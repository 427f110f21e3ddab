// Stand-in for the material-popup-menu library (com.github.zawadz88.materialpopupmenu), which no
// registry serves any more. It keeps the builder calls the stage's rubric header makes (style,
// gravity, sections of custom items) and shows the items in a plain PopupWindow under the anchor.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    var style: Int = 0
    var dropdownGravity: Int = 0
    private val sections = ArrayList<MaterialPopupMenuBuilder.SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    // Sections are flattened into one list, so no separators are drawn between them, unlike the
    // library.
    fun build(): MaterialPopupMenu = MaterialPopupMenu(style, dropdownGravity, sections.flatMap { it.items })

    class SectionHolder {
        internal val items = ArrayList<CustomItemHolder>()

        fun customItem(init: CustomItemHolder.() -> Unit) {
            items.add(CustomItemHolder().apply(init))
        }
    }

    class CustomItemHolder {
        var layoutResId: Int = 0
        var callback: () -> Unit = {}
        var viewBoundCallback: (View) -> Unit = {}
    }
}

class MaterialPopupMenu internal constructor(
    private val style: Int,
    private val dropdownGravity: Int,
    private val items: List<MaterialPopupMenuBuilder.CustomItemHolder>
) {
    private var window: PopupWindow? = null

    fun show(context: Context, anchor: View) {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The style is kept but never applied, while the library themes its popup with it.
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val inflater = LayoutInflater.from(context)
        items.forEach { item ->
            val view = inflater.inflate(item.layoutResId, list, false)
            item.viewBoundCallback(view)
            view.setOnClickListener {
                item.callback()
                popup.dismiss()
            }
            list.addView(view)
        }
        window = popup
        popup.showAsDropDown(anchor, 0, 0, dropdownGravity)
    }

    fun dismiss() {
        window?.dismiss()
    }
}
