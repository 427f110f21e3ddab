/*
 * Result of Date.relativeDay, comparing a date against a reference date.
 */
package app.util

enum class DayRelation {
    TODAY, TOMORROW, PAST, FUTURE
}
