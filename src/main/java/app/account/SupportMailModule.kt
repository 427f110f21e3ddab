/*
 * Creates the support-mail use case by handing the push repository, user use case and edition to
 * getSupportMail.
 */
package app.account

import app.environment.Edition
import push.PushRepository

class SupportMailModule {

    fun provideSupportMail(
        pushRepository: PushRepository,
        getUserUseCase: GetUserUseCase,
        buildFlavour: Edition
    ): SupportMailUseCase {
        return getSupportMail(pushRepository, getUserUseCase, buildFlavour)
    }
}
