/*
 * Declares an unchecked exception that carries no message or cause of its own.
 */
package nmt.whoami4droid.model

class WhoAmIServerException : RuntimeException()
