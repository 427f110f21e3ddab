package com.bitmovin.player.offline3

import android.database.DatabaseUtils
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import database.DatabaseProvider

/**
 * A [DefaultDownloadIndex] that escapes the table name before usage.
 *
 * @param databaseProvider Provides the SQLite database in which exoplayer tables can be created.
 * @param tableName Database table name for downloads to be stored.
 */
internal class EscapedDownloadIndex(databaseProvider: DatabaseProvider, tableName: String) : DefaultDownloadIndex(databaseProvider, tableName) {
  init {
    // sqlEscapeString wraps the name in single quotes and doubles inner quotes, replacing the raw
    // name the superclass stored.
    super.tableName = DatabaseUtils.sqlEscapeString(tableName)
  }
}
