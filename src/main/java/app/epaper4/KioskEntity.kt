/*
 * The default kiosk model starts with an empty list, and isValid returns true whatever it holds.
 */
package app.epaper4

data class KioskEntity(override val newspapers: List<Newspaper> = emptyList()) : KioskContent {

    override fun isValid(): Boolean = true
}
