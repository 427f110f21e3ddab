/*
 * Holds a kiosk section's navigation children from Gson and exposes them as LinkGroup links once
 * postProcess has run; isValid reads the lateinit _links and throws before that.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable
import link.LinkGroup
import de.callemex.android.data.lean.model.BaseModel
import java.util.Collections

class SectionKioskEntity : BaseModel, PostProcessable {

  lateinit var _links: List<LinkGroup>

  @SerializedName("__childNodes__")
  @Expose
  private var childNodes: List<NavigationEntity>? = null

  override fun isValid(): Boolean {
    return _links.isNotEmpty()
  }

  override fun postProcess() {
    // A null childNodes gives an empty list; otherwise the entities are copied into a new list.
    _links = if (childNodes == null) Collections.emptyList() else ArrayList<LinkGroup>(childNodes!!)
  }

  companion object
}
