/*
 * Resumes a continuation with a value only while it is still active.
 */
@file:JvmName("UtilsKt")

package de.callemex.android.data.lean.utils

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

inline fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}
