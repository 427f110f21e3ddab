/*
 * Wraps one DaltaTixMatch in a class of its own.
 */
package app.daltatix

class DaltaTixMatchItem(val match: DaltaTixMatch)
