/*
 * Holds the settings for one consent message; pmTab defaults to PURPOSES.
 */
package consent2

class ConsentConfig(
    val pmTab: EPaperBaseSheet = EPaperBaseSheet.PURPOSES,
    val consentLanguage: String,
    val uuid: String,
    val siteId: String,
    val messageId: String,
)
