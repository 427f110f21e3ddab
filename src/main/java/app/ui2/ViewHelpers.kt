/*
 * Collects view helpers: a placeholder row for content the list cannot render, window flag setups
 * for immersive and fullscreen modes, and text styling that picks the setTextAppearance overload
 * by API level. They are extension functions that share no state.
 */
package app.ui2

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.app.Activity
import android.view.LayoutInflater
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.databinding.ItemUnsupportedContentBinding
import app.util2.DeviceInfo
import de.callemex.MeinKlub.R
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

fun ContentViewModel.createUnsupportedContentItem(
    parent: ViewGroup,
    isDebug: Boolean
): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_unsupported_content, parent, false)

    // The placeholder is visible only when isDebug is true, and the view holder is bound to the
    // receiving content view model.
    return ItemUnsupportedContentBinding.bind(view).apply {
        setUnsupportedContent(this@createUnsupportedContentItem)
        setVisible(isDebug)
    }.let { BindingViewHolder(view, it, this) }
}

fun Activity.setImmersiveMode() = window.setImmersiveWindow()

fun Window.setImmersiveWindow() {
    // Sticky immersive mode is added only on devices that DeviceInfo.isSupported accepts. The
    // layout flags let content draw behind the hidden system bars.
    decorView.systemUiVisibility = (if (DeviceInfo.isSupported()) SYSTEM_UI_FLAG_IMMERSIVE_STICKY else 0) or
            SYSTEM_UI_FLAG_LAYOUT_STABLE or
            SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            SYSTEM_UI_FLAG_FULLSCREEN
}

fun TextView.applyTextStyle(
    @StyleRes style: Int?,
    @ColorRes color: Int? = null
) {
    if (style != null) {
        // Older APIs need the overload that takes a context, because the single-argument
        // setTextAppearance exists only from API 23.
        if (DeviceInfo.isBeforeApi23()) {
            setTextAppearance(context, style)
        } else {
            setTextAppearance(style)
        }
    }

    if (color != null) {
        setTextColor(ContextCompat.getColor(context, color))
    }
}

fun Activity.setFullscreen() = window.setFullscreenWindow()

fun Window.setFullscreenWindow() {
    // Unlike setImmersiveWindow, this sets only the layout flags, so content is laid out full
    // screen but the system bars are not hidden.
    decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or
            SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
