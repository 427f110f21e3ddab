/*
 * Empty interface; implementing it adds no methods, only the type itself.
 */
package app.common

interface Labelled
