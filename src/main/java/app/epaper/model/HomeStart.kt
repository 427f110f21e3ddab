/*
 * Stateless start target as a Kotlin object, so every reference shares one instance.
 */
package app.epaper.model

object HomeStart : StartTarget
