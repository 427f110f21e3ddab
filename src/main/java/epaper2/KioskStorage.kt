/*
 * Persists the ePaper kiosk and the region chosen for each ePaper as Gson JSON in shared
 * preferences. The kiosk is stored under one key as a list of EPaperEntity. The selected regions
 * are stored under another key as a map from ePaper id to region id. Saving a kiosk first prunes
 * that map against it, so the stored map keeps entries only for ePapers in that kiosk.
 */
package epaper2

import app.magazine.model.MagazineLibrary
import app.util2.SharedPreferencesWrapper
import com.google.gson.Gson
import de.callemex.android.data.epaper.models.EPaperEntity
import de.callemex.android.data.epaper.models.KioskEntity
import logging.Logger
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.HashMap

class KioskStorage(
    private val dataPersister: SharedPreferencesWrapper,
    private val gson: Gson
) {
    companion object {
        /**
         * Built once, because Gson needs the full generic list type to produce EPaperEntity
         * elements rather than maps.
         */
        private val typeEpaperList: Type = object : TypeToken<List<EPaperEntity>>() {}.type
    }

    fun loadKiosk(): MagazineLibrary {
        // Declared outside the try so the catch block can log whatever text was read; it stays
        // empty if the read itself failed.
        var json = ""
        return try {
            val list: List<EPaperEntity> = json.run {
                // A missing key defaults to "[]", which yields an empty kiosk.
                json = dataPersister.getString("ePaper.kiosk", "[]")
                gson.fromJson(json, typeEpaperList)
            }
            KioskEntity(list)
        } catch (ex: Throwable) {
            Logger.e(ex, "Kiosk Json is:$json")
            KioskEntity(listOf())
        }
    }

    fun loadSelectedRegions(): HashMap<String, String> {
        val json = dataPersister.getString("ePaper.Selected.Regions","")
        // A blank or missing value yields a new empty map, so callers can add entries to it.
        return if (json.isNotBlank()) {
            val typeToken = object : TypeToken<HashMap<String?, String?>?>(){}.type
            gson.fromJson(json, typeToken)
        } else HashMap()
    }

    fun getSelectedRegion(ePaperId: String): String? {
        val regions = loadSelectedRegions()
        return regions[ePaperId]
    }

    fun saveKiosk(kiosk: KioskEntity) {
        // Pruning writes the region map before the kiosk itself is written.
        pruneSelectedRegions(kiosk)
        dataPersister.putString("ePaper.kiosk", gson.toJson(kiosk.getMagazines()))
    }

    fun saveSelectedRegion(ePaperId: String, regionId: String) {
        val regions = loadSelectedRegions()
        // Replaces any earlier choice for the same ePaper, then writes the whole map back.
        regions[ePaperId] = regionId
        dataPersister.putString("ePaper.Selected.Regions", gson.toJson(regions))
    }

    // Resets selections that match no section of their ePaper and drops entries of ePapers no longer in the kiosk.
    private fun pruneSelectedRegions(kiosk: KioskEntity) {
        val selectedRegions = loadSelectedRegions()
        val allIds = kiosk.getMagazines().map { magazine ->
            val id = magazine.id
            val selectedSectionId = selectedRegions[id]
            // When the stored id is missing, empty or matches no section, the magazine's subtitle
            // is stored in its place.
            if (selectedSectionId.isNullOrEmpty() || magazine.sections.find { it.id == selectedSectionId } == null) {
                selectedRegions[id] = magazine.subtitle
            }
            id
        }

        // filter copies the stale keys first, so removing them does not disturb iteration over the
        // map.
        selectedRegions.keys
            .filter { selectedReagionEpaperKey -> !allIds.contains(selectedReagionEpaperKey) }
            .forEach { selectedRegions.remove(it) }

        dataPersister.putString("ePaper.Selected.Regions", gson.toJson(selectedRegions))
    }
}
