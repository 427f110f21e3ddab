/*
 * Null counts as not expired; otherwise expiry seconds are compared with current()/1000.
 */
@file:JvmName("VAuthImplKt")

package de.callemex.android.auth.vAuth.models

import auth.VAuth
import time.ServerTime

internal fun VAuth?.isExpired(serverTime: ServerTime) =
  this != null && expiryTimeInSec() < serverTime.current() / 1000L
