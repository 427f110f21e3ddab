/*
 * Holds a title and an optional icon url for a header.
 */
package app.daltatix

class DaltaTixHeader(val title: String, val iconUrl: String?)
