/*
 * Open, empty subclass of JsonElementBase, so it can be instantiated or extended.
 */
package app.json

open class JsonElementImpl : JsonElementBase()
