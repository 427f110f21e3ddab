/*
 * IllegalStateException subtype without message or cause, distinguishable from other state errors
 * by type.
 */
package de.callemex.android.auth.whoami.error

class InvalidOIDDiscoveryConfigurationException : IllegalStateException()
