/*
 * Wraps a successful receipt list in PurchaseMade and publishes it on AppEvents with tryEmit,
 * which never suspends, so a full buffer silently loses the event.
 */
package app.session

import app.billing.session.PurchaseMade
import app.billing.session.Result
import app.rest.ReceiptData

class AppStartedSuspendLambda {
    suspend operator fun invoke(
        params: Result.Success<List<ReceiptData>>,
    ) {
        AppEvents.events.tryEmit(PurchaseMade(params.value))
    }
}
