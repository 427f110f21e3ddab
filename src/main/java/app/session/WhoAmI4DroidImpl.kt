/*
 * Keeps a user session built from an "asid" cookie, a parsed JWT, cached user info and store
 * purchases, by coordinating the cookie store, billing, a lazily built REST client and local user
 * data. createOrRefreshSession is the central path. Under a mutex it reads cookies, stored token
 * data, recorded purchase tokens and login state, then reuses the cookie, connects purchases,
 * refreshes with the "asrf" cookie, creates an anonymous session from receipts, or returns Guest.
 * It finishes by parsing the token and fetching user info. appStarted clears a remember-me session
 * first, then refreshes, then turns each purchase update into a new session, while steps along the
 * way emit progress events to AppEvents.events.
 */
package app.session

import android.app.Activity
import android.webkit.WebResourceRequest
import app.billing.session.AuthConfig
import app.billing.session.ClearingC1Session
import app.billing.session.ConnectingSession
import app.billing.session.CreateOrRefreshSession
import app.billing.session.Result
import app.billing.session.Session
import app.billing.session.SessionCreatedOrRefreshed
import app.billing.session.SessionFailure
import app.billing.session.SessionFreshAndConnected
import app.billing.session.SessionFreshBillingError
import app.billing.session.ParseTokenRefreshUserInfo
import app.billing.session.SessionUrls
import app.billing.session.UserInfoFetched
import app.cookies.CookiesAlgebra
import app.errors.ErrorReporter
import app.net.Repository
import app.net.WhoAmIRepository
import app.rest.ApiError
import app.rest.ApiService
import app.rest.ReceiptData
import billing.BillingApi
import com.android.billingclient.api.BillingResult
import io.jsonwebtoken.Jwts
import java.security.KeyFactory
import java.util.concurrent.atomic.AtomicBoolean
import jwt.KeyResolver
import jwt.TokenData
import jwt.parseJwt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import session.storage.LoginState
import session.storage.UserDataStore

class WhoAmI4DroidImpl(
  appScope: CoroutineScope,
  cookiesAlgebra: CookiesAlgebra,
  billingAlgebra: BillingApi,
  restClientFactory: () -> ApiService,
  userDataStore: UserDataStore,
  private val config: AuthConfig
) : SessionRepository {

  private val scope = appScope
  private val cookieStore = cookiesAlgebra
  private val billing = billingAlgebra
  private val restClientFactory = restClientFactory
  private val userData = userDataStore

  /**
   * Serialises createOrRefreshSession, so app start and a closing web view cannot read and rewrite
   * cookies and token data at the same time.
   */
  private val sessionMutex: Mutex = Mutex()

  /**
   * The client is created on first use; the key resolver and the JWT parser both depend on it, so
   * the first token parse also builds the client.
   */
  private val restClientLazy = lazy { restClientFactory() }
  internal val restClientInstance by restClientLazy
  private val tokenVerifierLazy =
    lazy { KeyResolver(restClientInstance, KeyFactory.getInstance("RSA")) }
  private val tokenVerifierInstance by tokenVerifierLazy
  /**
   * Tokens are accepted within config.clockSkewSeconds of clock difference, and signing keys are
   * resolved through KeyResolver using the REST client.
   */
  private val jwtParserLazy = lazy {
    Jwts.parserBuilder()
      .setAllowedClockSkewSeconds(config.clockSkewSeconds)
      .setSigningKeyResolver(tokenVerifierInstance)
      .build()
  }
  private val jwtParser by jwtParserLazy

  /**
   * Set to true only for the duration of the billing call in purchaseProduct.
   */
  internal val purchasing = AtomicBoolean(false)

  private val urlListener: Repository = WhoAmIRepository(this)

  override fun observeCookies(): Flow<Set<Cookie>> = cookieStore.cookieFlow()

  /**
   * Yields a Member only when both the asid cookie and token data exist. Otherwise Guest is
   * yielded only if the product query succeeds with an empty list, and null if it fails or finds
   * purchases, so a buyer without a session is not shown as a guest.
   */
  override fun observeAppEvents() = combine(
    cookieStore.observeCookie("asid"),
    userData.tokenDataFlow,
    userData.userInfoFlow,
    billing.observePurchasedSkus()
  ) { asIdCookie, tokenData, userInfo, active ->
    if (asIdCookie != null && tokenData != null) {
      Session.Member(
        asIdCookie.value,
        tokenData,
        userInfo,
        active
      )
    } else {
      val noProducts = when (val products = billing.queryProducts()) {
        is Result.Success -> products.value.isEmpty()
        else -> null
      }
      if (noProducts == true)
        Session.Guest
      else
        null
    }
  }
    .distinctUntilChanged()
    .flowOn(Dispatchers.Default)

  override fun getSettings(): SessionUrls = SessionUrls(config.loginUrl, config.registerUrl)

  /**
   * remember-me teardown runs before the refresh so its logout cannot remove the new session;
   * collect then suspends for as long as purchase updates keep flowing.
   */
  override suspend fun appStarted() {
    terminateC1Session()
    createOrRefreshSession()
    billing.purchaseUpdates()
      .mapNotNull { if (it is Result.Success) createAnonymousSessionAndParseToken(it.value) else null }
      .onEach {
        when (it) {
          is Result.Failure ->
            ClearingC1Session(null).let(AppEvents.events::tryEmit)
          is Result.Success -> SessionCreatedOrRefreshed(it)
            .let(AppEvents.events::tryEmit)
        }
      }
      .collect()
  }

  override suspend fun clearAllCookies() {
    cookieStore.removeAllCookies()
    userData.clearAll()
  }

  // The local session is its cookies and stored user data, so both go.
  override suspend fun clearSessionData() {
    clearAllCookies()
  }

  override suspend fun logout(): Result<ApiError, Unit> = withContext(Dispatchers.Default) {
    restClientInstance
      .logout()
  }.also {
    // Stored user data is cleared only when the server logout succeeds, but cookies are flushed
    // whatever the result.
    if (it is Result.Success) userData.clearAll()
  }.also {
    cookieStore.flushCookies()
  }

  override suspend fun purchaseProduct(
    activity: Activity,
    sku: String
  ): Result<SessionFailure, Session> {
    purchasing.set(true)
    var purchased: Result<BillingResult, List<ReceiptData>>
    val receipt = billing.purchase(activity, sku)
    purchased = when (receipt) {
      is Result.Success -> Result.Success(listOf(receipt.value))
      is Result.Failure -> {
        // With response code 7 the failure is replaced by a fresh product query, so the session is
        // built from the receipts that query returns; any other code becomes a BillingError.
        if (receipt.error.responseCode == 7) {
          billing.queryProducts()
        } else {
          Result.Failure(receipt.error)
        }
      }
    }
    purchasing.set(false)
    return when (purchased) {
      is Result.Failure -> Result.Failure(SessionFailure.BillingError(purchased.error))
      is Result.Success -> {
        // A successful purchase always gets a new anonymous session from the receipts, and the
        // Member is built from the cookie that session returns.
        when (val session = createAnonymousSessionAndParseToken(purchased.value)) {
          is Result.Failure -> Result.Failure(session.error)
          is Result.Success -> parseTokenDataAndCacheUserInfo(session.value.first)
        }
      }
    }
  }

  override fun handleWebRequest(request: WebResourceRequest, onSuccess: () -> Unit) {
    // Only parameter names are checked; a missing or unparsable URL gives an empty set and skips
    // the login handling.
    val queryParams =
      request.url?.toString()?.toHttpUrlOrNull()?.queryParameterNames ?: setOf()
    if (queryParams.contains("closeWebView")) {
      onSuccess()
      scope.launch {
        // Marking login PENDING and dropping token and user info forces createOrRefreshSession to
        // re-parse the token, fetch user info again and take the connect path if purchases are
        // unrecorded.
        userData.saveLoginConnect(LoginState.PENDING)
        userData.clearTokenData()
        userData.clearUserInfo()
        try {
          createOrRefreshSession()
        } catch (e: Throwable) {
          // Errors are reported rather than thrown because this runs in a launched coroutine that
          // no caller awaits.
          ErrorReporter.report(e)
        }
      }
    }
    // Cookies are flushed for every request, not only the closing one.
    scope.launch {
      cookieStore.flushCookies()
    }
  }

  override suspend fun createOrRefreshSession(): Result<SessionFailure, Session> =
    sessionMutex.withLock {
      val cookies = observeCookies().first()
      val asIdCookie = cookies.find { it.name == "asid" }
      val tokenData = userData.tokenDataFlow.first()
      val purchaseTokens: Set<String> = userData.purchaseTokensFlow.first()
      val loginConnect: LoginState = userData.loginConnectFlow.first()
      val freshPurchases = billing.queryProducts()
      // The cookie is reused when it exists and its token is absent or not yet expired, counting
      // config.expireTokenEarly.
      val result = if (
        asIdCookie != null
        && (tokenData == null || !tokenData.isExpired(expiredTokenEarly = config.expireTokenEarly))
      ) {
        val parsed = tokenData
          ?: jwtParser.parseJwt(asIdCookie.value)?.also { userData.saveTokenData(it) }
        when (freshPurchases) {
          is Result.Success -> freshPurchases.value.map { it.purchaseToken }
          is Result.Failure -> {
            AppEvents.events.tryEmit((SessionFreshBillingError(freshPurchases.error)))
            // When billing cannot be queried, purchases are not compared and the session is built
            // from the existing cookie.
            return@withLock parseTokenDataAndCacheUserInfo(asIdCookie)
          }
        }.let { allPurchases ->
          val somethingNotAccountedFor = !purchaseTokens.containsAll(allPurchases)
          if (
            somethingNotAccountedFor
            && ((parsed?.loggedIn == true) || (loginConnect == LoginState.PENDING))
          ) {
            parsed?.let {
              ConnectingSession(
                allPurchases,
                it,
                loginConnect
              )
            }
              ?.let(AppEvents.events::tryEmit)
            // The cast holds because the Failure case already returned above.
            val connected = createAnonymousSessionAndParseToken((freshPurchases as Result.Success).value)
            return@withLock when (connected) {
              is Result.Failure -> Result.Failure(connected.error)
              is Result.Success -> {
                // PENDING becomes CONNECTED only after the new session succeeds, so a failed
                // connect is retried on the next refresh.
                if (loginConnect == LoginState.PENDING) {
                  userData.saveLoginConnect(LoginState.CONNECTED)
                }
                parseTokenDataAndCacheUserInfo(connected.value.first)
              }
            }
          } else {
            SessionFreshAndConnected(asIdCookie.value)
              .let(AppEvents.events::tryEmit)
            return@withLock parseTokenDataAndCacheUserInfo(asIdCookie)
          }
        }
      } else {
        // Reached when there is no asid cookie or its token has expired.
        val asRefreshCookie = cookies.find { it.name == "asrf" }
        CreateOrRefreshSession(asRefreshCookie?.value, freshPurchases, loginConnect)
          .let(AppEvents.events::tryEmit)
        when {
          // Order matters: no refresh cookie and no purchases means Guest, a refresh cookie is
          // tried before receipts, and only a billing failure with no refresh cookie gives a
          // BillingError.
          asRefreshCookie == null
              && freshPurchases is Result.Success
              && freshPurchases.value.isEmpty() -> {
            return@withLock Result.Success(Session.Guest)
          }
          asRefreshCookie != null -> refreshSessionAndParseToken()
          freshPurchases is Result.Success -> createAnonymousSessionAndParseToken(freshPurchases.value)
          else -> return@withLock Result.Failure(
            SessionFailure.BillingError((freshPurchases as Result.Failure).error)
          )
        }
      }

      // Only the refresh and anonymous-creation results reach this point; every other path
      // returned earlier.
      SessionCreatedOrRefreshed(result).let(AppEvents.events::tryEmit)

      when (result) {
        is Result.Failure -> Result.Failure(result.error)
        is Result.Success -> parseTokenDataAndCacheUserInfo(result.value.first)
      }
    }

  private suspend fun parseTokenDataAndCacheUserInfo(
    asIdCookie: Cookie
  ): Result<SessionFailure, Session> {
    var currentTokenData = userData.tokenDataFlow.first()
    val currentUserInfo = userData.userInfoFlow.first()
    // Takes only the current purchased SKUs, not later changes.
    val purchaseTokens: List<String>? = billing.observePurchasedSkus().first()
    ParseTokenRefreshUserInfo(
      asIdCookie.value,
      currentTokenData,
      currentUserInfo
    ).let(
      AppEvents.events::tryEmit
    )
    // The cookie is parsed only when no token is stored; the value is then reread so the Member
    // carries the saved token, or null if parsing yielded nothing.
    if (currentTokenData == null) {
      jwtParser.parseJwt(asIdCookie.value)?.let { userData.saveTokenData(it) }
    }
    currentTokenData = userData.tokenDataFlow.first()
    // User info comes from the network only when none is cached, and a fetched value is saved so
    // later calls skip the request.
    return if (currentUserInfo == null) {
      when (val userInfo = withContext(Dispatchers.Default) { restClientInstance.fetchUserInfo() }) {
        is Result.Failure -> Result.Failure(SessionFailure.SessionError(userInfo.error))
        is Result.Success -> {
          UserInfoFetched(userInfo.value).let(AppEvents.events::tryEmit)
          userData.saveUserInfo(userInfo.value)
          Result.Success(
            Session.Member(
              asIdCookie.value,
              currentTokenData,
              userInfo.value,
              purchaseTokens
            )
          )
        }
      }
    } else {
      Result.Success(
        Session.Member(
          asIdCookie.value,
          currentTokenData,
          currentUserInfo,
          purchaseTokens
        )
      )
    }
  }

  private suspend fun refreshSessionAndParseToken(): Result<SessionFailure, Pair<Cookie, TokenData?>> {
    val newAsIdCookie = withContext(Dispatchers.Default) { restClientInstance.fetchAsIdCookie() }
      .also {
        when (it) {
          is Result.Success -> cookieStore.flushCookies()
          is Result.Failure -> when (val error = it.error) {
            is ApiError.HttpError -> if (error.code == 401) {
              userData.clearAll()
            }
            else -> Unit
          }
        }
      }

    return when (newAsIdCookie) {
      is Result.Failure -> Result.Failure(SessionFailure.SessionError(newAsIdCookie.error))
      is Result.Success -> {
        val tokenData = jwtParser.parseJwt(newAsIdCookie.value.value)
        // Token data is saved only when parsing succeeds, but the cookie is returned either way.
        tokenData?.let { userData.saveTokenData(it) }
        Result.Success(newAsIdCookie.value to tokenData)
      }
    }
  }

  private suspend fun terminateC1Session() {
    val rememberMe = cookieStore.getRememberMe()
    val legacyTokenData = userData.legacyTokenFlow.first()
    // Without a remember-me cookie there is nothing to tear down.
    if (rememberMe == null) return
    // With legacy token data the cookie is cleared locally without a server logout.
    if (legacyTokenData != null) {
      cookieStore.clearRememberMe(config.service)
      return
    }
    ClearingC1Session(rememberMe.value).let(AppEvents.events::tryEmit)
    // The cookie is kept when logout fails, so the teardown is tried again on the next start.
    if (logout() is Result.Success) {
      cookieStore.clearRememberMe(config.service)
    }
  }

  internal suspend fun createAnonymousSessionAndParseToken(
    receipts: List<ReceiptData>
  ): Result<SessionFailure, Pair<Cookie, TokenData?>> {
    return when (val asIdCookie = withContext(Dispatchers.Default) {
      restClientInstance.createSession(receipts)
    }) {
      is Result.Failure -> Result.Failure(SessionFailure.SessionError(asIdCookie.error))
      is Result.Success -> {
        // Saving the server's purchase tokens as a set records them, so the next
        // createOrRefreshSession sees those purchases as accounted for.
        cookieStore.flushCookies()
        asIdCookie.value.purchaseTokens?.toSet()?.let { userData.savePurchaseTokens(it) }
        Result.Success(
          asIdCookie.value.asIdCookie to jwtParser.parseJwt(
            asIdCookie.value.asIdCookie.value
          )?.also { userData.saveTokenData(it) }
        )
      }
    }
  }
}
