/*
 * Builds the settings menu items for the push topics in one group.
 */
package push.topic

import app.darkmode.SettingsMenuItem

interface PushTopicUseCase {

    suspend fun getSubscriptionSettings(pushGroupId: String?): List<SettingsMenuItem>
}
