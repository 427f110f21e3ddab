/*
 * Open, member-less subclass of LegacyRecord, itself open for further subclassing.
 */
package app.base

open class LegacyDocument : LegacyRecord()
