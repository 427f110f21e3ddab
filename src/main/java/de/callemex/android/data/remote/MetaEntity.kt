/*
 * Holds the app-wide configuration the server sends, read by Gson: version strings, addresses for
 * FAQ, legal pages, search, menu, widgets and video, support contacts, ad and CRM flags, plus a
 * nested start section and breaking news. Every property is nullable and starts as null, so any
 * key missing from the JSON stays null and callers must handle that. Setters are private or
 * absent, so values come only from parsing, with Gson writing the backing fields by reflection.
 * equals, hashCode and toString all cover the same nineteen fields, so equal instances hash alike.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetaEntity {

    @Expose
    @SerializedName("currentVersion")
    var currentVersion: String? = null
        /**
         * The private setter leaves callers read-only; Gson fills the field without going through
         * it.
         */
        private set

    @Expose
    @SerializedName("supportedVersion")
    var supportedVersion: String? = null
        private set

    /**
     * Nested object under the key start, parsed into its own entity; its equals and hashCode feed
     * into this class's.
     */
    @Expose
    @SerializedName("start")
    var start: SectionKioskEntity? = null
        private set

    @Expose
    @SerializedName("faqsURL")
    var faqsURL: String? = null
        private set

    /**
     * The JSON key differs from the property name; parsing depends only on the annotation, so the
     * property can be renamed without touching the wire format.
     */
    @Expose
    @SerializedName("datenschutzURL")
    var dataProtectionURL: String? = null
        private set

    @Expose
    @SerializedName("impressumURL")
    var imprintURL: String? = null
        private set

    @Expose
    @SerializedName("updateMessage")
    var updateMessage: String? = null
        private set

    @Expose
    @SerializedName("searchURL")
    var searchURL: String? = null
        private set

    @Expose
    @SerializedName("supportEmailAddress")
    var supportEmailAddress: String? = null
        private set

    @Expose
    @SerializedName("supportPhoneNumber")
    var supportPhoneNumber: String? = null
        private set

    /**
     * There is no public getter: this value and showTrialMessage are read only inside this class,
     * by equals, hashCode and toString.
     */
    @Expose
    @SerializedName("accountManagementURL")
    private var accountManagementURL: String? = null

    @Expose
    @SerializedName("showTrialMessage")
    private var showTrialMessage: Boolean? = null

    /**
     * Read from the key menuURL2, not menuURL.
     */
    @Expose
    @SerializedName("menuURL2")
    var menuUrl: String? = null
        private set

    @Expose
    @SerializedName("sportWidgetUrl")
    var sportWidgetUrl: String? = null
        private set

    /**
     * Numeric ad status; it is null when the key is absent, which is distinct from an explicit 0.
     */
    @Expose
    @SerializedName("adStatus")
    var adStatus: Int? = null
        private set

    /**
     * Nested breaking-news object; it is null when the server sends none.
     */
    @Expose
    @SerializedName("breakingNews")
    var breakingNews: BreakingNewsEntity? = null
        private set

    @Expose
    @SerializedName("showcrm")
    var showCrm: Boolean? = null
        private set

    @Expose
    @SerializedName("homeScreenWidgetUrl")
    var homeScreenWidgetUrl: String? = null
        private set

    @Expose
    @SerializedName("videoUrl")
    var videoUrl: String? = null
        private set


    /**
     * Compares every field, the two private ones included, with Kotlin's null-aware !=, so two
     * nulls count as equal; start and breakingNews use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaEntity) return false

        if (currentVersion != other.currentVersion) return false
        if (supportedVersion != other.supportedVersion) return false
        if (start != other.start) return false
        if (faqsURL != other.faqsURL) return false
        if (dataProtectionURL != other.dataProtectionURL) return false
        if (imprintURL != other.imprintURL) return false
        if (updateMessage != other.updateMessage) return false
        if (searchURL != other.searchURL) return false
        if (supportEmailAddress != other.supportEmailAddress) return false
        if (supportPhoneNumber != other.supportPhoneNumber) return false
        if (accountManagementURL != other.accountManagementURL) return false
        if (showTrialMessage != other.showTrialMessage) return false
        if (menuUrl != other.menuUrl) return false
        if (sportWidgetUrl != other.sportWidgetUrl) return false
        if (adStatus != other.adStatus) return false
        if (breakingNews != other.breakingNews) return false
        if (showCrm != other.showCrm) return false
        if (homeScreenWidgetUrl != other.homeScreenWidgetUrl) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    /**
     * Folds each field into the result as 31 * result + hash, with null counting as 0, in the same
     * order as equals. With every field null the result is 0. With only videoUrl set, the result
     * is just videoUrl.hashCode(), since that field is folded last. Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (currentVersion?.hashCode() ?: 0)
        result = 31 * result + (supportedVersion?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (faqsURL?.hashCode() ?: 0)
        result = 31 * result + (dataProtectionURL?.hashCode() ?: 0)
        result = 31 * result + (imprintURL?.hashCode() ?: 0)
        result = 31 * result + (updateMessage?.hashCode() ?: 0)
        result = 31 * result + (searchURL?.hashCode() ?: 0)
        result = 31 * result + (supportEmailAddress?.hashCode() ?: 0)
        result = 31 * result + (supportPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (accountManagementURL?.hashCode() ?: 0)
        result = 31 * result + (showTrialMessage?.hashCode() ?: 0)
        result = 31 * result + (menuUrl?.hashCode() ?: 0)
        result = 31 * result + (sportWidgetUrl?.hashCode() ?: 0)
        result = 31 * result + (adStatus?.hashCode() ?: 0)
        result = 31 * result + (breakingNews?.hashCode() ?: 0)
        result = 31 * result + (showCrm?.hashCode() ?: 0)
        result = 31 * result + (homeScreenWidgetUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Absent values print as the text null because of string concatenation.
     */
    override fun toString(): String {
        // Several labels differ from the property names: minimumApiVersion for currentVersion,
        // sections for start, solmeLorUrl for sportWidgetUrl and appWidgetUrl for
        // homeScreenWidgetUrl. Search logs by these labels.
        return "MetaEntity(minimumApiVersion=" + currentVersion +
                ", supportedSdkVersion=" + supportedVersion +
                ", sections=" + start +
                ", faqsUrl=" + faqsURL +
                ", dataProtectionUrl=" + dataProtectionURL +
                ", imprintUrl=" + imprintURL +
                ", updateMessage=" + updateMessage +
                ", searchUrl=" + searchURL +
                ", supportEmailAddress=" + supportEmailAddress +
                ", supportPhoneNumber=" + supportPhoneNumber +
                ", accountManagementURL=" + accountManagementURL +
                ", showTrialMessage=" + showTrialMessage +
                ", menuUrl=" + menuUrl +
                ", solmeLorUrl=" + sportWidgetUrl +
                ", adStatus=" + adStatus +
                ", breakingNews=" + breakingNews +
                ", showCrm=" + showCrm +
                ", appWidgetUrl=" + homeScreenWidgetUrl +
                ", videoUrl=" + videoUrl +
                ")"
    }
}
