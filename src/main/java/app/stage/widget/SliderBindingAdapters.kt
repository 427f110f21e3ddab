/*
 * Data-binding adapters that hand layout attributes to slider views: one passes a slide model and
 * adapter to a rotation view, the other pushes a teaser list into a RecyclerView's adapter.
 */
package app.stage.widget

import adapter.RecyclerAndroidViewAdapter
import adapter.ViewFactoryAdapter
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import de.callemex.android.app.stage.view.ATeaserRotationView
import de.callemex.android.data.lean.model.BaseModel as Model
import app.teaserrotation.SlideModel
import app.teaser2.TeaserViewModel
import viewmodel.BaseModelViewModel

object SliderBindingAdapters {
    /**
     * Binds the A-teaser wrapper view model and its adapter to the rotation view.
     */
    @JvmStatic
    @BindingAdapter(value = ["aTeaserWrapperViewModel", "aTeaserAdapter"])
    fun bindTeaserRotation(
        view: ATeaserRotationView,
        aTeaserWrapperViewModel: SlideModel?,
        adapter: ViewFactoryAdapter
    ) = aTeaserWrapperViewModel?.let {
        // A null slide model leaves the rotation view untouched.
        view.bindRotation(it, adapter)
    }

    @JvmStatic
    @BindingAdapter(value = ["sliderItems"])
    fun bindSliderItems(recyclerView: RecyclerView, list: ArrayList<TeaserViewModel>?) {
        // A null or empty list returns early, so the adapter keeps whatever items it showed
        // before.
        if (list.isNullOrEmpty()) return
        val adapter = recyclerView.adapter
        if (adapter is RecyclerAndroidViewAdapter<*, *>) {
            // Only a RecyclerAndroidViewAdapter is updated, with each TeaserViewModel replaced by
            // its teaser in a new list; adapters of other types are left alone.
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerAndroidViewAdapter<Model, BaseModelViewModel<Model>>).updateItems(ArrayList<Model>(list.map { it.teaser }))
        }
    }
}
