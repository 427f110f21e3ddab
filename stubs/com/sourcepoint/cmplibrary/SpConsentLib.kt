// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.sourcepoint.cmplibrary.data.local.DataStorageGdpr
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

/**
 * The SDK's consent library. A layer is a plain view with one button per choice, handed to the
 * client as ready; the choice is stored and reported back as the new consent.
 */
class SpConsentLib(private val config: SpConfig, private val activity: Activity, private val client: SpClient) {
    private val store = DataStorageGdpr.create(activity)

    /** Shows the first layer unless the user has chosen before; then the stored consent is reported. */
    fun loadMessage() {
        val stored = store.gdprConsent
        if (stored != null) {
            client.onConsentReady(SPConsents(stored))
        } else {
            client.onUIReady(layer(listOf(ActionType.ACCEPT_ALL, ActionType.SHOW_OPTIONS)))
        }
    }

    /** Shows the privacy manager layer. */
    fun loadPrivacyManager(pmId: String, campaignType: CampaignType) {
        client.onUIReady(layer(listOf(ActionType.ACCEPT_ALL, ActionType.SAVE_AND_EXIT)))
    }

    /** Grants the given vendors in addition to the stored choices. */
    fun customConsentGDPR(
        vendors: List<String>,
        categories: List<String>,
        legIntCategories: List<String>,
        success: (SPConsents?) -> Unit,
    ) {
        val current = store.gdprConsent?.consent
        val consent = store.save(current?.acceptAll ?: false, (current?.vendors ?: emptySet()) + vendors)
        success(SPConsents(consent))
    }

    private fun layer(choices: List<ActionType>): View {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        choices.forEach { choice ->
            val button = Button(activity)
            button.text = choice.name
            button.setOnClickListener { choose(layout, choice) }
            layout.addView(button)
        }
        return layout
    }

    private fun choose(view: View, choice: ActionType) {
        val action = client.onAction(view, ConsentAction(choice))
        when (action.actionType) {
            ActionType.SHOW_OPTIONS -> {
                client.onUIFinished(view)
                loadPrivacyManager("", CampaignType.GDPR)
            }
            ActionType.ACCEPT_ALL -> finish(view, acceptAll = true)
            ActionType.SAVE_AND_EXIT -> finish(view, acceptAll = false)
        }
    }

    private fun finish(view: View, acceptAll: Boolean) {
        val consent = store.save(acceptAll, store.gdprConsent?.consent?.vendors ?: emptySet())
        client.onUIFinished(view)
        client.onConsentReady(SPConsents(consent))
    }
}
