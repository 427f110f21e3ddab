// Stand-in for the consent SDK (Sourcepoint CMP), which no registry serves and which the app imports
// under obfuscated names (og, pg, kg, ng, sf, yf, wf; see consent.sourcepoint.SourcePointDelegator).
// Plain stand-in: it shows no vendor message, only one button per choice, and keeps the user's
// choices on the device.
package ng

import og.a_2

/** Stands in for the SDK's message languages. */
enum class m_2 {
    GERMAN,
}

/** Stands in for the SDK's consent action: the choice the user made on a layer. */
class e_2(private val actionType: a_2) {
    fun a(): a_2 = actionType
}
