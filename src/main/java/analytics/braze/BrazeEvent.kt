/*
 * Carries a named analytics event with optional string extras for Braze.
 */
package analytics.braze

data class BrazeEvent(val name: String, val extras: Map<String, String> = mapOf())
