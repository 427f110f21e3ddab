/*
 * Open, member-less link between LegacyEntity and LegacyDocument in the class chain.
 */
package app.base

open class LegacyRecord : LegacyEntity()
