/*
 * Interface without members; any class may implement it without writing any methods.
 */
package app.payload

interface Payload
