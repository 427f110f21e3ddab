/*
 * Defines the consent contract. It combines the base consent and campaign manager roles with calls
 * to fetch custom consent, show the consent UI and request a campaign. fetchCustomConsent returns
 * an Outcome, showConsentUi reports only through its callbacks, and requestCampaign does both.
 */
package app.consent3

import consent.base.BaseConsent
import consent.campaign.CampaignResponse
import consent.env.ConsentEnvironment
import consent.manager.CampaignManager
import consent.model.ConsentRequest
import consent.model.ConsentResult
import consent.model.CustomConsent
import consent.outcome.Outcome
import consent.result.CampaignResult
import consent2.ConsentCampaign
import consent2.CustomConsentRequest

interface ConsentService : BaseConsent, CampaignManager {

    /**
     * This empty companion lets extension factories be called as
     * ConsentService.createConsentService.
     */
    companion object

    fun fetchCustomConsent(
        customConsentReq: CustomConsentRequest,
        env: ConsentEnvironment
    ): Outcome<CustomConsent>

    fun showConsentUi(
        request: ConsentRequest,
        onResult: (ConsentResult) -> Unit,
        onDismiss: () -> Unit,
        onError: (Throwable, Boolean) -> Unit
    )

    fun requestCampaign(
        campaignRequest: ConsentCampaign,
        env: ConsentEnvironment,
        onResult: (CampaignResponse) -> Unit,
        tag: String
    ): Outcome<CampaignResult>
}
