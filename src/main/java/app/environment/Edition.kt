/*
 * A fixed set of three edition values with no behaviour attached.
 */
package app.environment

enum class Edition {
    Development,
    BildNews,
    BildSport;
}
