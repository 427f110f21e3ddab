/*
 * Shows a single-choice list that mixes title rows and team rows, with one radio button per team.
 * getItemViewType picks the row type from each item, and onCreateViewHolder inflates the matching
 * layout. Every row view carries a Tag holding its current position and, for team rows, its
 * binding. Binding refreshes that position, and a click reads it back into selectedPosition. Until
 * the first click, each Team's own isTeamSelected decides its radio; after a click, only the
 * clicked row is checked.
 */
package solmelor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.compose.runtime.internal.StabilityInferred
import adapter.BindingViewHolder
import adapter.RecyclerAndroidViewAdapter
import app.databinding.SolmeLorTeamSelectionTitleBinding
import app.databinding.TeamSelectionBinding
import app.util3.noId
import de.callemex.MeinKlub.R
import app.solmelor.Team
import app.solmelor.TeamItem
import app.solmelor.TeamItemViewModel
import app.solmelor.TeamOptionViewModel
import viewmodel.BaseModelViewModel

@StabilityInferred(parameters = 0)
class SolmeLorSelectionAdapter : RecyclerAndroidViewAdapter<TeamItem, BaseModelViewModel<TeamItem>>() {
    /**
     * The radio last shown as checked, kept so a click can uncheck it directly without rebinding
     * every row.
     */
    private var selectedRadio  : RadioButton? = null

    /**
     * Stays Int.noId() until a team row is clicked; the fragment reads it to find the chosen item.
     */
    var selectedPosition: Int = Int.noId()
        private set

    /**
     * Both checks use equals, so any changed field makes DiffUtil-style comparison treat the item
     * as a different one.
     */
    override fun areItemsSame(oldItem: TeamItem, newItem: TeamItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsEqual(oldItem: TeamItem, newItem: TeamItem): Boolean {
        return oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<TeamItem, BaseModelViewModel<TeamItem>> {
        return if (viewType == ITEM_TYPE_TEAM) createTeamViewHolder(parent) else createTitleViewHolder(parent)
    }

    fun createTitleViewHolder(parent: ViewGroup): BindingViewHolder<TeamItem, BaseModelViewModel<TeamItem>> {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.mein_verein_team_selection_title, parent, false)
        val binding = SolmeLorTeamSelectionTitleBinding.bind(itemView)
        val viewModel = TeamOptionViewModel()
        binding.setItem(viewModel)
        // Title rows still get a Tag because onBindViewHolder casts every item view's tag to Tag;
        // without it that cast would throw.
        itemView.tag = Tag()
        return BindingViewHolder(itemView, binding, viewModel) as BindingViewHolder<TeamItem, BaseModelViewModel<TeamItem>>
    }

    fun createTeamViewHolder(parent: ViewGroup): BindingViewHolder<TeamItem, BaseModelViewModel<TeamItem>> {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.mein_verein_team_selection_team, parent, false)
        val binding = TeamSelectionBinding.bind(itemView)
        val viewModel = TeamItemViewModel()
        binding.setModel(viewModel)
        // Keeping the binding lets binding code reach the radio button and click listener without
        // another lookup.
        itemView.tag = Tag(binding = binding)
        return BindingViewHolder(itemView, binding, viewModel) as BindingViewHolder<TeamItem, BaseModelViewModel<TeamItem>>
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<TeamItem, out BaseModelViewModel<TeamItem>>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val tag = holder.itemView.tag as Tag

        // Views are recycled across positions, so the position is rewritten on every bind for the
        // click handler to read.
        tag.position = position
        if (getItemViewType(position) == ITEM_TYPE_TEAM) {
            tag.binding?.let { binding ->
                if (!binding.rootLayout2.hasOnClickListeners()) {
                    binding.rootLayout2.setOnClickListener { view ->
                        onItemClicked(binding, view)
                    }
                }
                // Without a selection made here, the team's own preselection decides
                val checked = when {
                    // Example: before any click, a Team at 3 with isTeamSelected true is checked;
                    // after clicking row 5, only row 5 is checked.
                    selectedPosition == Int.noId() -> (items[position] as Team).isTeamSelected
                    position == selectedPosition -> true
                    else -> false
                }

                binding.radioButton.isChecked = checked
                if (checked) selectedRadio = binding.radioButton
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is Team) ITEM_TYPE_TEAM else ITEM_TYPE_TITLE
    }

    private fun onItemClicked(binding: TeamSelectionBinding, view: View) {
        // Unchecking the old radio before checking the new one keeps a single visible selection
        // without notifying the adapter.
        selectedRadio?.isChecked = false
        selectedRadio = binding.radioButton
        selectedRadio?.isChecked = true
        val tag = view.tag as Tag
        selectedPosition = tag.position
    }

    data class Tag(var position: Int = Int.noId(), val binding: TeamSelectionBinding? = null)

    companion object {
        private const val ITEM_TYPE_TITLE = 0
        private const val ITEM_TYPE_TEAM = 1
    }
}
