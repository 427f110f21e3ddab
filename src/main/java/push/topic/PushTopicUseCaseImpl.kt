package push.topic

import app.darkmode.SettingsMenuItem

internal class PushTopicUseCaseImpl(
    private val pushTopicRepository: PushTopicRepository
) : PushTopicUseCase {

    override suspend fun getSubscriptionSettings(pushGroupId: String?): List<SettingsMenuItem> {
        val topics = pushTopicRepository.getSubscriptions()

        // Keeps only topics whose groupId equals pushGroupId. Topics with a null groupId match
        // only the top-level screen, where pushGroupId is null. Items keep repository order.
        return topics.mapNotNull { topic ->
            when (topic.groupId) {
                pushGroupId -> {
                    // Group topics open a submenu without a toggle. Other topics become switches
                    // that show their current subscription.
                    if (topic.isGroup) {
                        SettingsMenuItem.SubMenu(
                            id = topic.id,
                            title = topic.title,
                            descr = topic.description
                        )
                    } else {
                        SettingsMenuItem.Switch(
                            id = topic.id,
                            title = topic.title,
                            descr = topic.description,
                            enabled = topic.isSubscribed
                        )
                    }
                }
                else -> null
            }
        }
    }
}
