/*
 * Wraps the list of e-papers as the magazine library that the magazine layer reads.
 */
package de.callemex.android.data.epaper.models

import app.magazine.model.Magazine
import app.magazine.model.MagazineLibrary

class KioskEntity(private val ePaperEntities: List<EPaperEntity> = emptyList()) : MagazineLibrary {

    override fun getMagazines(): List<Magazine> {
        return ePaperEntities
    }

    override fun isValid(): Boolean {
        // An empty kiosk is invalid, and one invalid e-paper makes the whole kiosk invalid.
        return getMagazines().isNotEmpty() && getMagazines().all { it.isValid() }
    }

    override fun toString(): String {
        return "KioskEntity(ePapers=${getMagazines()})"
    }
}
