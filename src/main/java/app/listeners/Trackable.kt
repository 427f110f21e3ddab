/*
 * Empty interface; it declares nothing for implementers to provide.
 */
package app.listeners

interface Trackable
