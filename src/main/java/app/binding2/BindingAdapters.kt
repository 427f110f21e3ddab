/*
 * Two data-binding adapters. The first sets a TextView to a relative-day string or a
 * German-formatted date. The second passes consent, subscription and name, plus any issue list, to
 * a RecyclerView's TrackingAdapter, and reattaches that adapter when the permission state changes.
 */
package app.binding2

import de.callemex.android.data.lean.model.BaseModel
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.access.PermissionState
import app.ui.adapter.TrackingAdapter
import app.util.DayRelation
import app.util.formatGerman
import app.util.getRelativeDay
import app.util2.Clock
import de.callemex.MeinKlub.R
import de.callemex.android.core.subscription.Subscription
import marker.BindingMarker
import java.util.Date

object BindingAdapters {
    @BindingAdapter(value = [ "serverTime", "publicationDate" ])
    @BindingMarker
    @JvmStatic
    fun bindDateText(view: TextView, clock: Clock?, publicationDate: Date) {
        // Without a clock there is no reference day, so the formatted date is always shown.
        if (clock == null) {
            view.text = publicationDate.formatGerman()
        } else {
            // The date is compared with the clock's current time: a date one day ahead shows the
            // tomorrow string, and any other relation, past days included, falls back to the
            // formatted date.
            when (publicationDate.getRelativeDay(clock.current())) {
                DayRelation.TODAY -> view.setText(R.string.today)
                DayRelation.TOMORROW -> view.setText(R.string.tomorrow)
                else -> view.text = publicationDate.formatGerman()
            }
        }
    }

    @BindingAdapter(value = [ "issues", "subscription", "permission", "name" ])
    @BindingMarker
    @JvmStatic
    fun bindIssues(view: RecyclerView, issues: ArrayList<BaseModel>?, subscription: Subscription?, permission: PermissionState?, name: String?) {
        (view.adapter as? TrackingAdapter)?.also {
            // This is read before updateConsent so it compares against the state the adapter held
            // until now; a null permission never counts as a change.
            val changed = it.consentState != permission && permission != null
            it.updateConsent(permission, subscription, name)
            // A null issue list still updates consent, but it skips the item update and the
            // reattach.
            if (issues != null) {
                it.updateItems(issues)
                if (changed) {
                    // Setting the adapter to null and back makes the RecyclerView drop its current
                    // views and bind every item again with the new consent state.
                    view.adapter = null
                    view.adapter = it
                }
            }
        }
    }
}
