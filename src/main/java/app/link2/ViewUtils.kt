/*
 * View extensions: an orientation check, a switch between visible and gone, and a helper that
 * turns substrings of a TextView into clickable spans.
 */
package app.link2

import android.content.res.Configuration
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

inline val View.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun TextView.setLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)

    for (link in links) {

        val onClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Resetting the selection clears the highlight LinkMovementMethod leaves on the
                // tapped span before the caller's listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }

        // Only the first occurrence is linked; for "Terms" in "See Terms" the span runs from 4 to
        // 9.
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        spannableString.setSpan(
            onClick, startIndexOfLink,
            startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without LinkMovementMethod the spans would never receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun View.toggleVisibility() {
    visibility = if (this.visibility == View.GONE) View.VISIBLE else View.GONE
}
