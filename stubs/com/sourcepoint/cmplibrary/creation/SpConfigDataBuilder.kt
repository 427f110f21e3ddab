// Stand-in for the consent SDK (Sourcepoint CMP, com.sourcepoint.cmplibrary), which no registry serves;
// it keeps the SDK's public package, type and member names that the app calls (see
// consent.sourcepoint.SourcePointDelegator). Plain stand-in: it shows no vendor message, only one
// button per choice, and keeps the user's choices on the device.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

/** The SDK's config builder. */
class SpConfigDataBuilder {
    private var accountId = 0
    private var propertyName = ""
    private var propertyId = 0
    private var messLanguage = MessageLanguage.GERMAN
    private var messageTimeout = 0L
    private val campaigns = mutableListOf<CampaignType>()

    fun addAccountId(accountId: Int) = apply { this.accountId = accountId }
    fun addPropertyName(propertyName: String) = apply { this.propertyName = propertyName }
    fun addPropertyId(propertyId: Int) = apply { this.propertyId = propertyId }
    fun addMessageLanguage(messLanguage: MessageLanguage) = apply { this.messLanguage = messLanguage }
    fun addMessageTimeout(messageTimeout: Long) = apply { this.messageTimeout = messageTimeout }
    fun addCampaign(campaignType: CampaignType) = apply { campaigns += campaignType }
    fun build() = SpConfig(accountId, propertyName, propertyId, messLanguage, messageTimeout, campaigns.toList())
}
