/*
 * A URL scheme, each paired with its string id.
 */
package network2

enum class UrlScheme(val id: String) {

    HTTPS("HTTPS");
}
