package app.teaserrotation

import de.callemex.android.data.lean.model.BaseModel
import app.teaser2.TeaserListViewModel.TeaserType
import app.teaser2.TeaserViewModel
import feature.FeatureItem
import feature.ImageOnlyTeaser
import viewmodel.BaseModelViewModel

/**
 * View model of the A-teaser rotation. Its slides are the feature item's teasers as the rotation's
 * adapter types them (teaser view models: an image-only A-teaser as an image tile, any other
 * teaser, such as the video teaser that replaces an A-teaser, as a tile with its text), taken once
 * per model so that the rotation view can append its banner to the same list; position is the page
 * shown, kept in the item so a later bind restores it.
 */
class SlideModel : BaseModelViewModel<FeatureItem>() {

    var slides: List<BaseModel> = ArrayList()
        private set

    var position: Int
        get() = model?.position ?: 0
        set(value) {
            model?.position = value
        }

    override fun setModel(element: FeatureItem) {
        slides = ArrayList<BaseModel>(element.teasers.map {
            TeaserViewModel(it, if (it is ImageOnlyTeaser) TeaserType.TEASER_IMAGE_ONLY else TeaserType.WITH_TEXT_INFO)
        })
        super.setModel(element)
    }
}
