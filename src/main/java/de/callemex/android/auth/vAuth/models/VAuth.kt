/*
 * Declares read-only accessors for an authentication's clubs, Don, expiry time and SSO id.
 */
package de.callemex.android.auth.vAuth.models

import app.core.common.auth.sso.SsoId

interface VAuth {
    fun clubs(): List<String>
    fun don(): Don
    fun expiryTimeInSec(): Long
    fun ssoId(): SsoId
}
