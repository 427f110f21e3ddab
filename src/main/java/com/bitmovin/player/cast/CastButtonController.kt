/*
 * Opens the media route dialog for a cast button: a chooser dialog when no suitable route is
 * selected, and a controller dialog otherwise. It finds the hosting FragmentActivity from a weakly
 * held context and shows each dialog through that activity's FragmentManager under a fixed tag.
 * setRouteSelector keeps the router callback registered only while the selector is non-empty, and
 * the same selector filters the routes the chooser offers.
 */
package com.bitmovin.player.cast

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import java.lang.ref.WeakReference

internal class CastButtonController(
    context: Context
) {
    /**
     * Held weakly so the controller does not keep an Activity alive; once it is cleared,
     * findActivity returns null.
     */
    private val contextRef = WeakReference(context)
    private val router = createMediaRouter(context)
    private val callback = CastRouteCallback(this)

    /**
     * Starts empty, so no callback is registered with the router until a non-empty selector is
     * set.
     */
    private var routeSelector: MediaRouteSelector = MediaRouteSelector.EMPTY
    private var dialogFactory: MediaRouteDialogFactory = MediaRouteDialogFactory.getDefault()

    /**
     * Walks the baseContext chain, so a ContextThemeWrapper around an Activity yields that
     * Activity; a cleared reference or a context that is not a wrapper yields null.
     */
    private fun findActivity(): Activity? {
        var context = contextRef.get()
        while (context is ContextWrapper) {
            if (context is Activity)
                return context
            context = context.baseContext
        }
        return null
    }

    private fun findFragmentManager(): FragmentManager? {
        val activity = findActivity()
        if (activity is FragmentActivity) {
            return activity.supportFragmentManager
        }
        return null
    }

    fun showRouteDialog(): Boolean {
        // Throws IllegalStateException only for an Activity context that is finishing; contexts
        // that are not Activities pass this check.
        check((contextRef.get() as? Activity)?.isFinishing != true) {
            "Invalid Context! Ensure to call BitmovinCastManager.getInstance().updateContext(\u2026) before"
        }

        val fragmentManager = findFragmentManager() ?: run {
            error("The activity must be a subclass of FragmentActivity")
        }

        val selectedRouteInfo = router.selectedRoute

        // A default or Bluetooth route, or one not matching the selector, counts as not casting,
        // so the chooser is offered.
        if (selectedRouteInfo.isDefaultOrBluetooth || !selectedRouteInfo.matchesSelector(
                routeSelector
            )
        ) {
            // An existing dialog with this tag means one is already showing, so nothing is stacked
            // and false is returned.
            if (fragmentManager.findFragmentByTag(CHOOSER_FRAGMENT_TAG) != null) {
                return false
            }

            dialogFactory.onCreateChooserDialogFragment().apply {
                this.routeSelector = this@CastButtonController.routeSelector
            }.show(fragmentManager, CHOOSER_FRAGMENT_TAG)
        } else {
            if (fragmentManager.findFragmentByTag(CONTROLLER_FRAGMENT_TAG) != null) {
                return false
            }

            dialogFactory.onCreateControllerDialogFragment()
                .show(fragmentManager, CONTROLLER_FRAGMENT_TAG)
        }

        return true
    }

    fun setRouteSelector(routeSelector: MediaRouteSelector) {
        // An equal selector returns early, so the callback is not removed and re-added.
        if (this.routeSelector == routeSelector) {
            return
        }

        // The callback is only registered under a non-empty selector, so removal is needed only in
        // that case.
        if (!this.routeSelector.isEmpty) {
            router.removeCallback(callback)
        }

        if (!routeSelector.isEmpty) {
            router.addCallback(routeSelector, callback)
        }

        this.routeSelector = routeSelector
    }

    private companion object {
        const val CHOOSER_FRAGMENT_TAG = "MediaRouteChooserDialogFragment"
        const val CONTROLLER_FRAGMENT_TAG = "MediaRouteControllerDialogFragment"
    }
}
