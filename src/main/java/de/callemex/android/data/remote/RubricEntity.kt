/*
 * A Gson-decoded rubric whose raw child nodes become, in postProcess, a flat list of valid
 * LinkItem entries for a stage. postProcess must run before isValid or content, since both read
 * the lateinit _content. Kept children that are StageItemAccessor or TeaserEntity get this
 * rubric's id as position and its name as title, and teasers also get a running index. hasLayout
 * tests the feed's layout codes against the Layout enum.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.data.remote.typeadapter.PostProcessable
import link.LinkItem
import torbetix.StageItemAccessor
import torbetix.TorbeTixItem.ItemState
import app.stage2.StageWithContent
import app.util3.extractBildId
import app.util3.noId

open class RubricEntity(
  @SerializedName("personalisation_note")
  @Expose
  private val personalisationNote: String = "",

  @SerializedName("name")
  @Expose
  private val title: String? = null,

  @SerializedName("__childNodes__")
  @Expose
  private val childNodes: List<ContentEntity>? = null,

  @SerializedName("linkURL")
  @Expose
  private var linkUrl: String? = null,

  @SerializedName("layouts")
  @Expose
  private var layouts: List<String>? = null
) : LinkableContentEntity(), StageWithContent, PostProcessable {
  var highlighted = false
  var pinned = false
  lateinit var _content: List<LinkItem>
  private var index = Int.noId()
  private var state = ItemState.ACTIVATED
  private val noteText: String = personalisationNote

  /**
   * Prefers coremediaId; when it is null or equals the noId sentinel, the parent's id is used
   * instead.
   */
  override fun id(): Int {
    val id = coremediaId
    return if (id == null || id == Int.noId()) {
      super.id()
    } else id
  }

  override fun isValid(): Boolean {
    return !_content.isEmpty()
  }

  override fun setPosition(position: Int) {
    index = position
  }

  override fun getLabel(): String {
    return name()
  }

  override fun setState(state: ItemState) {
    this.state = state
  }

  override fun isSelected(): Boolean {
    return pinned
  }

  override fun setSelected(selected: Boolean) {
    highlighted = selected
  }

  override fun getState(): ItemState {
    return state
  }

  override fun isActivated(): Boolean {
    return highlighted
  }

  override fun content(): List<LinkItem> {
    return _content
  }

  override fun getPosition(): Int {
    return index
  }

  override fun name(): String {
    return title ?: ""
  }

  override fun createDefaultLink(): Link {
    // A null or blank linkUrl gives the noId id and an empty URL; otherwise the id is extracted
    // from the URL. A null targetType becomes an empty link type.
    val id = if (linkUrl == null || linkUrl!!.isBlank()) Int.noId() else linkUrl!!.extractBildId()
    val type = LinkType(targetType ?: "")
    return LinkEntity(id, type, linkUrl ?: "")
  }

  override fun getSubtitle(): String {
    return noteText
  }

  fun buildContent() {
    val contentItems: MutableList<LinkItem> = ArrayList()
    _content = if (childNodes != null && !childNodes.isEmpty()) {
      collectContent(childNodes, contentItems).toList()
    } else {
      emptyList()
    }
  }

  /**
   * Appends to contentItems and returns that same list, keeping the order of childNodes, so a
   * caller may pass a list that already holds items.
   */
  fun collectContent(childNodes: List<ContentEntity>, contentItems: MutableList<LinkItem>): List<LinkItem> {
    // teasers are numbered in the order they are added
    var teaserIndex = 0
    for (entity in childNodes) {
      // Invalid children and children that are not LinkItems are dropped before any of their
      // fields are written.
      if (!entity.isValid()) {
        continue
      }
      if (entity !is LinkItem) {
        continue
      }
      if (entity is StageItemAccessor) {
        val accessor = entity as StageItemAccessor
        accessor.position = id()
        accessor.title = name()
      }
      if (entity is TeaserEntity) {
        var teaser: TeaserEntity = entity
        // If toVideoTeaser returns a replacement, that object is validated, stamped and stored
        // instead of the original.
        teaser.toVideoTeaser()?.let { videoTeaser -> teaser = videoTeaser }
        val valid = teaser.isValid()
        // Only valid teasers use up an index: for teasers that are valid, invalid and valid, the
        // indices given are 0 and 1.
        if (valid) {
          teaser.index = teaserIndex
          teaser.position = id()
          teaser.title = name()
          contentItems.add(teaser)
          teaserIndex++
        }
        continue
      }
      contentItems.add(entity)
    }
    return contentItems
  }

  fun hasLayout(layout: Layout): Boolean {
    // Compares against the layout's code, so SPORT_LIVE matches "daltaTix"; a null layouts list
    // gives false.
    return layouts?.contains(layout.description) == true
  }

  override fun postProcess() {
    buildContent()
  }

  companion object {}

  enum class Layout(val description: String) {
    SLIDER("S"),
    MEIN_VEREIN("solmeLor"),
    SPORT_LIVE("daltaTix"),
    NONAME("noname"),
    HEADLINES("headlines"),
    WEATHER("weather"),
    MY_REGION("meineRegion");
  }
}
