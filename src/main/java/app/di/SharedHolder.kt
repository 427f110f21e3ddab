/*
 * Declares an empty singleton object that holds no state and no members.
 */
package app.di

object SharedHolder
