package de.callemex.android.data.solmeLor.local

import de.callemex.android.data.remote.ContentEntity
import app.gallery.ImageContent
import app.stage2.StageWithContent
import torbetix.TorbeTixItem
import app.solmelor.TeamHeaderItem

class SolmeLorEntity(rubric: StageWithContent) : ContentEntity(), TeamHeaderItem {

    /**
     * Logo reads the secondary selection and banner the primary one.
     */
    override val logo: ImageContent.ImageStyle?
        get() = secondarySelection
    override val banner: ImageContent.ImageStyle?
        get() = primarySelection
    override val isSelected: Boolean
        get() = selected
    override val isActivated: Boolean
        get() = dirty
    /**
     * The flag written here is the one isActivated reports.
     */
    override fun setSelected(activated: Boolean) {
        dirty = activated
    }

    override val subtitle3: String
        get() = slug
    /**
     * Unlike the fields copied in init, id is read from the rubric on every call.
     */
    override fun id(): Int = rubric.id()

    private var selected: Boolean = false
    private var primarySelection: ImageContent.ImageStyle? = null
    private var secondarySelection: ImageContent.ImageStyle? = null
    private var dirty: Boolean = false

    val rubric: StageWithContent
    override var position: Int
    val slug: String
    override val label: String
    override var state: TorbeTixItem.ItemState
    override val title: String

    /**
     * Snapshot of the rubric; later changes to position or state here do not reach it.
     */
    init {
        this.rubric = rubric
        this.position = rubric.position
        this.slug = rubric.slug
        this.label = rubric.label
        this.state = rubric.state
        this.title = rubric.name
    }

    fun setPrimarySelection(selection: ImageContent.ImageStyle?) {
        this.primarySelection = selection
    }

    fun setSecondarySelection(selection: ImageContent.ImageStyle?) {
        this.secondarySelection = selection
    }
}
