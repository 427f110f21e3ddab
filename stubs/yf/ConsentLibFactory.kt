// Stand-in for the consent SDK (Sourcepoint CMP), which no registry serves and which the app imports
// under obfuscated names (og, pg, kg, ng, sf, yf, wf; see consent.sourcepoint.SourcePointDelegator).
// Plain stand-in: it shows no vendor message, only one button per choice, and keeps the user's
// choices on the device.
package yf

import android.app.Activity
import kg.b_2
import ng.m_2

/** Stands in for the SDK's config of account, property, language, timeout and campaign. */
class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val propertyId: Int,
    val language: m_2,
    val messageTimeout: Long,
    val campaigns: List<b_2>,
)

/** Stands in for the SDK's config builder. */
class d_2 {
    private var accountId = 0
    private var propertyName = ""
    private var propertyId = 0
    private var language = m_2.GERMAN
    private var messageTimeout = 0L
    private val campaigns = mutableListOf<b_2>()

    fun a(accountId: Int) = apply { this.accountId = accountId }
    fun f(propertyName: String) = apply { this.propertyName = propertyName }
    fun e(propertyId: Int) = apply { this.propertyId = propertyId }
    fun c(language: m_2) = apply { this.language = language }
    fun d(messageTimeout: Long) = apply { this.messageTimeout = messageTimeout }
    fun b(campaign: b_2) = apply { campaigns += campaign }
    fun g() = SpConfig(accountId, propertyName, propertyId, language, messageTimeout, campaigns.toList())
}

/** Stands in for the SDK's factory of the consent library. */
object c_2 {
    @JvmStatic
    fun a(config: SpConfig, activity: Activity, client: sf.c_2): sf.d_2 = sf.d_2(config, activity, client)
}
