/*
 * Empty interface: implementers gain no members, just this supertype.
 */
package app.display

interface Renderable
