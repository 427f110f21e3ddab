/*
 * An AuthEvents implementation that declares no members of its own.
 */
package app.injection

import app.auth.AuthEvents

class PlaceholderImpl : AuthEvents {
}
