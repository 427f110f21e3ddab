/*
 * Builds the sign-in and session objects that the app wires together: an OpenID discovery URL, a
 * user-fetch use case, a permission handler, a sign-up manager and two session repositories.
 * provideWhoAmIApi derives an environment from the API URL and passes the matching discovery URL
 * to a StoreFactory. provideWhoAmI4Droid creates a repository whose cookies and HTTP clients come
 * from CookieManagerProvider and OkHttpBuilderProvider. Two of the providers create their own
 * coroutine scopes, so each call starts an independent scope.
 */
package app.auth2

import android.content.Context
import app.access.PermissionChecker
import app.auth.FormState
import app.billing.session.AuthConfig
import app.billing.session.DomainConfig
import app.dispatch.DispatcherProvider
import link2.LinkHandler
import network2.NetworkManager
import network3.UserAgentInterceptor
import app.permission.FreemiumPermissionHandler
import app.session.SessionRepository
import app.session.createSessionRepository
import app.session5.Environment2
import signup.SignUpRequirementManager
import signup.SignUpRequirementManagerImpl
import app.sso.SSOAccountManager
import app.util2.ResultWrapper
import app.util2.SharedPreferencesWrapper
import app.util2.suspendResultWrapper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import store.StoreFactory

class AuthModule {
    /**
     * Puts the environment's value between fixed host parts and appends the OpenID Connect
     * discovery path, so each environment gets its own host.
     */
    fun buildOpenIdUrl(staging: Environment2): String {
        return "https://whoami-api." + staging.value + ".ps.publisher.example/.well-known/openid-configuration"
    }

    fun provideGetUserUseCase(
        accountManager: SSOAccountManager,
        dispatcherProvider: DispatcherProvider
    ): suspend () -> ResultWrapper<FormState> {
        // Each call of the returned lambda reads only the first user emitted by observeUser(true),
        // running on the main dispatcher inside suspendResultWrapper.
        return suspend {
            suspendResultWrapper(dispatcherProvider.main) {
                accountManager.observeUser(true).first()
            }
        }
    }

    fun provideSsoPermissionHandler(
        whoAmI4Droid: SessionRepository,
        isPremium: Boolean
    ): PermissionChecker {
        return FreemiumPermissionHandler(whoAmI4Droid)
    }

    fun provideUserRepository(
        dataPersister: SharedPreferencesWrapper,
        ssoAccountManager: SSOAccountManager,
        linkManager: LinkHandler,
    ): SignUpRequirementManager {
        // The SupervisorJob keeps one failed child coroutine from cancelling the others in this
        // scope.
        return SignUpRequirementManagerImpl(
            dataPersister = dataPersister,
            accountManager = ssoAccountManager,
            linkManager = linkManager,
            coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        )
    }

    fun provideWhoAmIApi(
        apiUrl: String,
        networkManager: NetworkManager,
        gson: Gson,
        dispatcherProvider: DispatcherProvider
    ): app.session5.SessionRepository {
        // The match is a case-insensitive substring test. A URL containing "Stage" or "staging"
        // selects STAGE, and any other URL selects PROD.
        val staging =
            if (apiUrl.contains("stage", ignoreCase = true)) Environment2.STAGE else Environment2.PROD
        val storeFactory =
            StoreFactory(networkManager, gson, buildOpenIdUrl(staging), dispatcherProvider)
        return app.session5.SessionRepository(storeFactory)
    }

    fun provideWhoAmI4Droid(
        context: Context,
        userAgentInterceptor: UserAgentInterceptor
    ): SessionRepository {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Passes the app's package name into AuthConfig with logging switched off.
        return createSessionRepository(
            appContext = context,
            appScope = scope,
            cookieManagerFactory = CookieManagerProvider,
            okHttpClientFactory = OkHttpBuilderProvider(userAgentInterceptor),
            config = AuthConfig(
                DomainConfig.DefaultConfig,
                context.packageName,
                enableLogging = false
            )
        )
    }
}
