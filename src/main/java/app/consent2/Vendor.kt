/*
 * Common type for the vendor enums, exposing only a string key.
 */
package app.consent2

interface Vendor {
  val key: String
}
