/*
 * Turns an auth cookie into a read-only VAuth: Builder.build URL-decodes the cookie value,
 * extracts expiry seconds, a colon-separated club list and a user id with three regexes, and
 * passes them with the raw value and an optional Don to the private constructor. needUpdate then
 * reports true once expired or while no Don is present.
 */
package de.callemex.android.auth.vAuth.models

import auth.UserIdentity
import auth.VAuth
import de.callemex.android.core.exception.TimberErrorException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern
import okhttp3.Cookie
import time.ServerTime
import user.UserId

internal class VAuthImpl private constructor(
  private val userId: UserId,
  vAuthClubs: List<String>,
  private val expiryTimeInSec: Long,
  override val rawData: String,
  private val don: Don? = null
) : VAuth {
  override fun userId(): UserIdentity = userId

  /**
   * Copied with toList, so later changes to a mutable list passed in don't show through clubs().
   */
  private val clubs: List<String> = vAuthClubs.toList() // copy

  override fun clubs(): List<String> = clubs

  /**
   * Stays 0 without an exp entry, so isExpired holds once serverTime.current() reaches 1000.
   */
  override fun expiryTimeInSec(): Long = expiryTimeInSec

  /**
   * @return true if the [Don] reports a logged-in user, false when there is no [Don].
   */
  override fun isLoggedIn(): Boolean = don?.isLoggedIn() ?: false

  /**
   * VAuth will be updated in 2 cases:
   * 1. The VAuth is expired.
   * 2. There is no [Don] yet.
   */
  override fun needUpdate(serverTime: ServerTime): Boolean = isExpired(serverTime) || don == null

  override fun toString(): String =
    "VAuthImpl(userId='$userId', `expiryTimeInSec`=$expiryTimeInSec', data='$rawData', clubs=$clubs, don=$don)"

  internal class Builder {
    companion object {
      private const val CHARSET_UTF8 = "UTF-8"
      private const val COOKIE_DECODE_FAILURE_MSG = "decode cookie failed"

      private val EXP_PATTERN: Pattern = Pattern.compile("~exp=:?([^~]*):?~") // matches "~exp=:1293037200~"
      /**
       * Group 1 keeps a trailing colon: "~id=:a:b:~" gives "a:b:", hence the empty-entry drop
       * below.
       */
      private val ID_PATTERN: Pattern = Pattern.compile("~id=:?([^~]*):?~") // matches "~id=:!8:~"
      /**
       * [^\W] allows only letters, digits and underscore, so the user id ends at the next other
       * character.
       */
      private val DATA_PATTERN: Pattern = Pattern.compile("~data=u=:?([^\\W]*):?") // matches "~data=u=:12345:~"
    }

    /**
     * Fields keep their defaults when no entry matches and are not reset between build calls.
     */
    private var expiryTime: Long = 0
    private var cookie: Cookie? = null
    private var userId: String = ""
    private var clubs: List<String> = emptyList()
    private var data: String = ""
    private var don: Don? = null

    fun cookie(cookie: Cookie) = apply { this.cookie = cookie }

    fun don(don: Don?) = apply { this.don = don }

    fun build(): VAuthImpl {
      cookie?.decodeCookie()

      return VAuthImpl(UserId(userId), clubs, expiryTime, data, don = don)
    }

    private fun Cookie.decodeCookie() {
      xx.a_2.a.a("decode cookie")
      // The still URL-encoded value becomes rawData even if decoding fails.
      data = value()
      if (data.isEmpty()) return

      try {
        URLDecoder.decode(data, CHARSET_UTF8).let { decoded ->
          EXP_PATTERN.matcher(decoded).let {
            if (it.find()) {
              expiryTime = it.group(1)?.toLong() ?: 0
            }
          }

          ID_PATTERN.matcher(decoded).let {
            if (it.find()) {
              val group = it.group(1)
              // the club list is split by ":", trailing empty entries are dropped
              if (!group.isNullOrEmpty()) {
                clubs = group.split(":".toRegex()).dropLastWhile { club -> club.isEmpty() }.toList()
              }
            }
          }

          DATA_PATTERN.matcher(decoded).let {
            if (it.find()) {
              userId = it.group(1) ?: ""
            }
          }
        }
      } catch (e: UnsupportedEncodingException) {
        // Returning here leaves expiry, clubs and user id unchanged, while rawData already holds
        // the cookie value.
        TimberErrorException.Builder()
          .auth()
          .message(COOKIE_DECODE_FAILURE_MSG)
          .cause(e)
          .build()
          .let { xx.a_2.a.d(it) }
        return
      }
    }
  }
}
