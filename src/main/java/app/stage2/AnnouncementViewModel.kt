/*
 * Binds an AnnouncementItem to observable fields: setModel builds a repeated ticker text, copies
 * the item's link and stores its isValid result in valid.
 */
package app.stage2

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.callemex.android.core.link.Link
import java.util.Locale
import viewmodel.BindableItemViewModel

class AnnouncementViewModel : BindableItemViewModel<AnnouncementItem>() {

    @JvmField
    val announcement = ObservableField<String>()
    @JvmField
    val valid = ObservableBoolean(false)
    @JvmField
    val link = ObservableField<Link>()

    fun getLink(): ObservableField<Link> {
        return link
    }

    fun getAnnouncement(): ObservableField<String> {
        return announcement
    }

    override fun setModel(element: AnnouncementItem) {
        super.setModel(element)
        buildAnnouncement(element.getAnnouncement())
        link.set(element.link)
        valid.set(element.isValid())
    }

    @SuppressLint("DefaultLocale")
    fun buildAnnouncement(announcement: String?) {
        // When TextUtils.isEmpty is true, the field is set to an empty string and nothing is repeated.
        if (TextUtils.isEmpty(announcement)) {
            this.announcement.set("")
        } else {
            val text = SpannableStringBuilder("")
            // Example: the announcement "sale" gives eleven joined copies of "  +++  sale", so the
            // text begins with the separator, not the announcement.
            for (i in 0 until ANNOUNCEMENT_REPEATS) {
                text.append(ANNOUNCEMENT_PREFIX + announcement)
            }
            // Uppercasing follows the device locale, as the DefaultLocale suppression permits, so
            // letters such as i can map differently across locales.
            this.announcement.set(text.toString().uppercase(Locale.getDefault()))
        }
    }

    companion object {

        private const val ANNOUNCEMENT_PREFIX = "  +++  "
        private const val ANNOUNCEMENT_REPEATS = 11
    }
}
