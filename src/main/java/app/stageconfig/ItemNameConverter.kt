package app.stageconfig

import androidx.room.TypeConverter

class ItemNameConverter {

    @TypeConverter
    fun toDatabaseString(items: ItemNameSet): String = items.joinToString()

    @TypeConverter
    fun fromDatabaseString(items: String): ItemNameSet {
        // Trim removes the space that joinToString puts after each comma.
        return ItemNameSet(items.split(",").map { it.trim() }.toHashSet())
    }

}
