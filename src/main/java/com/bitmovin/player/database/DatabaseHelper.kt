/*
 * Opens the app's internal SQLite database at schema version 1 without creating any tables itself.
 * When the stored version is higher than SCHEMA_VERSION, it wipes every schema object instead of
 * failing. onCreate adds nothing, so a downgraded database is left empty.
 */
package com.bitmovin.player.database

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import e5.a_2
import p6.s_2

/**
 * Passing applicationContext keeps the helper from holding on to a shorter-lived context.
 */
internal class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(
        context.applicationContext,
        DATABASE_NAME,
        /* factory= */ null,
        /* version= */ DatabaseHelper.SCHEMA_VERSION,
    ), a_2 {

    override fun onCreate(db: SQLiteDatabase) {
        // No-op.
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // No-op.
    }

    /**
     * The default SQLiteOpenHelper downgrade throws, so dropping everything here lets an older
     * schema version open a newer file.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        dropAllTables(db)
    }

    // Drops every schema object listed in sqlite_master except sqlite_sequence.
    private fun dropAllTables(database: SQLiteDatabase) {
        val fields = arrayOf(TABLE_TYPE, TABLE_NAME)
        // A null selection returns every row of sqlite_master.
        val matchesTableNames: String? = null
        database
            .query(
                /* table= */ MASTER_TABLE_NAME,
                fields,
                matchesTableNames,
                /* selectionArgs= */ null,
                /* groupBy= */ null,
                /* having= */ null,
                /* orderBy= */ null,
            )
            .use { cursor ->
                while (cursor.moveToNext()) {
                    val type = cursor.getString(0)
                    val name = cursor.getString(1)
                    // sqlite_sequence is managed by SQLite itself and cannot be dropped.
                    if (MASTER_SQLITE_SEQUENCE_TABLE_NAME != name) {
                        // type comes straight from sqlite_master, e.g. "table" or "index", which
                        // forms "DROP table IF EXISTS name".
                        val sql = "DROP $type IF EXISTS $name"
                        try {
                            database.execSQL(sql)
                        } catch (e: SQLException) {
                            // A failed drop is only logged, and the loop goes on to the remaining
                            // objects.
                            s_2.d(TAG, "Error executing $sql", e)
                        }
                    }
                }
            }
    }

    companion object {
        private const val TAG = "BitmovinDatabaseProvider"

        private const val DATABASE_NAME = "bitmovin_internal.db"
        /**
         * Opening a file stored at a higher version than this runs onDowngrade, and a lower stored
         * version runs the no-op onUpgrade.
         */
        private const val SCHEMA_VERSION = 1

        private const val TABLE_NAME = "name"
        private const val TABLE_TYPE = "type"

        private const val MASTER_TABLE_NAME = "sqlite_master"
        private const val MASTER_SQLITE_SEQUENCE_TABLE_NAME = "sqlite_sequence"
    }
}
