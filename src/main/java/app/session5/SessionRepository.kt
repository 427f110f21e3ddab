/*
 * Sends tickets through a Store built from the injected factory.
 */
package app.session5

import store.Store
import store.StoreFactory
import ticket.Ticket

class SessionRepository(private val storeFactory: StoreFactory) {

    /**
     * Built lazily, so the factory is first used by the first sendTicket call, and later calls
     * reuse the same Store.
     */
    private val store: Store by lazy {
            Store(storeFactory)
    }

    suspend fun sendTicket(ticket: Ticket) { store.send(ticket) }

}
