/*
 * Main push-settings screen. It inflates a binding whose list uses an adapter built from the
 * injected click callback, and it wires the item listener and view model into that binding. It
 * calls registerToken on the injected registrar whenever the view is created. The item listener
 * opens the system notification settings on toggle, or asks for confirmation before disabling all
 * channels. After a successful disable, the adapter is detached and attached again. Both binding
 * and adapter are assigned in inflateView, so any code that touches them must run after it.
 */
package app.push

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PushSettingLayoutBinding
import de.callemex.MeinKlub.R
import de.callemex.android.push.viewModel.PushSettingMainViewModel
import javax.inject.Inject
import logging.Logger
import push.PushRepository

class PushSettingMainFragment : ViewModelFragment<PushSettingMainViewModel, PushSettingLayoutBinding>() {

    /**
     * Assigned in inflateView and reused by unsubscribeAll when it re-attaches the list.
     */
    lateinit var adapter: PushSettingItem

    @Inject
    lateinit var clickCallback: PushClickCallback

    @Inject
    lateinit var pushRegistration: FirebaseTokenRegistrar

    @Inject
    lateinit var pushRepository: PushRepository

    override val viewModel: PushSettingMainViewModel by viewModels()

    private val itemClickListener = object : PushSettingClickListener {
        override fun onItemToggle(view: View) {
            // The per-app notification settings screen exists from Android O on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Opens this app's own notification settings page, using the package name taken
                // from the clicked view's context.
                startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply { putExtra("android.provider.extra.APP_PACKAGE", view.context.packageName) })
            }
        }

        override fun onItemClick(view: View) = showUnsubscribeAllDialog()
    }

    @SuppressLint("CheckResult")
    fun unsubscribeAll() {
        // Only a failure is logged, and in that case the list keeps its current adapter state.
        pushRepository.disableAllChannels().subscribe({
            Logger.consumer.log("Successfully unsubscribed")
            // Re-attach the adapter so the list is rebuilt
            binding.settingsList.run {
                setAdapter(null)
                setAdapter(this@PushSettingMainFragment.adapter)
            }
        }) { Logger.consumer.error(it, "Failed to unsubscribe from all") }
    }

    override val contentView: View
        get() = binding.scrollContainer

    /**
     * The screen has no saved state to read back.
     */
    override fun restoreState(bundle: Bundle?) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushRegistration.registerToken()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        binding = PushSettingLayoutBinding.inflate(inflater, container, false)
        adapter = PushSettingItem(clickCallback)
        binding.apply {
            settingsList.layoutManager = LinearLayoutManager(activity)
            settingsList.setAdapter(this@PushSettingMainFragment.adapter)
            setPushItem(itemClickListener)
            // The binding is enabled only below O, so it is true on API 25 and false on API 26,
            // matching the guard in onItemToggle.
            setEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            executePendingBindings()
            setViewModel(this@PushSettingMainFragment.viewModel)
            // Lets the binding observe view-model data within the fragment's lifecycle.
            lifecycleOwner = this@PushSettingMainFragment
        }
    }

    private fun showUnsubscribeAllDialog() {
        // A null context, as when the fragment is detached, shows no dialog.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.push_setting_unsubscribe_all_title)
                .setMessage(R.string.push_setting_unsubscribe_all_text)
                .setPositiveButton(android.R.string.ok) { _, _ -> unsubscribeAll() }
                .setNegativeButton(android.R.string.cancel) { di, _ -> di.dismiss() }
                .create()
                .show()
        }
    }
}
