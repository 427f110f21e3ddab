/*
 * Connects data binding XML attributes to widget setup. The "adapter" attributes install adapters
 * on expandable lists, pagers, recyclers and radio groups. The "items" attributes push model lists
 * into an adapter that is already installed. For recyclers and pagers, item updates only take
 * effect when a RecyclerAndroidViewAdapter is already present; otherwise they are dropped without
 * notice.
 */
package viewmodel

import adapter.RadioGroupAdapter
import adapter.RecyclerAndroidViewAdapter
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.callemex.android.data.lean.model.BaseModel
import de.callemex.android.core.base.view.ExtendedRadioGroup

/**
 * Binding adapters which allow to bind adapters and items directly via xml.
 */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("adapter")
    fun setExpandableAdapter(expandableListView: ExpandableListView, adapter: BaseExpandableListAdapter) {
        expandableListView.setAdapter(adapter)
    }

    @JvmStatic
    @BindingAdapter("adapter")
    fun setViewPagerAdapter(viewPager: ViewPager2, adapter: RecyclerView.Adapter<*>) {
        viewPager.setAdapter(adapter)
    }

    @JvmStatic
    @BindingAdapter("items")
    fun setRecyclerItems(recyclerView: RecyclerView, list: ArrayList<BaseModel>?) {
        // A null list, as before data arrives, leaves the current items untouched.
        list?.let {
            val adapter = recyclerView.adapter
            // Any other adapter type, or no adapter at all, ignores the list.
            if(adapter is RecyclerAndroidViewAdapter<*, *>) {
                adapter.updateItems(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("adapter", "items")
    fun setRadioGroupAdapter(radioGroup: ExtendedRadioGroup, adapter: RadioGroupAdapter<*,*>, items: ArrayList<BaseModel>) {
        // Items are set before attaching, so the adapter already holds them when the group
        // receives it.
        adapter.setItems(items)
        radioGroup.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("adapter", "layoutManager")
    fun setRecyclerAdapter(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager
    ) {
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(layoutManager)
    }

    @JvmStatic
    @BindingAdapter("items", "startIndex")
    fun setViewPagerItems(viewPager: ViewPager2, list: ArrayList<BaseModel>?, startIndex: Int) {
        // Null or empty lists return early, so neither the items nor the current page change.
        if (list.isNullOrEmpty()) {
            return
        }

        val adapter = viewPager.getAdapter();
        if (adapter is RecyclerAndroidViewAdapter<*, *>) adapter.updateItems(list)
        // Negative start indices are clamped to 0, e.g. -1 selects the first page; larger values
        // are passed on unchanged.
        viewPager.setCurrentItem(if(startIndex < 0) 0 else startIndex)
    }
}
