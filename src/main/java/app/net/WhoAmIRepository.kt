package app.net

import app.session.AuthSessionImpl

/**
 * Holds the session privately and exposes no members of its own.
 */
class WhoAmIRepository(private val whoAmI4Droid: AuthSessionImpl) : Repository {
}
