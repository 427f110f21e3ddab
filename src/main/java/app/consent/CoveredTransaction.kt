/*
 * Two-valued flag whose constants carry the lowercase strings "yes" and "no".
 */
package app.consent

enum class CoveredTransaction(val value: String) {
    YES("yes"),
    NO("no");
}
