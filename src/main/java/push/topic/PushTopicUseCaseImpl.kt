package push.topic

import app.darkmode.SettingsMenuItem

internal class PushTopicUseCaseImpl(
    private val pushTopicRepository: PushTopicRepository
) : PushTopicUseCase {

    override suspend fun getSubscriptionSettings(pushGroupId: String): List<SettingsMenuItem> {
        val topics = pushTopicRepository.getSubscriptions()

        // Keeps only topics whose groupId equals pushGroupId. Topics with a null groupId never
        // match. Items keep repository order.
        return topics.mapNotNull { topic ->
            when (topic.groupId) {
                pushGroupId -> {
                    // Group topics open a submenu without a toggle. Other topics become switches
                    // that show their current subscription.
                    if (topic.isGroup) {
                        SettingsMenuItem.SubMenuItem(
                            id = topic.id,
                            label = topic.title,
                            description = topic.description
                        )
                    } else {
                        SettingsMenuItem.SwitchItem(
                            id = topic.id,
                            label = topic.title,
                            description = topic.description,
                            enabled = topic.isSubscribed
                        )
                    }
                }
                else -> null
            }
        }
    }
}
