/*
 * Wraps a fetched UserInfo in a data class, giving it value equality.
 */
package app.billing.session

import app.rest.UserInfo

data class UserInfoFetched(
    val userInfo: UserInfo
)
