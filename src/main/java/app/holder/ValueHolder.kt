/*
 * Open class with no members, available as a superclass.
 */
package app.holder

open class ValueHolder
