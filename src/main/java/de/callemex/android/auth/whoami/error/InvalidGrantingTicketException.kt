/*
 * IllegalStateException subtype with no message or cause, told apart only by its type.
 */
package de.callemex.android.auth.whoami.error

class InvalidGrantingTicketException : IllegalStateException()
