/*
 * Holds one region of an e-paper together with its issues, as parsed by Gson, and exposes it as a
 * MagazineSection. postProcess copies the region name and club id into each issue so every issue
 * knows its region. isValid asks for a complete region whose issues are all valid and whose
 * subscription matches the club field.
 */
package de.callemex.android.data.epaper.models

import de.callemex.android.data.remote.ContentEntity
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.magazine.model.Issue
import app.magazine.model.MagazineSection
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.noId

class RegionEntity constructor(
    @SerializedName("name") @Expose private val _name: String? = "",
    @SerializedName("issues") @Expose private val _issues: List<IssueEntity>? = null,
    @SerializedName("id") @Expose private val _id: String? = "",
    @SerializedName("club") @Expose private val ePaperClub: String? = "",
) : ContentEntity(coremediaId = Int.noId()), MagazineSection, PostProcessable {

    override fun getIssues(): List<Issue> {
        return _issues ?: emptyList()
    }

    override fun getId(): String {
        return _id ?: ""
    }

    override fun getName(): String {
        return _name ?: ""
    }

    /**
     * Unlike EPaperEntity, every issue must be valid. The region also fails if its subscription id
     * differs from the club value, for example when the club field is absent and null does not
     * equal the id.
     */
    override fun isValid(): Boolean {
        return getName().isNotBlank() &&
                getIssues().isNotEmpty() &&
                getIssues().all { it.isValid() } &&
                getId().isNotBlank() && subscription.isValid() && subscription.id() == ePaperClub
    }

    override fun getSubscriptionId(): String {
        return ePaperClub ?: ""
    }

    override fun toString(): String {
        return "RegionEntity(_name=$_name, _issues=$_issues, _id=$_id, ePaperClub=$ePaperClub, content=${super.toString()})"
    }

    /**
     * This overwrites regionName and subscriptionId in each issue even when the JSON gave values
     * for them. A null club becomes "" in each issue.
     */
    override fun postProcess() {
        _issues?.let {
            for (issue in it) {
                issue.setRegionName(getName())
                issue.setSubscriptionId(getSubscriptionId())
            }
        }

    }


}
