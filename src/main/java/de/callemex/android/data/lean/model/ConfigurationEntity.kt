/*
 * Holds app configuration as plain strings (page URLs, support contacts, minimum app version) plus
 * an ad flag, and exposes the URL fields through ConfigUrls.
 */
package de.callemex.android.data.lean.model

import model.ConfigUrls

class ConfigurationEntity(
    val homeId: String = "",
    val faqUrl: String = "",
    override val menuUrl: String = "",
    override val videoUrl: String = "",
    override val stageUrl: String = "",
    val imprintUrl: String = "",
    val privacyUrl: String = "",
    override val articleUrl: String = "",
    override val headlineUrl: String = "",
    val mediathekUrl: String = "",
    val homeWidgetUrl: String = "",
    override val newstickerUrl: String = "",
    val minimumAppVersion: String = "",
    val supportPhoneNumber: String = "",
    val supportEmailAddress: String = "",
    val adEnabled: Boolean = false
) : ConfigUrls, BaseModel {
  /**
   * Satisfies the interface's home id property by returning homeId unchanged.
   */
  override val homeIdValue: String
    get() = homeId

  override fun isValid(): Boolean {
    // Valid only when all fifteen string fields are non-empty, so a single field left at its
    // default fails the check; adEnabled is never consulted.
    return homeId.isNotEmpty()
        && faqUrl.isNotEmpty()
        && menuUrl.isNotEmpty()
        && videoUrl.isNotEmpty()
        && stageUrl.isNotEmpty()
        && imprintUrl.isNotEmpty()
        && privacyUrl.isNotEmpty()
        && articleUrl.isNotEmpty()
        && headlineUrl.isNotEmpty()
        && mediathekUrl.isNotEmpty()
        && homeWidgetUrl.isNotEmpty()
        && newstickerUrl.isNotEmpty()
        && minimumAppVersion.isNotEmpty()
        && supportPhoneNumber.isNotEmpty()
        && supportEmailAddress.isNotEmpty()
  }
}
