/*
 * Member-less singleton object; every reference to Sentinel is the same instance.
 */
package app.singleton

object Sentinel
