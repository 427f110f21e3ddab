/*
 * Open, member-less subclass of LegacyBase that LegacyRecord builds on.
 */
package app.base

open class LegacyEntity : LegacyBase()
