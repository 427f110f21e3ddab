/*
 * Binds one radio-button row per region and checks the row whose id equals regionId. Each created
 * view carries a Tag holding its binding, and onBindViewHolder reads it back to wire the click and
 * set the check state. A click moves the check from the remembered button to the clicked one,
 * stores the new id and hands the region to the listener.
 */
package app.epaper2

import android.view.View
import android.widget.RadioButton
import androidx.databinding.ViewDataBinding
import app.databinding.EpaperRegionItemBinding
import app.epaper.RegionSelectionViewModel
import app.magazine.model.MagazineSection as Region
import app.util3.noId
import adapter.BindingViewHolder
import adapter.SingleLayoutAdapter
import de.callemex.MeinKlub.R
import epaper.IssueSelectionListener

class SelectRegionAdapter(private val ePaperId: String, private var regionId: String) :
    SingleLayoutAdapter<Region, RegionSelectionViewModel>() {

    /**
     * The button currently shown as checked, so a click can uncheck it without rebinding the list.
     */
    private var selectedButton: RadioButton? = null
    var listener: IssueSelectionListener? = null

    override fun createViewModel() = RegionSelectionViewModel(regionId)
    override fun createBinding(view: View, viewModel: RegionSelectionViewModel): ViewDataBinding {
        return EpaperRegionItemBinding.bindView(view).apply {
            setRegion(viewModel)
            setRegionName(ePaperId)
            view.tag = Tag(binding = this)
        }
    }

    override fun areItemsSame(oldItem: Region, newItem: Region) =
        oldItem.id == newItem.id

    /**
     * Contents count as equal whenever ids match, so a region changed under the same id is not
     * rebound.
     */
    override fun areContentsEqual(oldItem: Region, newItem: Region) =
        areItemsSame(oldItem, newItem)

    override fun getLayoutRes() = R.layout.epaper_region_item

    override fun onBindViewHolder(holder: BindingViewHolder<Region, out RegionSelectionViewModel>, position: Int) {

        // The cast relies on createBinding having stored a Tag on this view.
        val tag = holder.itemView.tag as Tag
        tag.position = position

        tag.binding?.run {
            rootLayout.setOnClickListener {
                onRegionClicked(position, it)
            }

            val itemRegionId = (items[position] as Region).id
            // Recycled views keep old check states, so every bind sets isChecked. For example,
            // with regionId B, row A is unchecked and row B is checked and remembered.
            selectionButton.isChecked = itemRegionId == regionId
            if (itemRegionId == regionId) {
                selectedButton = selectionButton
            }
        }

        super.onBindViewHolder(holder, position)
    }

    private fun EpaperRegionItemBinding.onRegionClicked(position: Int, view: View) {
        selectedButton?.isChecked = false
        selectedButton = selectionButton
        selectedButton?.isChecked = true

        val selectedItem = items[position] as Region

        // Storing the id makes later binds re-check this row after scrolling.
        regionId = selectedItem.id
        listener?.onIssueSelected(selectedItem)
    }

    data class Tag(
        var position: Int = Int.noId,
        val binding: EpaperRegionItemBinding? = null
    )
}
