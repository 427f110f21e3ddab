/*
 * Shows the expandable menu screen backed by ExpandableMenuViewModel and adds a settings action to
 * the options menu. inflateView builds the data binding and passes one click callback to both the
 * menu section and the header adapter. It then binds the view model and lifecycle owner and stores
 * the binding for the base class. In landscape it pads the menu container so the bottom navigation
 * does not cover the last items.
 */
package de.callemex.android.app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.MenuFragmentBinding
import de.callemex.MeinKlub.R
import de.callemex.android.app.settings.SettingsActivity
import app.menu.hilt.HiltMenuFragment
import app.menu.hilt.MenuClickCallbackImpl
import app.menu.hilt.MenuExpandableListAdapter
import app.util2.DeviceInfo

class MenuFragment : HiltMenuFragment<ExpandableMenuViewModel, MenuFragmentBinding>() {

    /**
     * The fragment-scoped viewModels delegate supplies the instance, which the base class reads
     * through viewModel.
     */
    private val menuViewModel: ExpandableMenuViewModel by viewModels()

    override val viewModel: ExpandableMenuViewModel
        get() = menuViewModel

    override val contentView: View
        get() = binding.menuContainer

    /**
     * Returns true so the item counts as handled, even when there is no context and nothing is
     * started.
     */
    private fun openSettings(): Boolean {
        context?.let {
            it.startActivity(SettingsActivity.createIntent(it))
        }
        return true
    }

    /**
     * Adds bottom padding so the bottom navigation does not overlap the menu items.
     */
    private fun applyWindowInsets(menuBinding: MenuFragmentBinding) {
        with(menuBinding.menuContainer) {
            val left: Int = this.paddingLeft
            val top: Int = this.paddingTop
            val right: Int = this.paddingRight
            // In landscape the bottom padding is the bottom navigation height plus the action bar
            // height, for example 56 plus 48 gives 104. Otherwise it is the bottom navigation
            // height alone. Left, top and right padding keep their current values.
            val bottom: Int = if (DeviceInfo.isLandscape(requireContext())) {
                DeviceInfo.getBottomNavHeight(menuBinding.menuContainer.context) + DeviceInfo.getActionBarHeight(this@MenuFragment.context)
            } else {
                DeviceInfo.getBottomNavHeight(menuBinding.menuContainer.context)
            }
            this.setPadding(left, top, right, bottom)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.more_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings action is handled here, and every other item goes to the base
        // implementation.
        return if (item.itemId == R.id.setting_action) {
            openSettings()
        } else super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the more menu and settings
        // action do not appear.
        setHasOptionsMenu(true)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        val menuBinding: MenuFragmentBinding = MenuFragmentBinding.inflate(inflater, container, false)
        // This single callback instance serves both the menu section and the header adapter.
        val clickCallback = MenuClickCallbackImpl(trackingManager, menuBinding.menuListView, linkManager, scopeProvider)
        if (DeviceInfo.isLandscape(requireContext())) {
            applyWindowInsets(menuBinding)
        }

        menuBinding.menuSection = clickCallback
        menuBinding.headerItem = MenuExpandableListAdapter(clickCallback)
        menuBinding.executePendingBindings()
        menuBinding.menuViewModel = viewModel
        menuBinding.lifecycleOwner = this
        // The binding is stored only after it is fully set up, and contentView reads its
        // menuContainer.
        binding = menuBinding
    }
}
