package app.teaserrotation

import de.callemex.android.data.lean.model.BaseModel
import feature.FeatureItem
import viewmodel.BaseModelViewModel

/**
 * View model of the A-teaser rotation. Its slides are the feature item's teasers, taken once per
 * model so that the rotation view can append its banner to the same list; position is the page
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
        slides = ArrayList<BaseModel>(element.teasers)
        super.setModel(element)
    }
}
