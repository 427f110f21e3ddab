/*
 * Implements Repository around a private WhoAmI4DroidImpl passed to its constructor.
 */
package app.net

import app.session.WhoAmI4DroidImpl

class WhoAmIRepository(private val whoAmI4Droid: WhoAmI4DroidImpl) : Repository {
}
