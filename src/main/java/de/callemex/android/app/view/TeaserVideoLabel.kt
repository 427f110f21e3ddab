/*
 * Label that inflates a data-bound play icon and duration text into itself and forwards label to
 * the binding's title. applyLayout sizes the icon square, sets the label's height and margins, and
 * can override the text size, so it needs layout params to be present.
 */
package de.callemex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.databinding.VideoIconDurationBinding
import de.callemex.MeinKlub.R

class TeaserVideoLabel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: VideoIconDurationBinding = DataBindingUtil.inflate<VideoIconDurationBinding>(
        LayoutInflater.from(context),
        R.layout.video_icon_duration, this, true
    )

    var label: String = ""
        set(value) {
            binding.title = value
            field = value
        }

    private val playIcon: AppCompatImageView = binding.playIcon
    private val durationText: AppCompatTextView = binding.durationView

    fun applyLayout(desiredMargin: Int, desiredHeight: Int, desiredTextSize: Float? = null) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, desiredMargin, desiredMargin, 0)
        desiredTextSize?.let {
            // The size is taken in raw pixels, not scaled units.
            durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredTextSize)
        }
        playIcon.layoutParams.width = desiredHeight
        playIcon.layoutParams.height = desiredHeight
        layoutParams.height = desiredHeight
    }
}
