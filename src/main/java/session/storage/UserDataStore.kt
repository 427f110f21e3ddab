/*
 * Keeps session data (token, user info, purchase tokens and login state) in a preferences
 * DataStore and exposes each value as a Flow, with the legacy store read only for an old token
 * string. Token and user info are saved as JSON text with the injected Json, and their flows
 * decode every emission. Writers are suspend functions that each run a single edit. Every write to
 * the main store makes each of its flows emit again, because they all map the same data stream.
 */
package session.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.rest.UserInfo
import jwt.TokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * These strings are the keys that values are stored under, so renaming one leaves data already
 * saved under the old name unread.
 */
private val tokenKey = stringPreferencesKey("token_data")
private val userInfoKey = stringPreferencesKey("user_info")
private val purchaseTokenKey = stringSetPreferencesKey("purchase_tokens")
private val loginConnectKey: Preferences.Key<Int> = intPreferencesKey("login_connect")
private val legacyToken = stringPreferencesKey("legacy_token")

class UserDataStore(
    private val dataStore: DataStore<Preferences>,
    private val legacyDataStore: DataStore<Preferences>,
    private val json: Json
) {
    val tokenDataFlow: Flow<TokenData?> =
        dataStore.data
            .map { preferences ->
                preferences[tokenKey]
                    ?.let {
                        try {
                            // A missing key skips decoding and gives null, and malformed JSON is
                            // also turned into null by the catch. Exceptions of any other type
                            // still end the flow.
                            json.decodeFromString<TokenData?>(it)
                        } catch (ex: SerializationException) {
                            null
                        }
                    }
            }
            .flowOn(Dispatchers.Default)

    val userInfoFlow: Flow<UserInfo?> =
        dataStore.data
            .map { preferences ->
                preferences[userInfoKey]
                    ?.let {
                        try {
                            json.decodeFromString<UserInfo?>(it)
                        } catch (ex: SerializationException) {
                            null
                        }
                    }
            }
            .flowOn(Dispatchers.Default)

    val purchaseTokensFlow: Flow<Set<String>> =
        dataStore.data
            .map { preferences ->
                preferences[purchaseTokenKey] ?: emptySet()
            }
            .flowOn(Dispatchers.Default)

    // The login state is stored as the enum's ordinal.
    val loginConnectFlow: Flow<LoginState> =
        dataStore.data
            .map { preferences ->
                val code = preferences[loginConnectKey]
                code?.let {
                    // A missing key reads as LOGGED_OUT. Because the ordinal is stored, reordering
                    // LoginState constants changes which state a saved number maps to.
                    LoginState.values()[code]
                } ?: LoginState.LOGGED_OUT
            }
            .flowOn(Dispatchers.Default)

    // The raw string is passed through without decoding or a dispatcher switch, and emits null
    // when the key is absent.
    val legacyTokenFlow: Flow<String?> =
        legacyDataStore.data
            .map { preferences -> preferences[legacyToken] }

    suspend fun clearAll() {
        // These are two separate edits, so if the second one fails the main store has already been
        // cleared.
        dataStore.edit { it.clear() }
        legacyDataStore.edit { it.clear() }
    }

    suspend fun clearTokenData() {
        dataStore.edit { it.remove(tokenKey) }
    }

    suspend fun clearUserInfo() {
        dataStore.edit { it.remove(userInfoKey) }
    }

    // Edit returns the updated Preferences, so the expression body returns that as well.
    suspend fun saveLoginConnect(loginConnect: LoginState) =
        dataStore.edit { it[loginConnectKey] = loginConnect.ordinal }

    // This replaces the whole stored set rather than merging into it.
    suspend fun savePurchaseTokens(purchaseTokens: Set<String>) =
        dataStore.edit { it[purchaseTokenKey] = purchaseTokens }

    // JSON encoding runs on Default, and edit then persists the resulting string.
    suspend fun saveTokenData(tokenData: TokenData) = withContext(Dispatchers.Default) {
        dataStore.edit { it[tokenKey] = json.encodeToString(tokenData) }
    }

    suspend fun saveUserInfo(userInfo: UserInfo) = withContext(Dispatchers.Default) {
        dataStore.edit { it[userInfoKey] = json.encodeToString(userInfo) }
    }
}
