/*
 * Declares one operation that turns an attribute string into a map of attribute names to values.
 */
package com.bitmovin.player.scope

interface AttributesParser {
    fun parseAttributes(attributesString: String): Map<String, String>
}
