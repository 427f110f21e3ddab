/*
 * Supplies one coroutine scope through an interface so each implementation chooses which scope
 * callers use.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope

interface ScopeProvider {
    val scope: CoroutineScope
}
