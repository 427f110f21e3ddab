package store

import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import de.callemex.android.auth.whoami.data.models.remote.JwtResponse
import de.callemex.android.auth.whoami.error.InvalidGrantingTicketException
import de.callemex.android.auth.whoami.error.InvalidJsonWebTokenException
import logging.Logger
import ticket.Ticket

/**
 * Sends the granting ticket of the former SSO login to whoami's token endpoint.
 */
class Store(storeFactory: StoreFactory) {

    private val remoteSource = storeFactory.createRemoteSource()

    /**
     * A blank ticket, an unusable discovery document or an answer without a token end in a
     * Failure, which is logged; nothing is thrown.
     */
    suspend fun send(ticket: Ticket): ResultWrapper<JwtResponse> {
        val result = if (ticket.value.isBlank()) {
            Failure(InvalidGrantingTicketException())
        } else when (val configuration = remoteSource.fetchConfiguration()) {
            is Success -> when (val response = remoteSource.exchange(configuration.value.jwtEndpoint, ticket)) {
                is Success -> if (response.value.idToken.isNullOrBlank()) Failure(InvalidJsonWebTokenException()) else response
                is Failure -> response
            }
            is Failure -> configuration
        }
        if (result is Failure) Logger.error(result.error, "Sending the SSO ticket failed")
        return result
    }
}
