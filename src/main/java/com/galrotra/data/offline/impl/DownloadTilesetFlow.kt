/*
 * Exposes a tileset download as a Flow of Tileset updates. When collected, it collects the
 * upstream batches of UpdateTilesetResponse and gives each batch to a DownloadTilesetMapCollector,
 * which emits to the downstream collector. The download state is held in Ref boxes that are passed
 * through rather than copied: sizes, start mark, last saved index, total and cursor, and compiled
 * SQLite statements. Anything else holding the same Ref sees the collector's writes.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap.Tileset
import com.galrotra.tilestore.v1.SyncOuterClass.UpdateTilesetResponse
import io.requery.android.database.sqlite.SQLiteStatement
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The fields are only forwarded. Each collect builds a new mapping collector over the same Ref
 * objects, so a second collection starts from whatever state the first one left.
 */
class DownloadTilesetFlow(
    val upstream: Flow<List<UpdateTilesetResponse>>,
    val repository: DefaultTileRepository,
    val downloadedSize: ObjectRef<Bytes>,
    val initialDownloadedSize: ObjectRef<Bytes>,
    val start: ObjectRef<TimeSource.Monotonic.ValueTimeMark>,
    val tileset: Tileset,
    val lastSavedResponseIndex: IntRef,
    val lastSavedResponseTotal: ObjectRef<Int?>,
    val lastSavedResponseCursor: ObjectRef<String?>,
    val deleteJoinStatement: ObjectRef<SQLiteStatement?>,
    val offlineMapIdString: String,
    val insertTileStatement: ObjectRef<SQLiteStatement?>,
    val insertJoinStatement: ObjectRef<SQLiteStatement?>,
) : Flow<Tileset> {
    /**
     * This suspends until upstream completes. Exceptions from upstream or from the mapping
     * collector reach the caller.
     */
    override suspend fun collect(collector: FlowCollector<Tileset>) {
        // Each upstream batch of responses is turned into an updated tileset by the mapping collector.
        upstream.collect(
            DownloadTilesetMapCollector(
                collector,
                repository,
                downloadedSize,
                initialDownloadedSize,
                start,
                tileset,
                lastSavedResponseIndex,
                lastSavedResponseTotal,
                lastSavedResponseCursor,
                deleteJoinStatement,
                offlineMapIdString,
                insertTileStatement,
                insertJoinStatement,
            ),
        )
    }
}
