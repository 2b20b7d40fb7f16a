/*
 * Downloads offline map tiles from the Tilestore gRPC service into per-tileset SQLite tables and
 * serves them back for map rendering. A unary call checks download availability. A download is a
 * streaming call wrapped in a Flow that retries intermittent gRPC failures from the last received
 * cursor, buffers responses, saves them 200 at a time in transactions, and emits the tileset with
 * its updated cursor and counts. Each saved tile also gets a join_reused_tile row tying it to its
 * offline map. deleteOfflineMapTiles drops these rows, while deleteUnusedTiles prunes tile rows
 * that offline_map_tiles no longer references and then compacts the file. Reads look up the newest
 * version first, then pull the blob in 4096-byte slices, skipping raster basemap tiles covered by
 * a vector basemap tile.
 */
package com.galrotra.data.offline.impl

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteException
import com.galrotra.common.data.proto.toTimestamp
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.map.Tile
import com.galrotra.core.map.TileCoordinates
import com.galrotra.core.map.TileUtils
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.TileRepository
import com.galrotra.data.offline.TilesetDownloadAvailability
import com.galrotra.data.offline.TilesetDownloadSpec
import com.galrotra.data.offline.impl.util.isTilestoreConnectionFailure
import com.galrotra.tilestore.v1.SyncGrpcKt
import com.galrotra.tilestore.v1.SyncOuterClass
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.requery.android.database.sqlite.SQLiteDatabase
import io.requery.android.database.sqlite.SQLiteStatement
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * Default [TileRepository], which downloads tiles from Tilestore and stores them in SQLite.
 */
internal class DefaultTileRepository @AssistedInject constructor(
  private val clock: Clock,
  @IODispatcher private val ioDispatcher: CoroutineDispatcher,
  internal val tileDatabase: Lazy<SQLiteDatabase>,
  private val tilestoreStub: SyncGrpcKt.SyncCoroutineStub,
  @Assisted tilestoreResponseTimeoutMs: Long?
) : TileRepository {
  /**
   * Null means no deadline; otherwise it bounds the unary check call and the wait between streamed
   * download responses.
   */
  private val tilestoreResponseTimeout: Duration? = tilestoreResponseTimeoutMs?.milliseconds

  /**
   * Serializes deleteUnusedTiles calls on this instance, so two cleanup passes never run batches,
   * checkpoints or VACUUM at the same time.
   */
  private val unusedTileDeletionMutex = Mutex()

  /**
   * Asks Tilestore, in one call, about every requested tileset over the given region, and returns
   * one availability per spec in the specs' order.
   */
  override suspend fun checkOfflineMapTilesetDownloadAvailability(
    offlineMapPolyline: String,
    tilesetDownloadSpecs: Collection<TilesetDownloadSpec>
  ): Collection<TilesetDownloadAvailability> {
    val request = SyncOuterClass.CheckTilesetForUpdatesRequest.newBuilder()
      .addAllTilesetInfo(
        tilesetDownloadSpecs.mapNotNull { tilesetDownloadSpec ->
          SyncOuterClass.TilesetInfo.newBuilder()
            .setTileset(tilesetDownloadSpec.name)
            .setZMin(tilesetDownloadSpec.zMin)
            .setZMax(tilesetDownloadSpec.zMax)
            .setFromVersion(tilesetDownloadSpec.currentVersion ?: 0)
            .apply {
              // The last-updated timestamp is only sent when it is known.
              tilesetDownloadSpec
                .updatedAt
                ?.let { setLastUpdated(it.toTimestamp()) }
            }
            .build()
        }
      )
      .setRegion(offlineMapPolyline)
      .build()

    val tilesetUpdateInfoList = try {
      // The deadline is attached per call, so each check gets the full timeout.
      val stub = tilestoreResponseTimeout?.let {
        tilestoreStub.withDeadlineAfter(it.inWholeMilliseconds, TimeUnit.MILLISECONDS)
      } ?: tilestoreStub
      stub.checkTilesetsForUpdates(request).tilesetUpdateInfoList
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Failures are split into ConnectionException for connection problems and ApiException for
      // everything else, which lets callers tell being offline apart from server errors.
      throw if (e.isTilestoreConnectionFailure()) {
        ConnectionException(e)
      } else {
        ApiException(e)
      }
    }

    // Matches response entries to specs by tileset name. If a requested tileset is missing from
    // the response, checkNotNull throws IllegalStateException, which sits outside the try and is
    // not wrapped. With duplicate names, the first matching entry wins.
    return tilesetDownloadSpecs.map { tilesetDownloadSpec ->
      val availableTileset = checkNotNull(
        tilesetUpdateInfoList.firstOrNull { it.tileset == tilesetDownloadSpec.name }
      )

      TilesetDownloadAvailability(
        tilesetDownloadSpec,
        availableTileset.toVersion,
        Bytes(availableTileset.sizeInBytes),
        availableTileset.total
      )
    }
  }

  /**
   * Returns a cold flow, so nothing is requested until it is collected. Each emission is the
   * tileset after one saved chunk, and a caller that persists it can resume later from its
   * downloadCursor.
   */
  @OptIn(FlowPreview::class)
  override fun downloadOfflineMapTileset(
    tileset: OfflineMap.Tileset,
    polyline: String
  ): Flow<OfflineMap.Tileset> {
    Log.d("Downloading ${tileset.name} tiles for offline map ${tileset.offlineMapId}")
    val offlineMapIdString = tileset.offlineMapId.toString()
    // These are filled in by onStart and read by the map step, which fails checkNotNull if onStart
    // has not run first.
    var database: SQLiteDatabase? = null
    var insertTileStatement: SQLiteStatement? = null
    var insertJoinStatement: SQLiteStatement? = null
    var receivedBytes = Bytes.ZERO
    var savedBytes = Bytes.ZERO
    var startMark = TimeSource.Monotonic.markNow()
    // Cursor of the latest received response, used to resume the request after an intermittent failure
    var lastReceivedResponseCursor = tileset.downloadCursor
    // Cursor of the latest saved response
    var downloadCursor = tileset.downloadCursor
    // Progress only carries over when resuming a previous download
    var downloadedTileCount = (if (tileset.downloadCursor == null) null else tileset.downloadedTileCount) ?: 0
    // Example: a fresh tileset with no cursor starts at 0 tiles of an unknown total. One resumed
    // with a cursor and 350 tiles downloaded keeps 350 and adds one per saved response.
    var totalTileCount = if (tileset.downloadCursor == null) null else tileset.totalTileCount

    // The request is built inside the flow block, so every retry re-reads
    // lastReceivedResponseCursor and continues after the last received response instead of
    // starting over.
    return flow {
      val request = buildUpdateTilesetRequest(
        polyline = polyline,
        offlineMapTileset = tileset,
        downloadCursor = lastReceivedResponseCursor
      )

      // With a timeout set, the stream fails with TimeoutCancellationException when no response
      // arrives in time, and wrapDownloadFailure turns that into ConnectionException.
      val updates = tilestoreStub.updateTileset(request)
      (tilestoreResponseTimeout?.let { updates.timeout(it) } ?: updates)
        .collect { response ->
          lastReceivedResponseCursor = response.cursor
          // The cursor is recorded when a response is handed downstream, before it is saved.
          // Responses already sitting in the buffer still reach the map step after a retry,
          // because the retry only re-collects the flow above it.
          emit(response)
        }
    }
      .retry(100) { throwable ->
        val isIntermittent = throwable.isIntermittentTilestoreFailure()
        if (isIntermittent) {
          Log.w("Retrying after intermittent failure", throwable)
        }
        // Returning true re-collects the upstream flow, at most 100 times per collection. A false
        // result, or a failure after the 100th retry, passes the exception on toward catch.
        isIntermittent
      }
      .buffer(1000)
      .chunkWithFlush(200)
      .onStart {
        // onStart sits below retry, so it runs once per collection and not once per retry. The
        // byte counters restart here, while tile counts keep their resume values.
        receivedBytes = Bytes.ZERO
        savedBytes = Bytes.ZERO
        startMark = TimeSource.Monotonic.markNow()
        // Flow steps above flowOn run on the IO dispatcher, so the lazy database is opened there
        // rather than on the collector's thread.
        val tileDb = tileDatabase.get()
        // The table must exist before an insert statement is compiled against it.
        tileDb.createTilesTable(tileset.name)
        // Statements are compiled once per collection and reused for every row, with their
        // bindings cleared between rows.
        insertTileStatement = tileDb.compileStatement(insertStatementFor(tileset.name))
        insertJoinStatement = tileDb.compileStatement(
          "INSERT INTO join_reused_tile (offline_map_id, tile_key) VALUES (?, ?)"
        )
        database = tileDb
      }
      .map { responses ->
        val tileDb = checkNotNull(database)
        val tileStatement = checkNotNull(insertTileStatement)
        val joinStatement = checkNotNull(insertJoinStatement)

        // Each chunk of responses is saved in a single transaction
        tileDb.beginTransaction()
        // If any insert throws, endTransaction runs without setTransactionSuccessful and rolls
        // back the whole chunk, so no row of a failed chunk is kept and the flow fails through
        // catch.
        try {
          // Responses arrive in chunks of 200 from chunkWithFlush, and buffer(1000) lets the
          // network side run up to 1000 responses ahead of the database. For example, 450
          // responses give chunks of 200, 200 and 50.
          for (response in responses) {
            // receivedBytes counts the whole serialized response, while savedBytes counts only
            // tile data actually inserted, so the log shows both protocol overhead and skipped
            // inserts.
            receivedBytes += Bytes(response.serializedSize.toLong())
            val tileKey = response.tile.id.toTileKey()
            // insertTile returns false when the insert reports -1 or hits a constraint error. In
            // that case the join row is still written and the tile is still counted.
            if (insertTile(tileStatement, tileKey, response)) {
              savedBytes += Bytes(response.tile.data.size().toLong())
            }
            insertJoin(joinStatement, offlineMapIdString, tileKey)
            downloadedTileCount++
            totalTileCount = response.total
            // The cursor only moves inside the transaction and is emitted after the commit, so an
            // emitted tileset never points past saved data.
            downloadCursor = response.cursor
          }
          tileDb.setTransactionSuccessful()
        } finally {
          tileDb.endTransaction()
        }

        Log.d("Saved $savedBytes of $receivedBytes received ${tileset.name} tile data in ${startMark.elapsedNow()}")

        // Emits a copy for each chunk; the tileset passed in is never changed.
        tileset.copy(
          downloadCursor = downloadCursor,
          downloadedTileCount = downloadedTileCount,
          totalTileCount = totalTileCount
        )
      }
      .onCompletion {
        // onCompletion runs on success, failure and cancellation alike, so the compiled statements
        // are released before catch wraps any failure. The safe calls cover an onStart that failed
        // before compiling them.
        insertTileStatement?.close()
        insertJoinStatement?.close()
        Log.d("Downloaded $downloadedTileCount ${tileset.name} tiles for offline map ${tileset.offlineMapId}")
      }
      .catch { throwable ->
        throw wrapDownloadFailure(throwable)
      }
      .flowOn(ioDispatcher)
  }

  /**
   * Returns null when a vector basemap tile hides the tile, when the tileset has no row for the
   * key, or when no data is found. Looking up the version first also creates a missing tileset
   * table, so the chunk reads that follow do not fail on it.
   */
  override suspend fun getTile(tilesetName: String, coordinates: TileCoordinates): Tile? =
    withContext(ioDispatcher) {
      if (isIgnoredRasterBasemapTile(tilesetName, coordinates)) {
        return@withContext null
      }

      val tileVersion = getTileVersion(tilesetName, coordinates.asTileKey())
        ?: return@withContext null

      val tileData = getTileData(tilesetName, coordinates)
        ?: return@withContext null

      Tile(
        tilesetName,
        coordinates,
        tileVersion,
        tileData
      )
    }

  /**
   * Removes only this map's reference rows from join_reused_tile; tile rows stay in the tileset
   * tables. SQLite errors are logged instead of thrown, so a failed delete leaves the references
   * in place without failing the caller.
   */
  override suspend fun deleteOfflineMapTiles(offlineMapId: UUID): Unit = withContext(ioDispatcher) {
    try {
      val deletedJoinCount = tileDatabase.get().delete(
        "join_reused_tile",
        "offline_map_id = ?",
        arrayOf(offlineMapId.toString())
      )
      Log.d("Deleted $deletedJoinCount offline map '$offlineMapId' tile references")
    } catch (e: SQLiteException) {
      val errorMessage = e.message
      if (errorMessage?.contains("FULL") == true) {
        // 'FULL' means there is no space left on device
        Log.w("Failed to delete offline map '$offlineMapId' tiles due to insufficient space", e)
      } else {
        Log.e("Failed to delete offline map '$offlineMapId' tiles", e)
      }
    }
  }

  /**
   * Batch-deletes unreferenced tiles in every tileset table, then checkpoints and truncates the
   * write-ahead log and runs VACUUM to shrink the file. Any SQLite error ends the pass early and
   * is only logged.
   */
  suspend fun deleteUnusedTiles(): Unit = withContext(ioDispatcher) {
    // Each batch deletes up to 2000 rows and is followed by a 500 ms pause, giving other database
    // users room between batches.
    val deleteSize = 2000
    val pauseDuration = 500.milliseconds

    unusedTileDeletionMutex.withLock {
      try {
        val database = tileDatabase.get()
        for (name in database.getTilesetTableNames()) {
          Log.d("Deleting unused offline map '$name' tiles")
          database.deleteUnusedTiles(
            name,
            deleteSize,
            pauseDuration
          )
        }

        // The statements are issued through rawQuery, and moving to the first row makes them run.
        // The pause between the checkpoint and VACUUM reuses the batch pause.
        database.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", arrayOf<Any?>()).use { it.moveToFirst() }
        delay(pauseDuration)
        database.rawQuery("VACUUM", arrayOf<Any?>()).use { it.moveToFirst() }
        Log.d("Deleted unused offline map tiles")
      } catch (e: SQLiteException) {
        val errorMessage = e.message
        if (errorMessage?.contains("FULL") == true) {
          // 'FULL' means there is no space left on device
          Log.w("Failed to delete unused offline map tiles due to insufficient space", e)
        } else {
          Log.e("Failed to delete unused offline map tiles", e)
        }
      }
    }
  }

  /**
   * Sums the stored blob length of every tile this map references in the tileset's table. Tiles
   * shared with other maps are counted in full for each map.
   */
  suspend fun getDownloadedOfflineMapTilesetSize(
    offlineMapId: UUID,
    tilesetName: String
  ): Bytes =
    withContext(ioDispatcher) {
      tileDatabase.get().rawQuery(
        """
          SELECT SUM(LENGTH(T.data))
          FROM "${tableName(tilesetName)}" AS T
          INNER JOIN join_reused_tile AS J ON J.tile_key = T.tile_key
          WHERE J.offline_map_id = ?
        """.trimIndent(),
        arrayOf(offlineMapId.toString())
      ).use { cursor ->
        if (cursor.moveToFirst()) Bytes(cursor.getLong(0)) else Bytes.ZERO
      }
    }

  /**
   * Gets the [Tile.data] for a raw tile from storage or null if there is no tile data for the specified [coordinates].
   *
   * To improve performance and reduce memory pressure, reads it from storage in chunks and keeps it in a
   * [ByteArrayOutputStream].
   */
  suspend fun getTileData(tileset: String, coordinates: TileCoordinates): ByteArray? {
    val data = ByteArrayOutputStream()
    // SQLite SUBSTR positions start at 1, so the first slice is read at offset 1 and each later
    // slice 4096 bytes further on.
    var offset = 1
    var isLastChunk = false
    // Example: 10000 bytes are read as slices at 1, 4097 and 8193 (4096, 4096 and 1808 bytes),
    // then an empty slice at 12289 ends the loop. A tile with zero-length data returns an empty
    // array, not null.
    while (!isLastChunk) {
      val value = getTileDataChunk(tileset, coordinates, offset)
      if (value != null) {
        if (value.isEmpty()) {
          isLastChunk = true
        } else {
          data.write(value)
          offset += 4096
        }
      } else {
        // No tile exists for these coordinates
        return null
      }
    }

    return data.toByteArray()
  }

  /**
   * Gets the chunk of [Tile.data] starting at [offset], an empty array past the end of the data,
   * or null if there is no tile for the specified [coordinates].
   */
  suspend fun getTileDataChunk(
    tileset: String,
    coordinates: TileCoordinates,
    offset: Int
  ): ByteArray? = withContext(ioDispatcher) {
    // Fills the query text with String.format: the offset, the escaped table name and the tile
    // key, each formatted into its placeholder.
    val rawQuery = String.format(
      tileChunkDataQuery,
      offset,
      tableName(tileset),
      coordinates.asTileKey()
    )

    // No bind arguments are passed, because every value is already in the query text.
    tileDatabase.get().rawQuery(rawQuery, null)
      .use { cursor ->
        if (cursor.count > 0 && cursor.moveToFirst()) {
          // A null blob is treated as the end of the data.
          cursor.getBlob(0) ?: byteArrayOf()
        } else {
          // A missing row at offset 1 means there is no tile. At a later offset it yields an empty
          // slice, ending the read with the data gathered so far.
          if (offset == 1) {
            null
          } else {
            byteArrayOf()
          }
        }
      }
  }

  /**
   * Returns the highest stored version for the key, or null if there is none. tile_key is the
   * primary key, so at most one row matches.
   */
  suspend fun getTileVersion(tileset: String, tileID: Long): Int? =
    withContext(ioDispatcher) {
      try {
        tileDatabase.get().query(
          "\"${tableName(tileset)}\"",
          arrayOf("version"),
          "tile_key = ?",
          arrayOf(tileID.toString()),
          null,
          null,
          "version DESC",
          "1"
        ).let { cursor ->
          cursor.use {
            if (it.moveToFirst()) {
              it.getInt(0)
            } else {
              null
            }
          }
        }
      } catch (e: SQLiteException) {
        // A missing tileset table is created on first read and treated as no tile, so later reads
        // and writes find it. Other SQLite errors propagate.
        if (e.isMissingTableException()) {
          val database = tileDatabase.get()
          database.createTilesTable(tileset)
          null
        } else {
          throw e
        }
      }
    }

  /**
   * Reads one 4096-byte slice of the newest version's blob; getTileDataChunk fills in its
   * placeholders.
   */
  private val tileChunkDataQuery = """
        SELECT SUBSTR(data, %d, 4096) 
        FROM "%s" 
        WHERE tile_key = '%d'
        ORDER BY version DESC LIMIT 1
        """

  /**
   * Builds the streamed update request. zMax defaults to 13 and fromVersion to 0 when unset, and
   * the cursor is only set when one is given, so a first download sends none.
   */
  fun buildUpdateTilesetRequest(
    polyline: String,
    offlineMapTileset: OfflineMap.Tileset,
    downloadCursor: String?
  ): SyncOuterClass.UpdateTilesetRequest {
    val builder = SyncOuterClass.UpdateTilesetRequest.newBuilder()
      .setRegion(polyline)
      .setTileset(offlineMapTileset.name)
      .setZMin(offlineMapTileset.zMin)
      .setZMax(offlineMapTileset.zMax ?: 13)
      .setFromVersion(offlineMapTileset.currentVersion ?: 0)
    downloadCursor?.also { builder.setCursor(it) }
    offlineMapTileset.updatedAt?.also { builder.setLastUpdated(it.toTimestamp()) }
    return builder.build()
  }

  /**
   * Unbinds after executing, so the same compiled statement can serve the next pair. Returns
   * whether any row was removed.
   */
  fun deleteJoin(statement: SQLiteStatement, offlineMapIdString: String, tileKey: Long): Boolean {
    statement.bindString(1, offlineMapIdString)
    statement.bindLong(2, tileKey)
    val deleted = statement.executeUpdateDelete() > 0
    statement.clearBindings()
    return deleted
  }

  /**
   * A constraint violation is reported as false rather than thrown, so it does not abort the
   * caller's transaction. Bindings are cleared for reuse.
   */
  fun insertJoin(statement: SQLiteStatement, offlineMapIdString: String, tileKey: Long): Boolean {
    statement.bindString(1, offlineMapIdString)
    statement.bindLong(2, tileKey)
    val inserted = try {
      statement.executeInsert() != -1L
    } catch (e: SQLiteConstraintException) {
      false
    }
    statement.clearBindings()
    return inserted
  }

  /**
   * Uses INSERT OR REPLACE, so a newer download of a key overwrites the stored version and data in
   * place.
   */
  fun insertStatementFor(tileset: String): String =
    "\n        INSERT OR REPLACE INTO \"${tableName(tileset)}\" (tile_key, version, data)  \n        VALUES (?, ?, ?)\n        "

  /**
   * Unpacks the response's tile version and bytes for the overload that binds raw values.
   */
  fun insertTile(
    statement: SQLiteStatement,
    tileKey: Long,
    response: SyncOuterClass.UpdateTilesetResponse
  ): Boolean {
    val version = response.tile.version
    val data = response.tile.data.toByteArray()
    return insertTile(statement, tileKey, version, data)
  }

  /**
   * Returns true only when the row is written; -1 from executeInsert or a constraint error gives
   * false. Bindings are cleared afterwards so the statement can be reused.
   */
  fun insertTile(statement: SQLiteStatement, tileKey: Long, tileVersion: Int, tileData: ByteArray): Boolean {
    statement.bindLong(1, tileKey)
    statement.bindLong(2, tileVersion.toLong())
    statement.bindBlob(3, tileData)
    val inserted = try {
      statement.executeInsert() != -1L
    } catch (e: SQLiteConstraintException) {
      false
    }
    statement.clearBindings()
    return inserted
  }

  /**
   * Dagger supplies the other constructor dependencies, and the caller passes only the timeout,
   * with null meaning none.
   */
  @AssistedFactory
  interface Factory {
    fun create(tilestoreResponseTimeoutMs: Long?): DefaultTileRepository
  }

  /**
   * Decides which download failures the retry operator repeats: gRPC INTERNAL, UNAVAILABLE and
   * UNKNOWN statuses carried by StatusException or StatusRuntimeException. Every other failure,
   * including non-gRPC errors, is not retried.
   */
  fun Throwable.isIntermittentTilestoreFailure(): Boolean {
    // Return false if the exception is a connection failure
    // to prevent re-attempting the download and instead invoke the `catch` block
    if ((this is Exception) && this.isConnectionFailure()) {
      return false
    }

    val grpcStatus = when (this) {
      is StatusException -> status
      is StatusRuntimeException -> status
      else -> null
    }

    return when (grpcStatus?.code) {
      Status.INTERNAL.code, Status.UNAVAILABLE.code, Status.UNKNOWN.code -> true
      else -> false
    }
  }

  /**
   * Maps download failures onto the same ConnectionException/ApiException split used by the
   * availability check, and also treats flow timeouts as connection failures. Throwables that are
   * not Exceptions, such as Errors, pass through unchanged.
   */
  fun wrapDownloadFailure(failure: Throwable): Throwable {
    if (failure is Exception) {
      return if (failure.isTilestoreConnectionFailure() ||
        failure.isConnectionFailure() ||
        (failure is TimeoutCancellationException)
      ) {
        ConnectionException(failure)
      } else {
        ApiException(failure)
      }
    } else {
      return failure
    }
  }

  /**
   * Groups the values into lists of [size] and emits the remaining partial list when the upstream completes.
   */
  fun <T> Flow<T>.chunkWithFlush(size: Int): Flow<List<T>> {
    require(size >= 1) { "Expected positive chunk size, but got $size" }
    return flow {
      // Each full chunk is copied with toList before clear, because this list is reused; emitting
      // it directly would hand downstream a list that keeps changing.
      val chunk = ArrayList<T>(size)
      collect { value ->
        chunk += value
        if (chunk.size >= size) {
          emit(chunk.toList())
          chunk.clear()
        }
      }
      // Flushes the partial chunk only after upstream completes normally. If upstream fails,
      // collect throws and the partial chunk is dropped along with the failure.
      if (chunk.isNotEmpty()) {
        emit(chunk.toList())
      }
    }
  }

  /**
   * Creates the tileset table with tile_key as its primary key, so it holds one version and blob
   * per key, plus a unique index on tile_key. Both statements use IF NOT EXISTS, so repeated calls
   * change nothing. Names are escaped by tableName and double-quoted.
   */
  fun SQLiteDatabase.createTilesTable(tilesetName: String) {
    val tilesetTableName = tableName(tilesetName)

    execSQL(
      """
            CREATE TABLE IF NOT EXISTS "$tilesetTableName" (
                tile_key INTEGER NOT NULL,
                version INTEGER NOT NULL,
                data BLOB NOT NULL,
                PRIMARY KEY(tile_key)
            )
            """
        .trimIndent()
    )

    execSQL(
      """
            CREATE UNIQUE INDEX IF NOT EXISTS "index_${tilesetTableName}_tile_key"
            ON "$tilesetTableName"(tile_key)
            """
        .trimIndent()
    )
  }

  // Tile key layout: z in the top bits, then x, then y
  fun SyncOuterClass.TileId.toTileKey(): Long =
    (z.toLong() shl 56) or (x.toLong() shl 28) or y.toLong()

  /**
   * Must match toTileKey exactly, so keys looked up from coordinates equal those stored from
   * downloads. Example: z=2, x=3, y=1 gives (2 shl 56) or (3 shl 28) or 1 = 0x0200000030000001.
   */
  fun TileCoordinates.asTileKey(): Long =
    (z.toLong() shl 56) or (x.toLong() shl 28) or y.toLong()

  /**
   * A raster basemap tile is ignored when a vector basemap tile covers it; tiles above zoom 13 are
   * checked against their zoom 13 ancestor.
   */
  suspend fun isIgnoredRasterBasemapTile(tileset: String, tileCoordinates: TileCoordinates): Boolean {
    // Lazy, so the zoom 13 ancestor is only computed for raster basemap tilesets. A z 15 tile is
    // checked through its z 13 ancestor, and a tile at z 13 or below is checked as itself.
    val tileCoordinatesDeferred = lazy {
      if (tileCoordinates.z <= 13) tileCoordinates else TileUtils.getAncestorTileAtSpecifiedZoom(
        tileCoordinates,
        13
      )
    }

    return if (isRasterBasemapTileset(tileset)) {
      hasVectorBasemapTile(tileCoordinatesDeferred.value)
    } else {
      false
    }
  }

  fun isRasterBasemapTileset(tileset: String): Boolean {
    return TILESETS_RASTER_ONLY_BASEMAP.contains(tileset)
  }

  /**
   * Queries each vector basemap table for the key and stops at the first hit; a missing table
   * counts as no tile there.
   */
  suspend fun hasVectorBasemapTile(tileCoordinates: TileCoordinates): Boolean =
    withContext(ioDispatcher) {
      for (tileset in TILESETS_VECTOR_BASEMAP) {
        val query = """
                SELECT 1 
                FROM "${tableName(tileset)}"
                WHERE tile_key = ?
                """

        val hasTile = try {
          tileDatabase.get().rawQuery(query, arrayOf(tileCoordinates.asTileKey().toString()))
            .use { cursor ->
              cursor.count > 0
            }
        } catch (e: SQLiteException) {
          if (e.isMissingTableException()) {
            false
          } else {
            throw e
          }
        }

        if (hasTile) {
          return@withContext true
        }
      }

      false
    }

  /**
   * Recognizes a missing table by the text of the SQLite error message.
   */
  fun SQLiteException.isMissingTableException(): Boolean = message?.contains("no such table") == true
}

// Raster-only basemap tilesets.
internal val TILESETS_RASTER_ONLY_BASEMAP = setOf(
    "aerial_overlay",
    "topo_overlay",
    "topo_global",
    "topo_us",
    "contours",
)

// Vector basemap tilesets.
internal val TILESETS_VECTOR_BASEMAP = setOf(
    "base",
    "hillshade",
    "transportation",
    "routing-multiple",
)

// Deletes, batch by batch, tiles of the tileset that are no longer referenced by offline_map_tiles.
private suspend fun SQLiteDatabase.deleteUnusedTiles(tilesetName: String, batchSize: Int, postBatchDelay: Duration) {
    val table = tableName(tilesetName)
    val selectionArgs = emptyArray<String>()
    var affectedRows = 0
    // RETURNING yields one row per deleted key, so the cursor count is the batch's deletion count.
    // Example: 4500 unused tiles with a batch size of 2000 give batches of 2000, 2000 and 500,
    // then a final 0 that ends the loop, each followed by the pause.
    do {
        val (databaseDeletionCount, durationTimeMark) = measureTimedValue {
            rawQuery(
                """
                WITH to_delete AS (
                    SELECT tile_key
                    FROM "$table"
                    WHERE NOT EXISTS (
                        SELECT 1
                        FROM offline_map_tiles
                        WHERE "$table".tile_key = offline_map_tiles.tile_key
                    )
                    LIMIT $batchSize
                )
                DELETE FROM "$table"
                WHERE tile_key IN (SELECT tile_key FROM to_delete)
                RETURNING tile_key
                """.trimIndent(),
                selectionArgs,
            ).use {
                it.count
            }
        }
        affectedRows = databaseDeletionCount
        Log.d("Deleted batch of $affectedRows unused tiles from '$tilesetName' tileset in $durationTimeMark")
        if (postBatchDelay > Duration.ZERO) {
            delay(postBatchDelay)
        }
    } while (affectedRows > 0)
}

// Escapes double quotes so the name can be used as a quoted SQL identifier.
internal fun tableName(tilesetName: String): String {
    // Example: a"b becomes a""b, which stays a single identifier when wrapped in double quotes.
    // The result is not quoted itself, so callers add the surrounding quotes.
    return tilesetName.replace("\"", "\"\"")
}

/**
 * Reads sqlite_schema first and falls back to sqlite_master on any SQLite error, since older
 * SQLite releases only know the latter name.
 */
internal fun SQLiteDatabase.getTilesetTableNames(): List<String> =
    try {
        getTilesetTableNames(useLegacySqlMasterTable = false)
    } catch (e: SQLiteException) {
        getTilesetTableNames(useLegacySqlMasterTable = true)
    }

/**
 * Lists user tables in name order, leaving out SQLite internal tables, android_metadata and
 * offline_map_tiles.
 */
private fun SQLiteDatabase.getTilesetTableNames(useLegacySqlMasterTable: Boolean): List<String> {
    val table = if (useLegacySqlMasterTable) "sqlite_master" else "sqlite_schema"
    val query =
        this.query(
            table,
            arrayOf("name"),
            """
            type = 'table' AND 
            name NOT LIKE 'sqlite_%' AND
            name NOT LIKE 'android_metadata' AND
            name NOT LIKE 'offline_map_tiles'
            """,
            null,
            null,
            null,
            "name",
            null,
        )

    return query.use { cursor ->
        val result = mutableListOf<String>()
        while (cursor.moveToNext()) {
            val tableName = cursor.getString(0)
            result.add(tableName)
        }

        result
    }
}
