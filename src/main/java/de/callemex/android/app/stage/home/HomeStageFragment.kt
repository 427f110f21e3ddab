/*
 * Home-screen stage that restarts a refresh when the fragment is resumed two or more minutes after
 * the last recorded activity, and that shows a one-time personalisation prompt once content has
 * loaded. The creationTime timestamp is reset on create, on refresh, on content reload and on
 * every scroll-state change, and onResume compares it with the current time. The load-state
 * callback is added in onResume and removed in onPause, so the prompt can only appear while the
 * fragment is resumed. The options-menu items lead to personalisation, push settings and settings.
 */
package de.callemex.android.app.stage.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentStageBinding
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import app.holder.HiltStageFragment
import app.holder.SharedHolder
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import app.di3.LinkTypes
import app.ui2.BrandedSnackbar
import app.util2.SharedPreferencesWrapper
import app.util2.TimeUtils
import viewmodel.LoadState

class HomeStageFragment : HiltStageFragment() {

    /**
     * Persists simple flags, such as whether the personalisation prompt was shown.
     */
    lateinit var dataPersister: SharedPreferencesWrapper

    /**
     * Time of the last recorded activity. onCreate sets it before onResume reads it in
     * isSessionOld, so the lateinit value is always initialised when it is read.
     */
    private lateinit var creationTime: Date

    val usesStageToolbar: Boolean = true

    /**
     * The home stage is the personalised one: its rows get the home flags (onHome), such as the
     * live-score box's sport-data widget.
     */
    override val isPersonalised: Boolean get() = true

    /**
     * Runs on any change of stateField, but only the LOADED state leads to the prompt. Repeats are
     * blocked by the persisted flag in showPersonalisationPrompt.
     */
    private val propertyCallback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.stateField.get() == LoadState.LOADED) {
                    showPersonalisationPrompt()
                }
            }
        }

    override val contentView: View get() = binding.container

    fun reloadContent() {
        creationTime = now()
    }

    override fun refreshContent() {
        super.refreshContent()
        // Always hide the refresh component
        binding.refreshView.toggleSlide(false)
        // Resetting the timestamp restarts the two-minute window checked in onResume.
        creationTime = now()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        creationTime = now()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_stage_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns its handler's result, which is always true here. Unknown ids
        // are passed to the superclass.
        return when (item.itemId) {
            R.id.open_personalisation_action -> launchPersonalisation()
            R.id.open_push_action -> openPushSettingsActivity()
            R.id.open_settings_action -> openSettingsActivity()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so load-state changes do not trigger the prompt while
        // the fragment is paused.
        viewModel.stateField.removeOnPropertyChangedCallback(propertyCallback)
        // Always hide the refresh component when pausing
        binding.refreshView.toggleSlide(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        creationTime = now()
    }

    override fun onResume() {
        super.onResume()
        viewModel.stateField.addOnPropertyChangedCallback(propertyCallback)
        // For example, if creationTime is 10:00 and the fragment resumes at 10:02, minutesBetween
        // gives 2 and a refresh starts. At 10:01 nothing happens.
        if (isSessionOld()) {
            binding.refreshView.startRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) {
        super.inflateView(inflater, container)
        val recyclerView = binding.recyclerView
        // Any scroll-state change counts as user activity: it hides the refresh view and resets
        // the staleness timestamp.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(p_recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                binding.refreshView.toggleSlide(false)
                creationTime = now()
            }
        })
    }

    /**
     * Returns the current date.
     *
     * @return now date
     */
    private fun now() = Calendar.getInstance().time

    /**
     * This method opens the push settings screen
     *
     * @return always true
     */
    private fun openPushSettingsActivity(): Boolean {
        trackingManager.dispatchEvent(SharedHolder.getInstance())
        // Opening the link runs in lifecycleScope, which is cancelled when the fragment's
        // lifecycle is destroyed. The method returns true right away, before the link has opened.
        lifecycleScope.launch {
            linkManager.openLink(Link(linkType = LinkTypes.push), requireContext())
        }
        return true
    }

    /**
     * This method opens the settings screen
     *
     * @return always true
     */
    private fun openSettingsActivity(): Boolean {
        lifecycleScope.launch {
            linkManager.openLink(Link(linkType = LinkTypes.settings), requireContext())
        }
        return true
    }

    /**
     * Two minutes is the staleness threshold that onResume uses to trigger a refresh.
     */
    private fun isSessionOld() = TimeUtils.minutesBetween(creationTime, now()) >= 2L

    /**
     * Shows the prompt promoting the personalisation, unless it was already shown
     */
    private fun showPersonalisationPrompt() {
        // Returns early when the fragment is detached, because the snackbar needs the activity and
        // the fonts need a context.
        val context = context ?: return
        // The default of false means the prompt shows the first time, when the key has never been
        // stored.
        val shown = dataPersister.getBoolean(SHOWN_PERSONALISATION_PROMPT, false)
        if (!shown) {
            BrandedSnackbar(requireActivity())
                .setTarget(R.id.appbar_menu)
                .setPrimaryTextTypeface(Typeface.DEFAULT_BOLD)
                .setPrimaryTextTypeface(ResourcesCompat.getFont(context, R.font.gotham_black))
                .setSecondaryTextTypeface(ResourcesCompat.getFont(context, R.font.gotham_x_narrow_book))
                .setPrimaryTextSize(R.dimen._24sp)
                .setSecondaryTextSize(R.dimen._18sp)
                .setPrimaryText(R.string.personalisation_prompt_header)
                .setSecondaryText(R.string.personalisation_prompt_text)
                .setIcon(R.drawable.ic_action_overflow_brand)
                .show()

            // The flag is written after show(), so later LOADED notifications skip the prompt.
            dataPersister.putBoolean(SHOWN_PERSONALISATION_PROMPT, true)
        }
    }

    companion object {
        /**
         * Key of the flag marking that the personalisation prompt was shown.
         */
        private const val SHOWN_PERSONALISATION_PROMPT = "shown_personalisation_prompt"
    }
}
