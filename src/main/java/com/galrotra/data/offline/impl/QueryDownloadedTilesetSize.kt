/*
 * Sums the byte lengths of the data column over the tileset's tiles that offline_map_tiles links
 * to the given offline map.
 */
package com.galrotra.data.offline.impl

import android.database.sqlite.SQLiteException
import com.galrotra.core.measurement.bytes.Bytes
import java.util.UUID

internal suspend fun queryDownloadedTilesetSize(
    tilesetName: String,
    repository: DefaultTileRepository,
    offlineMapId: UUID,
): Bytes {
    val query =
        """
                SELECT SUM(LENGTH(data)) FROM "${tableName(tilesetName)}"
                INNER JOIN offline_map_tiles USING (tile_key)
                WHERE region_key = ?
                """
    return try {
        repository.tileDatabase.get().rawQuery(query, arrayOf(offlineMapId.toString())).use { cursor ->
            if (cursor.moveToFirst()) Bytes(cursor.getLong(0)) else Bytes.ZERO
        }
    } catch (e: SQLiteException) {
        // A missing tiles table means nothing is stored yet, so the result is zero. Any other
        // SQLite error is rethrown.
        if (with(repository) { e.isMissingTableException() }) {
            Bytes.ZERO
        } else {
            throw e
        }
    }
}
