/*
 * Shows a list of regions as single-choice radio rows and keeps the user's current pick. Each
 * row's view tag holds its binding and its latest bound position, so one shared click listener can
 * tell which row was tapped. While binding, the adapter checks the row that matches the chosen
 * region and remembers its radio button. A tap unchecks that remembered button, stores the tapped
 * row's button and region, and checks it. Callers read the result through getSelectedRegion.
 */
package app.widget.myRegion

import adapter.BindingViewHolder
import adapter.SingleLayoutAdapter
import android.view.View
import android.widget.RadioButton
import androidx.databinding.ViewDataBinding
import app.databinding.MyRegionSelectionItemBinding
import app.region.RegionItem
import app.region.RegionItemViewModel
import app.util3.noId
import de.callemex.MeinKlub.R

class MyRegionSelectionAdapter : SingleLayoutAdapter<RegionItem, RegionItemViewModel>() {

    private var selectedRadio: RadioButton? = null
    private var selectedRegion: RegionItem? = null

    override fun areItemsSame(oldItem: RegionItem, newItem: RegionItem) = oldItem.id == newItem.id

    /**
     * Contents are compared by id only, so an item whose id is unchanged counts as unchanged.
     */
    override fun areContentsEqual(oldItem: RegionItem, newItem: RegionItem) = areItemsSame(oldItem, newItem)

    override fun onBindViewHolder(holder: BindingViewHolder<RegionItem, out RegionItemViewModel>, position: Int) {

        (holder.itemView.tag as Tag).let { tag ->
            tag.position = position
            tag.binding?.apply {
                // Rows are recycled, so the single shared listener is attached only once per root
                // view. The row it acts on comes from the tag's position.
                if (!rootLayout.hasOnClickListeners()) {
                    rootLayout.setOnClickListener(clickListener)
                }
                // The cast relies on every item in this adapter being a RegionItem.
                val region = items[position] as RegionItem

                val regionSelected: Boolean

                // Without a user choice yet, the region flagged as selected becomes the initial choice
                val sr = selectedRegion
                if (sr == null) {
                    if (region.isSelected) {
                        selectedRegion = region
                        regionSelected = true
                    } else {
                        regionSelected = false
                    }
                } else {
                    // Once a choice exists, rows are matched by name, so the items' own isSelected
                    // flags are no longer consulted.
                    regionSelected = region.name == sr.name
                }

                selectionButton.isChecked = regionSelected

                if (regionSelected) {
                    // This button is remembered so the next tap can uncheck it.
                    selectedRadio = selectionButton
                }
            }
        }

        super.onBindViewHolder(holder, position)
    }

    override fun getLayoutRes() = R.layout.my_region_selection_item

    override fun createBinding(view: View, viewModel: RegionItemViewModel): ViewDataBinding {
        val binding = MyRegionSelectionItemBinding.bindView(view)
        binding.selectionItem = viewModel
        // The position field starts unset and is filled in on each bind.
        view.tag = Tag(binding = binding)
        return binding
    }

    override fun createViewModel() = RegionItemViewModel()

    private val clickListener = View.OnClickListener {
        selectedRadio?.isChecked = false
        // Clears the previous region's flag before the choice moves to the tapped row.
        selectedRegion?.isSelected = false

        (it.tag as Tag).let {
            selectedRadio = it.binding?.selectionButton
            // Uses the position stored in the tag at the last bind of this row.
            selectedRegion = items[it.position] as RegionItem
        }
        selectedRadio?.isChecked = true
    }

    fun getSelectedRegion() = selectedRegion

    private data class Tag(var position: Int = Int.noId(), val binding: MyRegionSelectionItemBinding? = null)

}
