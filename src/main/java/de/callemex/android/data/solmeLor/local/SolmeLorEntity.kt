/*
 * Wraps a StageWithContent as a selectable team header item. The constructor copies position,
 * label, state and name from the rubric, and takes a slug only when the rubric is an Article.
 * Position, state and the two image styles can be changed later through setters, while id is read
 * live from the wrapped rubric.
 */
package de.callemex.android.data.solmeLor.local

import de.callemex.android.data.remote.ContentEntity
import app.gallery.ImageContent
import app.stage2.StageWithContent
import app.content2.Article
import torbetix.TorbeTixItem
import app.solmelor.TeamHeaderItem

class SolmeLorEntity(rubric: StageWithContent) : ContentEntity(), TeamHeaderItem {

    /**
     * The logo reads secondarySelection and the banner reads primarySelection, and both stay null
     * until their setters run.
     */
    override val logo: ImageContent.ImageStyle?
        get() = secondarySelection
    override val banner: ImageContent.ImageStyle?
        get() = primarySelection
    override fun isSelected(): Boolean = selected
    override fun isActivated(): Boolean = dirty
    /**
     * Stores the flag in the field that isActivated reads.
     */
    override fun setSelected(activated: Boolean) {
        dirty = activated
    }

    override fun getSubtitle(): String = slug
    override fun id(): Int = rubric.id()

    private var selected: Boolean = false
    private var primarySelection: ImageContent.ImageStyle? = null
    private var secondarySelection: ImageContent.ImageStyle? = null
    private var dirty: Boolean = false

    val rubric: StageWithContent
    private var position: Int
    val slug: String
    private val label: String
    private var state: TorbeTixItem.ItemState
    override val title: String

    init {
        this.rubric = rubric
        this.position = rubric.position
        // Rubrics that are not Articles get an empty slug, which getSubtitle then returns.
        this.slug = (rubric as? Article)?.getSlug() ?: ""
        this.label = rubric.label
        this.state = rubric.state
        this.title = rubric.name()
    }

    override fun getPosition(): Int = position

    override fun setPosition(position: Int) {
        this.position = position
    }

    override fun getLabel(): String = label

    override fun getState(): TorbeTixItem.ItemState = state

    override fun setState(state: TorbeTixItem.ItemState) {
        this.state = state
    }

    fun setPrimarySelection(selection: ImageContent.ImageStyle?) {
        this.primarySelection = selection
    }

    fun setSecondarySelection(selection: ImageContent.ImageStyle?) {
        this.secondarySelection = selection
    }
}
