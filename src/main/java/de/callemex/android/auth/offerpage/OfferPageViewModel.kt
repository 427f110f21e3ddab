/*
 * Holds the offer page URL, adjusted by the link's withClubId when a link is set, in an observable
 * field for data binding.
 */
package de.callemex.android.auth.offerpage

import androidx.databinding.ObservableField
import de.callemex.android.core.link.Link
import de.callemex.android.data.lean.model.BaseModel
import app.util2.ConnectivityChecker
import viewmodel.StatefulViewModel

class OfferPageViewModel constructor(
        netUtils: ConnectivityChecker,
        private val offerPageUrl: String
) : StatefulViewModel<BaseModel>(netUtils) {

    public var link: Link? = null
    val urlField = ObservableField<String>()

    override fun loadData() {
        // Falls back to the plain offerPageUrl when no link is set.
        urlField.set(link?.withClubId(offerPageUrl) ?: offerPageUrl)
    }

    /**
     * Kept empty, so the activity's offline retry does not reload anything.
     */
    override fun load() {
        // nothing to load here
    }
}
