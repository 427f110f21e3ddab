/*
 * Dialog fragment that shows the push settings of one group, which may be nested under a parent.
 * The factory methods store the ids in the arguments, restoreState reads them back, and
 * onViewCreated passes them to the view model and builds the list adapter with the click callback
 * and group id. Because groupId and parentId are lateinit, restoreState must run before
 * onViewCreated reads them.
 */
package app.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PushSettingSubBinding
import de.callemex.android.push.viewModel.PushSettingSubViewModel
import javax.inject.Inject

class PushSettingSubFragment : ViewModelDialogFragment<PushSettingSubViewModel, PushSettingSubBinding>() {

    @Inject
    lateinit var clickCallback: PushClickCallback

    private lateinit var groupId: String

    lateinit var parentId: String

    override val viewModel: PushSettingSubViewModel by viewModels()

    companion object {
        private const val KEY_PARENT = "key_parent"
        private const val KEY_GROUP = "key_group"

        // Top-level form with no parent key, so restoreState later yields parentId "".
        fun newGroupInstance(groupId: String) = PushSettingSubFragment().apply {
            arguments = Bundle().apply { putString(KEY_GROUP, groupId) }
        }

        fun newParentGroupInstance(parentId: String, groupId: String) = PushSettingSubFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_PARENT, parentId)
                putString(KEY_GROUP, groupId)
            }
        }
    }

    override val contentView: View
        get() = binding.container

    // Saved state wins over the fragment arguments
    override fun restoreState(bundle: Bundle?) {
        // If neither the bundle nor the arguments holds the key, the value is "". For example, a
        // null bundle with arguments containing only key_group "g1" gives groupId "g1" and
        // parentId "".
        groupId = bundle?.getString(KEY_GROUP) ?: arguments?.getString(KEY_GROUP, "").orEmpty()
        parentId = bundle?.getString(KEY_PARENT) ?: arguments?.getString(KEY_PARENT, "").orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            this.groupId = this@PushSettingSubFragment.groupId
            // The view model's subGroupId receives the parent id, not a child id.
            subGroupId = this@PushSettingSubFragment.parentId
        }
        binding.setLayoutManager(LinearLayoutManager(activity))
        // The adapter is built with this screen's group id, unlike the main screen's adapter,
        // which gets only the callback.
        binding.setAdapter(PushSettingItem(clickCallback, groupId))
        binding.executePendingBindings()
        binding.setPushSettingViewModel(viewModel)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        binding = PushSettingSubBinding.inflate(inflater, container, false)
    }
}
