/*
 * A Gson-decoded social media embed that maps the feed's type, id, author, link, text and image
 * fields onto the SocialElement contract. type() resolves the type name once and caches it, and
 * isValid applies a check for each network based on that type. postProcess must run before link or
 * socialLink are read, since it creates the lateinit link from the id and the URL.
 */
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
  private val idText = ""

  @SerializedName("author")
  @Expose
  private val authorName = ""

  @SerializedName("linkURL")
  @Expose
  private val linkUrl = ""

  @SerializedName("text")
  @Expose
  private val text = ""

  @SerializedName("imageURL")
  @Expose
  private val imageUrl = ""
  /**
   * Set only through setLink, which postProcess calls; reading link before then throws.
   */
  private lateinit var linkEntity: Link
  private var cachedType: SocialType? = null
  /**
   * The result is cached after the first call. The type name is lowercased and must equal a
   * SocialType lowercase label exactly. An empty or unknown name gives UNKNOWN.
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
    cachedType = if (value == SocialType.FACEBOOK.lowercaseLabel()) {
      SocialType.FACEBOOK
    } else if (value == SocialType.INSTAGRAM.lowercaseLabel()) {
      SocialType.INSTAGRAM
    } else if (value == SocialType.TWITTER.lowercaseLabel()) {
      SocialType.TWITTER
    } else if (value == SocialType.YOUTUBE.lowercaseLabel()) {
      SocialType.YOUTUBE
    } else {
      SocialType.UNKNOWN
    }
    return cachedType!!
  }

  override val externalId: String
    get() = idText

  override val author: String
    get() = authorName

  override val contentText: String
    get() = text

  override val mediaUrl: String
    get() = imageUrl

  override val webText: String
    get() = linkUrl

  override val id: String
    get() = idText

  override val docType: String
    get() = typeName

  override val path: String
    get() = linkUrl

  @get:VisibleForTesting
  val hasValidId: Boolean
    get() {
      // A non-numeric id such as "abc" returns false at once; otherwise the id must also be
      // non-blank and at least 1, so "42" passes and "0" fails.
      var id: Long
      id = try {
        idText.toLong()
      } catch (e: NumberFormatException) {
        return false
      }
      return !externalId.isBlank() && id >= 1
    }

  override val socialLink: Link
    get() = link

  override val link: Link
    get() = linkEntity

  override fun isValid(): Boolean {
    // Facebook needs both a link URL and an image URL, Instagram and YouTube need a non-blank id,
    // and Twitter needs a numeric id of at least 1; UNKNOWN is never valid.
    return when (type()) {
      SocialType.FACEBOOK ->
        !linkUrl.isBlank()
          && !mediaUrl.isBlank()
      SocialType.INSTAGRAM, SocialType.YOUTUBE -> !externalId.isBlank()
      SocialType.TWITTER -> hasValidId
      else -> false
    }
  }

  fun setLink(value: Link) {
    linkEntity = value
  }

  override fun postProcess() {
    // Builds the link from the id extracted from idText, the shared link type from LinkTypesPool
    // and the raw link URL.
    setLink(LinkEntity(idText.extractBildId(), LinkTypesPool.getLink(), linkUrl))
  }

  companion object
}
