/*
 * Sets up shared state before a tileset download. It records the bytes already stored for the
 * tileset as both the initial and the current downloaded size. It then makes sure the tileset's
 * tiles table exists and compiles the delete-join, insert-join and insert-tile statements into
 * their Refs. Last, it marks the start time.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap.Tileset
import io.requery.android.database.sqlite.SQLiteStatement
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.time.TimeSource

internal suspend fun prepareDownloadTileset(
    initialDownloadedSize: ObjectRef<Bytes>,
    tileset: Tileset,
    downloadedSize: ObjectRef<Bytes>,
    repository: DefaultTileRepository,
    deleteJoinStatement: ObjectRef<SQLiteStatement?>,
    insertJoinStatement: ObjectRef<SQLiteStatement?>,
    insertTileStatement: ObjectRef<SQLiteStatement?>,
    start: ObjectRef<TimeSource.Monotonic.ValueTimeMark>,
) {
    initialDownloadedSize.element = repository.getDownloadedOfflineMapTilesetSize(tileset.offlineMapId, tileset.name)
    downloadedSize.element = initialDownloadedSize.element

    // The table is created before the insert statement for it is compiled.
    with(repository) { tileDatabase.get().createTilesTable(tileset.name) }

    // Each statement is compiled only when its Ref is null, so a Ref that already holds a
    // statement keeps it.
    if (deleteJoinStatement.element == null) {
        deleteJoinStatement.element = repository.tileDatabase.get().compileStatement("DELETE FROM offline_map_tiles WHERE region_key = ? AND tile_key = ?")
    }
    if (insertJoinStatement.element == null) {
        // With INSERT OR FAIL, a constraint violation raises an error instead of replacing or
        // ignoring the row.
        insertJoinStatement.element = repository.tileDatabase.get().compileStatement("\n    INSERT OR FAIL INTO offline_map_tiles (region_key, tile_key) \n    VALUES (?, ?)\n    ")
    }
    if (insertTileStatement.element == null) {
        insertTileStatement.element = repository.tileDatabase.get().compileStatement(repository.insertStatementFor(tileset.name))
    }
    // The mark is taken last, so the setup work above is not counted in the elapsed time.
    start.element = TimeSource.Monotonic.markNow()
}
