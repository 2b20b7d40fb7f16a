/*
 * Ends a tileset download, on both the success and failure paths, depending on exception. It
 * always closes the two insert statements. Only when exception is null does it emit a completed
 * copy of the tileset: the size is measured again from the database, and the tile counts come from
 * the last saved response index.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.log.Log
import com.galrotra.data.offline.OfflineMap.Tileset
import io.requery.android.database.sqlite.SQLiteStatement
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

suspend fun finishDownloadTileset(
    collector: FlowCollector<Tileset>,
    exception: Throwable?,
    repository: DefaultTileRepository,
    tileset: Tileset,
    insertJoinStatement: ObjectRef<SQLiteStatement?>,
    insertTileStatement: ObjectRef<SQLiteStatement?>,
    lastSavedResponseIndex: IntRef,
) {
    // The statements are closed before the exception check, so they are released on failure too.
    insertJoinStatement.element?.close()
    insertTileStatement.element?.close()

    if (exception != null) {
        return
    }

    val downloadedSizeTotal = repository.getDownloadedOfflineMapTilesetSize(tileset.offlineMapId, tileset.name)

    // The initial and total sizes are both set to the measured size, and totalTiles is set equal
    // to downloadedTiles, so the copy reads as fully downloaded.
    collector.emit(
        tileset.copy(
            eTag = tileset.updateVersion,
            downloadDate = repository.clock.now(),
            downloadingDateStarted = null,
            downloadedSizeInitial = downloadedSizeTotal,
            downloadedSizeTotal = downloadedSizeTotal,
            totalTiles = lastSavedResponseIndex.element,
            downloadedTiles = lastSavedResponseIndex.element,
            downloadFileError = null,
            errorLog = null,
        ),
    )
    Log.d("Downloaded ${tileset.name} tiles")
}
