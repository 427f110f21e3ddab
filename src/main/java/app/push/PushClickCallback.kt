/*
 * Handles clicks from push-setting list rows. A group click opens a sub-settings fragment in the
 * host activity's container and pushes it on the back stack. A setting click dispatches a tracking
 * event, flips the row's switch and toggles the channel in the repository. The class keeps no
 * state of its own beyond the tracking manager and repository passed in at construction.
 */
package app.push

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import de.callemex.MeinKlub.R
import de.callemex.android.core.tracking.TrackingManager
import logging.Logger
import push.PushRepository
import app.pushchannel.PushChannel
import tracking.TrackingEvent2

class PushClickCallback(private val trackingManager: TrackingManager, private val pushRepository: PushRepository) {

    fun onGroupClick(view: View, parentId: String, group: PushChannel) {
        val id = group.id()
        Logger.consumer.log("onGroupClick Context(${view.context}) parentId($parentId) Group .id($id) .title(${group.titleOrEmpty})")
        // Only navigate when the view's context resolves to a FragmentActivity
        (FragmentComponentManager.findActivity(view.context) as? FragmentActivity)?.run {
            val tag = PushSettingSubFragment::class.java.simpleName
            supportFragmentManager.beginTransaction().run {
                val fragment =
                    if (parentId.isEmpty()) {
                        PushSettingSubFragment.newGroupInstance(id)
                    } else {
                        PushSettingSubFragment.newParentGroupInstance(parentId, id)
                    }
                replace(R.id.container, fragment, tag)
                // Uses the same tag as the replace so that Back pops to the previous screen.
                addToBackStack(tag)
                commit()
            }
        }
    }

    fun onSettingClick(view: View, channel: PushChannel) {
        Logger.consumer.log("onSettingClick %s", channel)
        // The label is chosen from the state before the toggle, so a subscribed channel reports
        // "deaktiviert".
        val event = if (channel.isSubscribedRecursively) "deaktiviert" else "aktiviert"
        TrackingEvent2("onPush", event, "push", channel.titleOrEmpty).run(trackingManager::dispatchEvent)
        // The switch is set to the inverse of the current state before the repository toggle runs,
        // so the row shows the new state at once.
        view.findViewById<SwitchCompat>(R.id.push_setting_check).isChecked = !channel.isSubscribedRecursively
        pushRepository.toggleChannel(channel)
    }

    companion object
}
