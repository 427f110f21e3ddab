/*
 * Room database that holds download jobs in "app.db" and hands out one shared instance. Callers
 * get it through getDatabase, which builds the database on first use and returns the same object
 * after that.
 */
package de.callemex.android.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.download2.Job as DownloadJob
import app.download2.DownloadJobDao

@Database(
    entities = [
        DownloadJob::class
    ], version = 1
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * The only DAO, which reads and writes the DownloadJob table listed in the entities.
     */
    abstract fun getEPaperDao(): DownloadJobDao

    companion object {
        /**
         * Volatile so that once one thread writes the built database, other threads see it on
         * their unlocked read.
         */
        @Volatile
         var instance: AppDatabase? = null
            private set

        /**
         * Uses double-checked locking: the fast path returns the cached instance, and the check is
         * repeated inside the lock so that two racing threads do not build two databases.
         */
        fun getDatabase(context: Context): AppDatabase {
            val db = instance
            if (db != null) {
                return db
            }
            return synchronized(this) {
                instance?.let { return@synchronized it }
                val created = Room.databaseBuilder(
                    context.applicationContext, AppDatabase::class.java, "app.db"
                )
                    .build()
                instance = created
                created
            }
        }
    }
}
