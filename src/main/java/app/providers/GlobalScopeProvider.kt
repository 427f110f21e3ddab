/*
 * Supplies the process-wide GlobalScope, whose coroutines no lifecycle cancels.
 */
package app.providers

import app.dispatch.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

class GlobalScopeProvider : ScopeProvider {
    override val scope: CoroutineScope = GlobalScope
}
