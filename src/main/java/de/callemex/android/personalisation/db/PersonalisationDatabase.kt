/*
 * Declares the Room database that stores StageConfigurationEntity rows, with ItemNameConverter
 * registered for column conversion. It hands out one shared instance per process, built lazily on
 * first request.
 */
package de.callemex.android.personalisation.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.stageconfig.ItemNameConverter
import app.stageconfig.StageConfigurationDao
import app.stageconfig.StageConfigurationEntity

@Database(
    entities = [
        StageConfigurationEntity::class,
    ],
    version = 1
)
@TypeConverters(
    ItemNameConverter::class
)
abstract class PersonalisationDatabase : RoomDatabase() {

    abstract fun getDao(): StageConfigurationDao

    companion object {
        /**
         * Volatile so that an instance built inside the lock is seen by threads that read it
         * outside the lock.
         */
        @Volatile private var instance: PersonalisationDatabase? = null

        fun getDatabase(context: Context): PersonalisationDatabase = instance ?: synchronized(this) {
            // Checked again inside the lock, so a caller that waited on the lock does not build a
            // second database. The application context is used so that no shorter-lived context is
            // retained.
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                PersonalisationDatabase::class.java,
                "personalisation.db"
            ).build().also { instance = it }
        }
    }
}
