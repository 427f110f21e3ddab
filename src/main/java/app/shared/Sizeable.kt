/*
 * Empty interface, usable as a type bound with nothing to implement.
 */
package app.shared

interface Sizeable
