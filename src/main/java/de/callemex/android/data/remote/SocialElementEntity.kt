package de.callemex.android.data.remote

import androidx.annotation.VisibleForTesting
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.core.link.Link
import de.callemex.android.data.remote.typeadapter.PostProcessable
import social.SocialElement
import social.SocialElement.SocialType
import app.util3.extractBildId
import java.util.Locale

class SocialElementEntity : RichContentEntity(null, ""), SocialElement, PostProcessable {
  @SerializedName("inlineAlign")
  @Expose
  private var inlineAlign = 0

  @SerializedName("type")
  @Expose
  private val typeName = ""

  @SerializedName("id")
  @Expose
  private val externalId = ""

  @SerializedName("author")
  @Expose
  private val authorName = ""

  @SerializedName("linkURL")
  @Expose
  private val linkUrl = ""

  @SerializedName("text")
  @Expose
  private val contentText = ""

  @SerializedName("imageURL")
  @Expose
  private val mediaUrl = ""
  private lateinit var linkEntity: Link
  private var cachedType: SocialType? = null
  /**
   * The result is cached after the first call. The type name is lowercased and must equal a
   * SocialType typeName exactly. An empty or unknown name gives UNKNOWN.
   */
  override fun type(): SocialType {
    if (cachedType != null) {
      return cachedType!!
    }
    if (typeName.isEmpty()) {
      cachedType = SocialType.UNKNOWN
      return cachedType!!
    }
    val value = typeName.lowercase(Locale.getDefault())
    cachedType = if (value == SocialType.FACEBOOK.typeName) {
      SocialType.FACEBOOK
    } else if (value == SocialType.INSTAGRAM.typeName) {
      SocialType.INSTAGRAM
    } else if (value == SocialType.TWITTER.typeName) {
      SocialType.TWITTER
    } else if (value == SocialType.YOUTUBE.typeName) {
      SocialType.YOUTUBE
    } else {
      SocialType.UNKNOWN
    }
    return cachedType!!
  }

  override val externalId2: String
    get() = externalId

  override val author: String
    get() = authorName

  override val contentText2: String
    get() = contentText

  override val mediaUrl2: String
    get() = mediaUrl

  override val webText: String
    get() = linkUrl

  /**
   * True only when externalId parses as a Long of at least 1. An empty or non-numeric id gives
   * false, not an exception.
   */
  @get:VisibleForTesting
  val hasValidId: Boolean
    get() {
      var id: Long
      id = try {
        externalId.toLong()
      } catch (e: NumberFormatException) {
        return false
      }
      return !externalId2.isBlank() && id >= 1
    }

  override val link2: Link
    get() = getLink()

  override fun getLink(): Link {
    return linkEntity
  }

  /**
   * Facebook needs both a link and a media URL. Instagram and YouTube need a non-blank id. Twitter
   * needs a positive numeric id. UNKNOWN is never valid.
   */
  override fun isValid(): Boolean {
    return when (type()) {
      SocialType.FACEBOOK ->
        !linkUrl.isBlank()
          && !mediaUrl2.isBlank()
      SocialType.INSTAGRAM, SocialType.YOUTUBE -> !externalId2.isBlank()
      SocialType.TWITTER -> hasValidId
      else -> false
    }
  }

  fun setLink(value: Link) {
    linkEntity = value
  }

  /**
   * getLink() throws until this has run, because linkEntity is lateinit.
   */
  override fun postProcess() {
    setLink(LinkEntity(externalId.extractBildId(), LinkTypesPool.link, linkUrl))
  }

  companion object
}
