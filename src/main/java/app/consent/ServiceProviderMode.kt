/*
 * Three-way answer whose constants carry "yes", "no" and "na" as strings.
 */
package app.consent

enum class ServiceProviderMode(val value: String) {
    YES("yes"),
    NO("no"),
    NOT_APPLICABLE("na");
}
