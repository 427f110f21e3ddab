package app.stageconfig

import androidx.room.TypeConverter

class ItemNameConverter {

    @TypeConverter
    fun toDatabaseString(items: ItemNameSet): String = items.joinToString()

    @TypeConverter
    fun fromDatabaseString(items: String): ItemNameSet {
        // The empty set is stored as an empty string, which split would read as one blank name.
        if (items.isEmpty()) return ItemNameSet()
        // Trim removes the space that joinToString puts after each comma.
        return ItemNameSet(items.split(",").map { it.trim() }.toHashSet())
    }

}
