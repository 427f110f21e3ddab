/*
 * Main screen with bottom navigation. initViews inflates the binding, wires the view model, click
 * callback and tracking manager into it, and attaches a scroll behavior only in landscape. Between
 * onCreate and onDestroy the activity observes the process lifecycle to tell the crash logger
 * whether the app is in the foreground. It dispatches an ActivityEvent on each start and runs the
 * sign-up check on creation.
 */
package de.callemex.android.app

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.databinding.ActivityMainBinding
import app.injection.MainActivityHolder
import app.link2.ScreenCallbacks
import app.tracking2.ActivityEvent
import logging.CrashlyticsLogger
import de.callemex.android.app.bottomBar.BottomNavigationViewBehavior
import link2.LinkHandler
import signup.SignUpRequirementManager

/**
 * @see [MainActivity.Companion.createIntent]
 */
open class MainActivity : MainActivityHolder<MainViewModel, ActivityMainBinding>(),
    LifecycleObserver {

    lateinit var signUpRequirementManager: SignUpRequirementManager

    @JvmField
    var linkHandler: LinkHandler? = null
    lateinit var offlineClickCallback: ScreenCallbacks

    lateinit var crashlyticsLogger: CrashlyticsLogger

    private var restored = false

    private fun attachBottomNavBehavior(binding: ActivityMainBinding) {
        (binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            bottomNavBehavior
    }

    /**
     * A single behavior instance per activity, created at construction, so it already exists when
     * initViews needs it.
     */
    private val bottomNavBehavior = BottomNavigationViewBehavior()

    /**
     * ProcessLifecycleOwner events are app-wide: ON_STOP arrives when the whole app goes to the
     * background, not when this activity alone stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        crashlyticsLogger.setAppForeground(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        crashlyticsLogger.setAppForeground(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already available if initViews runs during the
        // superclass's creation.
        restored = savedInstanceState != null

        super.onCreate(savedInstanceState)

        // Paired with removeObserver in onDestroy; without it the process lifecycle would keep a
        // reference to the destroyed activity and keep calling its handlers.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        signUpRequirementManager.checkSignUpRequiredOnStartUp(this)
    }

    override fun onStart() {
        super.onStart()

        trackingManager.dispatchEvent(
            ActivityEvent(this)
        )
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    override fun initViews() {
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding

        val config = resources.configuration
        // In portrait the container keeps its layout params unchanged.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attachBottomNavBehavior(binding)
        }
        // True when the activity is recreated from saved state, false on a fresh start.
        binding.bottomNav.firstBottomNavigationTracked = restored
        offlineClickCallback.bindItems(viewModel)

        binding.viewModel = viewModel
        binding.navItem = offlineClickCallback
        binding.bottomNav.trackingManager = trackingManager
        // Applies the bound values at once instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    /**
     * The viewModels delegate creates the model lazily and keeps the same instance across
     * configuration changes.
     */
    override val viewModel by viewModels<MainViewModel>()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
