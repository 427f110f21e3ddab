/*
 * Bundles purchase tokens, parsed TokenData and a LoginState into one value-compared record.
 */
package app.billing.session

import jwt.TokenData
import session.storage.LoginState

public data class ConnectingSession(
    public val purchaseTokens: List<String>,
    public val tokenData: TokenData,
    public val loginConnect: LoginState
)
