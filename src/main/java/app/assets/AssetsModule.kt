/*
 * Builds an assets client for the app delivery URL and wraps a client in a PersonalisationUseCase
 * with its execution threads.
 */
package app.assets

import app.inject.AppModule
import app.personalisation.usecase.PersonalisationUseCase
import app.usecase2.ExecutionThread
import app.usecase2.PostExecutionThread
import network2.NetworkManager

class AssetsModule() {
    companion object

    /**
     * Each call makes a new client with its own repository, so cached assets are not shared
     * between clients.
     */
    fun createClient(networkManager: NetworkManager, isTablet: Boolean): AssetsClient =
        AssetsClient(
            networkManager,
            AppModule.APP_DELIVERY_URL,
            isTablet
        )

    fun createAssetsUseCase(
        client: AssetsClient, executionThread: ExecutionThread,
        postExecutionThread: PostExecutionThread
    ): PersonalisationUseCase =
        PersonalisationUseCase(
            client,
            executionThread,
            postExecutionThread
        )
}
