/*
 * Stores and reads photo records and their links to content items in a Room-managed SQLite
 * database, implementing PhotoDao. The init block builds every write path once: an insertion
 * adapter for link rows, three shared statements for deletes and the sync update, and an upsert
 * adapter that pairs a plain INSERT with an UPDATE keyed by uuid. All of them bind values through
 * the one RoomTypeConverters instance. Each write method runs on Room's coroutine executor inside
 * an explicit transaction. Each read acquires a one-argument RoomSQLiteQuery, runs it with a
 * cancellation signal and maps the cursor to a count or to PhotoEntity values.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.photos

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.galrotra.usercreatedcontent.data.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus

import java.util.concurrent.Callable

import kotlinx.datetime.Instant

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
/**
 * Takes the RoomDatabase that every adapter and statement below is bound to. Write methods pass
 * true as the inTransaction flag to CoroutinesRoom.execute and also open their own transaction.
 * Read methods pass false plus a cancellation signal, so a cancelled coroutine can abort the
 * running query.
 */
public class PhotoDao_Impl(
  __db: RoomDatabase,
) : PhotoDao {
  /**
   * Kept so each method can open transactions and run queries on the same database the adapters
   * were created against.
   */
  private val __db: RoomDatabase

  /**
   * Writes content_item_photo_join rows with INSERT OR REPLACE, so a row that conflicts with an
   * existing key replaces the old row instead of throwing.
   */
  private val __insertionAdapterOfPhotoJoinEntity: EntityInsertionAdapter<PhotoJoinEntity>

  /**
   * Compiled once and reused through acquire and release; deletes a photo row by its uuid.
   */
  private val __preparedStmtOfDeletePhoto: SharedSQLiteStatement

  /**
   * Compiled once and reused; deletes link rows by photo id, whatever content item they point to.
   */
  private val __preparedStmtOfDeletePhotoJoin: SharedSQLiteStatement

  /**
   * Compiled once and reused; flips the server flag and upload status for the photos linked to one
   * content item.
   */
  private val __preparedStmtOfMarkAllPhotosAsSyncedForContentItem: SharedSQLiteStatement

  /**
   * Combines a plain INSERT with an UPDATE by uuid. Room's upsert adapter tries the insert first
   * and runs the update only when the insert fails on a unique-key conflict.
   */
  private val __upsertionAdapterOfPhotoEntity: EntityUpsertionAdapter<PhotoEntity>

  /**
   * The single converter instance used in both directions: Instant to Long and back, and the three
   * status and origin enums to String and back.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  init {
    this.__db = __db
    // Column order in the SQL is photo_id, content_item_id, timestamp, and bind must use slots 1
    // to 3 in that same order.
    this.__insertionAdapterOfPhotoJoinEntity = object : EntityInsertionAdapter<PhotoJoinEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `content_item_photo_join` (`photo_id`,`content_item_id`,`timestamp`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: PhotoJoinEntity) {
        statement.bindString(1, entity.photoId)
        statement.bindString(2, entity.contentItemId)
        // The timestamp goes through the Instant converter. A null result is written as SQL NULL
        // instead of being skipped, so slot 3 is always bound.
        val _tmp: Long? = __roomTypeConverters.fromInstant(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
      }
    }
    // The statement itself touches only the photo table. Rows in content_item_photo_join are
    // removed by the statement built for deletePhotoJoin.
    this.__preparedStmtOfDeletePhoto = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "\n        DELETE FROM photo\n        WHERE uuid = ?\n    "
        return _query
      }
    }
    // Matches on photo_id alone, so one call removes every link a photo has. For example, a photo
    // linked to two content items loses both links.
    this.__preparedStmtOfDeletePhotoJoin = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "\n        DELETE FROM content_item_photo_join\n        WHERE photo_id = ?\n    "
        return _query
      }
    }
    // The subquery limits the update to photos linked to the given content item. Rows with
    // is_deleted = 1 are skipped. LOCAL photos are always updated, and MARKUP_SYNC or MARKUP_SHARE
    // photos only while is_photo_asset_on_server is still 0. For example, a MARKUP_SHARE photo
    // already flagged 1 is left as it is and is not counted. Any other origin value is never
    // touched.
    this.__preparedStmtOfMarkAllPhotosAsSyncedForContentItem = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Sets upload_status to the literal 'UPLOADED'. This only matches PhotoUploadStatus
        // readers if the converter stores that enum under the same text.
        val _query: String = "\n        UPDATE photo\n        SET is_photo_asset_on_server = 1, upload_status = 'UPLOADED'\n        WHERE uuid IN (\n            SELECT photo.uuid\n            FROM photo\n            INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id\n            WHERE content_item_photo_join.content_item_id = ?\n        ) AND is_deleted = 0 AND (origin = 'LOCAL' OR (origin IN ('MARKUP_SYNC', 'MARKUP_SHARE') AND is_photo_asset_on_server = 0))\n    "
        return _query
      }
    }
    // The insert half uses a plain INSERT with no conflict clause. A duplicate uuid therefore
    // raises the constraint error that the upsert adapter needs in order to switch to the update
    // half.
    this.__upsertionAdapterOfPhotoEntity = EntityUpsertionAdapter<PhotoEntity>(object : EntityInsertionAdapter<PhotoEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT INTO `photo` (`uuid`,`created_at`,`updated_at`,`is_deleted`,`local_uri`,`download_path`,`thumbnail_path`,`is_photo_asset_on_server`,`upload_attempts`,`upload_status`,`download_status`,`origin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the twelve photo columns in the order they are listed in the INSERT. Reordering
      // either side without the other would write values into the wrong columns.
      protected override fun bind(statement: SupportSQLiteStatement, entity: PhotoEntity) {
        statement.bindString(1, entity.uuid)
        // Both timestamps go through the Instant converter; a null conversion is stored as SQL
        // NULL.
        val _tmp: Long? = __roomTypeConverters.fromInstant(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        val _tmp_1: Long? = __roomTypeConverters.fromInstant(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1)
        }
        // Booleans are stored as integers, true as 1 and false as 0. The read methods decode any
        // non-zero value back to true.
        val _tmp_2: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmpLocalURI: String? = entity.localURI
        if (_tmpLocalURI == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpLocalURI)
        }
        val _tmpDownloadPath: String? = entity.downloadPath
        if (_tmpDownloadPath == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpDownloadPath)
        }
        val _tmpThumbnailPath: String? = entity.thumbnailPath
        if (_tmpThumbnailPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpThumbnailPath)
        }
        val _tmp_3: Int = if (entity.isPhotoAssetOnServer) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        // upload_attempts is nullable: a null count stays NULL rather than becoming 0.
        val _tmpUploadAttempts: Int? = entity.uploadAttempts
        if (_tmpUploadAttempts == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpUploadAttempts.toLong())
        }
        // Enum values are stored as the converter's String form. A null result from the converter
        // becomes SQL NULL in the column.
        val _tmp_4: String? = __roomTypeConverters.fromPhotoUploadStatus(entity.uploadStatus)
        if (_tmp_4 == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp_4)
        }
        val _tmp_5: String? = __roomTypeConverters.fromPhotoDownloadStatus(entity.downloadStatus)
        if (_tmp_5 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_5)
        }
        // origin is a non-null PhotoOrigin on the entity. Only the converter's String result is
        // checked for null here.
        val _tmp_6: PhotoOrigin = entity.origin
        val _tmp_7: String? = __roomTypeConverters.fromPhotoOrigin(_tmp_6)
        if (_tmp_7 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_7)
        }
      }
    }, object : EntityDeletionOrUpdateAdapter<PhotoEntity>(__db) {
      // Thirteen parameters: twelve SET values in the INSERT's column order, then the WHERE key.
      protected override fun createQuery(): String =
          "UPDATE `photo` SET `uuid` = ?,`created_at` = ?,`updated_at` = ?,`is_deleted` = ?,`local_uri` = ?,`download_path` = ?,`thumbnail_path` = ?,`is_photo_asset_on_server` = ?,`upload_attempts` = ?,`upload_status` = ?,`download_status` = ?,`origin` = ? WHERE `uuid` = ?"

      // Binds slots 1 to 12 exactly as the insert half does, so both halves write the same columns
      // from the same entity.
      protected override fun bind(statement: SupportSQLiteStatement, entity: PhotoEntity) {
        statement.bindString(1, entity.uuid)
        val _tmp: Long? = __roomTypeConverters.fromInstant(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        val _tmp_1: Long? = __roomTypeConverters.fromInstant(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1)
        }
        val _tmp_2: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmpLocalURI: String? = entity.localURI
        if (_tmpLocalURI == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpLocalURI)
        }
        val _tmpDownloadPath: String? = entity.downloadPath
        if (_tmpDownloadPath == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpDownloadPath)
        }
        val _tmpThumbnailPath: String? = entity.thumbnailPath
        if (_tmpThumbnailPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpThumbnailPath)
        }
        val _tmp_3: Int = if (entity.isPhotoAssetOnServer) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmpUploadAttempts: Int? = entity.uploadAttempts
        if (_tmpUploadAttempts == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpUploadAttempts.toLong())
        }
        val _tmp_4: String? = __roomTypeConverters.fromPhotoUploadStatus(entity.uploadStatus)
        if (_tmp_4 == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp_4)
        }
        val _tmp_5: String? = __roomTypeConverters.fromPhotoDownloadStatus(entity.downloadStatus)
        if (_tmp_5 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_5)
        }
        val _tmp_6: PhotoOrigin = entity.origin
        val _tmp_7: String? = __roomTypeConverters.fromPhotoOrigin(_tmp_6)
        if (_tmp_7 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_7)
        }
        // The WHERE key is the entity's own uuid. The update therefore rewrites the matching row
        // in place, and setting uuid to itself leaves its identity unchanged.
        statement.bindString(13, entity.uuid)
      }
    })
  }

  /**
   * Inserts the whole list in one transaction and returns the SQLite row ids in input order. If
   * any insert throws, none of them is committed. An empty list returns an empty list.
   */
  public override suspend fun upsertPhotoJoins(photoJoins: List<PhotoJoinEntity>): List<Long> = CoroutinesRoom.execute(__db, true, object : Callable<List<Long>> {
    public override fun call(): List<Long> {
      // Commit happens only when setTransactionSuccessful is reached before endTransaction. An
      // exception from the adapter skips it, and the finally block then ends the transaction as a
      // rollback.
      __db.beginTransaction()
      try {
        val _result: List<Long> = __insertionAdapterOfPhotoJoinEntity.insertAndReturnIdsList(photoJoins)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of photo rows deleted: 0 when no row has this uuid.
   */
  public override suspend fun deletePhoto(uuid: String): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // acquire hands out the shared compiled statement. The outer finally releases it even when
      // execution or the transaction throws, so the next call can reuse it.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeletePhoto.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, uuid)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete reports the number of affected rows. That count is the method's
          // return value.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeletePhoto.release(_stmt)
      }
    }
  })

  /**
   * Returns how many link rows were removed. Deleting a photo's links does not delete the photo
   * row itself.
   */
  public override suspend fun deletePhotoJoin(photoId: String): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // Same acquire, bind, execute and release pattern as deletePhoto, with the photo id bound to
      // the statement's only parameter.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeletePhotoJoin.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, photoId)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeletePhotoJoin.release(_stmt)
      }
    }
  })

  /**
   * The uuid argument is matched against content_item_photo_join.content_item_id, so it identifies
   * a content item, not a photo.
   */
  public override suspend fun markAllPhotosAsSyncedForContentItem(uuid: String): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAllPhotosAsSyncedForContentItem.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, uuid)
      try {
        __db.beginTransaction()
        try {
          // The result counts only rows the filter let through. For example, a content item with
          // three linked photos, one deleted and one a MARKUP_SYNC photo already on the server,
          // returns 1.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkAllPhotosAsSyncedForContentItem.release(_stmt)
      }
    }
  })

  /**
   * Returns the new row id when the insert succeeds. When the insert conflicts and Room's upsert
   * adapter falls back to the update, it returns -1 instead of a row id.
   */
  public override suspend fun upsertPhoto(photo: PhotoEntity): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // The insert attempt and any fallback update both run inside this transaction, so a
        // failure in either leaves the table unchanged.
        val _result: Long = __upsertionAdapterOfPhotoEntity.upsertAndReturnId(photo)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Upserts each entity in list order inside one transaction. The returned list holds one entry
   * per input, with -1 for entities that were updated rather than inserted.
   */
  public override suspend fun upsertPhotos(photos: List<PhotoEntity>): List<Long> = CoroutinesRoom.execute(__db, true, object : Callable<List<Long>> {
    public override fun call(): List<Long> {
      __db.beginTransaction()
      try {
        val _result: List<Long> = __upsertionAdapterOfPhotoEntity.upsertAndReturnIdsList(photos)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Counts the same rows that fetchPhotosNotRemovedAndDisplayableForContentItem returns. Deleted
   * photos are excluded, and markup-origin photos are counted only once is_photo_asset_on_server
   * is 1, the opposite server-flag test to the sync update. The ORDER BY does not change a single
   * COUNT row.
   */
  public override suspend fun fetchCountOfPhotosNotRemovedAndDisplayableForContentItem(uuid: String): Int {
    val _sql: String = "\n        SELECT COUNT(*)\n        FROM photo\n        INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id\n        WHERE content_item_photo_join.content_item_id == ? AND \n                    is_deleted = 0 AND\n                    (origin = 'LOCAL' OR (origin IN ('MARKUP_SYNC', 'MARKUP_SHARE') AND is_photo_asset_on_server = 1))\n        ORDER BY photo.created_at ASC\n    "
    // Takes a pooled query object sized for one argument. The finally block inside call gives it
    // back through release.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    // Lets cancellation of the calling coroutine cancel the SQLite query instead of waiting for it
    // to finish.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        // The false argument tells Room not to wrap the cursor for sorting. The null argument is
        // the cancellation signal slot of this query helper.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) yields exactly one row; the 0 fallback only covers an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          // The cursor is closed before the query object is released, and both happen even if
          // reading throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns linked, non-deleted photos for one content item, oldest created_at first. LOCAL photos
   * are always included, while MARKUP_SYNC and MARKUP_SHARE photos are included only once their
   * asset is on the server.
   */
  public override suspend fun fetchPhotosNotRemovedAndDisplayableForContentItem(uuid: String): List<PhotoEntity> {
    // SELECT * also returns the join table's columns. Columns are looked up by name below, so
    // those extra columns are simply ignored.
    val _sql: String = "\n        SELECT *\n        FROM photo\n        INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id\n        WHERE content_item_photo_join.content_item_id == ? AND \n                    is_deleted = 0 AND\n                    (origin = 'LOCAL' OR (origin IN ('MARKUP_SYNC', 'MARKUP_SHARE') AND is_photo_asset_on_server = 1))\n        ORDER BY photo.created_at ASC\n    "
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<PhotoEntity>> {
      public override fun call(): List<PhotoEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Each index is resolved by column name once per query. A missing column throws before
          // any row is read.
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
          val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
          val _cursorIndexOfLocalURI: Int = getColumnIndexOrThrow(_cursor, "local_uri")
          val _cursorIndexOfDownloadPath: Int = getColumnIndexOrThrow(_cursor, "download_path")
          val _cursorIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_cursor, "thumbnail_path")
          val _cursorIndexOfIsPhotoAssetOnServer: Int = getColumnIndexOrThrow(_cursor, "is_photo_asset_on_server")
          val _cursorIndexOfUploadAttempts: Int = getColumnIndexOrThrow(_cursor, "upload_attempts")
          val _cursorIndexOfUploadStatus: Int = getColumnIndexOrThrow(_cursor, "upload_status")
          val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
          val _cursorIndexOfOrigin: Int = getColumnIndexOrThrow(_cursor, "origin")
          // The list is pre-sized to the cursor's row count, so the loop appends without growing
          // the list.
          val _result: MutableList<PhotoEntity> = ArrayList<PhotoEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
                        val _item: PhotoEntity
            val _tmpUuid: String
            // uuid is read without a null check, because PhotoEntity takes it as a non-null
            // String.
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpCreatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            // A NULL created_at, or a value the converter rejects by returning null, makes error
            // throw. The whole read then fails rather than skipping the row, and the finally block
            // still closes the cursor.
            val _tmp_7: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_7 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_7
            }
            val _tmpUpdatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            val _tmp_8: Instant? = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmp_8 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_8
            }
            val _tmpIsDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted)
            // Any non-zero integer is read as true, matching the 1 and 0 written by the bind code.
            _tmpIsDeleted = _tmp_2 != 0
            val _tmpLocalURI: String?
            if (_cursor.isNull(_cursorIndexOfLocalURI)) {
              _tmpLocalURI = null
            } else {
              _tmpLocalURI = _cursor.getString(_cursorIndexOfLocalURI)
            }
            val _tmpDownloadPath: String?
            if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
              _tmpDownloadPath = null
            } else {
              _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath)
            }
            val _tmpThumbnailPath: String?
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath)
            }
            val _tmpIsPhotoAssetOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhotoAssetOnServer)
            _tmpIsPhotoAssetOnServer = _tmp_3 != 0
            val _tmpUploadAttempts: Int?
            if (_cursor.isNull(_cursorIndexOfUploadAttempts)) {
              // A NULL upload_attempts stays null instead of defaulting to 0.
              _tmpUploadAttempts = null
            } else {
              _tmpUploadAttempts = _cursor.getInt(_cursorIndexOfUploadAttempts)
            }
            val _tmpUploadStatus: PhotoUploadStatus
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUploadStatus)
            }
            // upload_status must convert to a non-null PhotoUploadStatus, or the read throws with
            // the message below.
            val _tmp_9: PhotoUploadStatus? = __roomTypeConverters.toPhotoUploadStatus(_tmp_4)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.photos.PhotoUploadStatus', but it was NULL.")
            } else {
              _tmpUploadStatus = _tmp_9
            }
            val _tmpDownloadStatus: PhotoDownloadStatus
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDownloadStatus)
            }
            val _tmp_10: PhotoDownloadStatus? = __roomTypeConverters.toPhotoDownloadStatus(_tmp_5)
            if (_tmp_10 == null) {
              error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.photos.PhotoDownloadStatus', but it was NULL.")
            } else {
              _tmpDownloadStatus = _tmp_10
            }
            val _tmpOrigin: PhotoOrigin
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOrigin)
            }
            // toPhotoOrigin's result is assigned straight to a non-null PhotoOrigin, so this
            // converter has to handle a NULL column itself.
            _tmpOrigin = __roomTypeConverters.toPhotoOrigin(_tmp_6)
            // The constructor arguments are positional and must follow the entity's parameter
            // order, which here matches the column order of the photo table.
            _item = PhotoEntity(_tmpUuid,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsDeleted,_tmpLocalURI,_tmpDownloadPath,_tmpThumbnailPath,_tmpIsPhotoAssetOnServer,_tmpUploadAttempts,_tmpUploadStatus,_tmpDownloadStatus,_tmpOrigin)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Unlike the displayable fetch, this applies no is_deleted, origin or server-flag filter. It
   * returns every photo linked to the content item, deleted ones included, oldest created_at
   * first.
   */
  public override suspend fun getAllPhotosForMarkup(uuid: String): List<PhotoEntity> {
    // SELECT photo.* limits the columns to the photo table, so no join columns reach the cursor.
    val _sql: String = "\n        SELECT photo.*\n        FROM photo\n        INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id\n        WHERE content_item_photo_join.content_item_id = ?\n        ORDER BY photo.created_at ASC\n    "
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<PhotoEntity>> {
      public override fun call(): List<PhotoEntity> {
        // Rows are decoded exactly as in fetchPhotosNotRemovedAndDisplayableForContentItem, with
        // the same error on a NULL timestamp or an unconvertible status.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
          val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
          val _cursorIndexOfLocalURI: Int = getColumnIndexOrThrow(_cursor, "local_uri")
          val _cursorIndexOfDownloadPath: Int = getColumnIndexOrThrow(_cursor, "download_path")
          val _cursorIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_cursor, "thumbnail_path")
          val _cursorIndexOfIsPhotoAssetOnServer: Int = getColumnIndexOrThrow(_cursor, "is_photo_asset_on_server")
          val _cursorIndexOfUploadAttempts: Int = getColumnIndexOrThrow(_cursor, "upload_attempts")
          val _cursorIndexOfUploadStatus: Int = getColumnIndexOrThrow(_cursor, "upload_status")
          val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
          val _cursorIndexOfOrigin: Int = getColumnIndexOrThrow(_cursor, "origin")
          val _result: MutableList<PhotoEntity> = ArrayList<PhotoEntity>(_cursor.getCount())
          // Each loop pass builds one PhotoEntity from the current row and appends it. An empty
          // cursor returns an empty list, not null.
          while (_cursor.moveToNext()) {
                        val _item: PhotoEntity
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpCreatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_7: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_7 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_7
            }
            val _tmpUpdatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            val _tmp_8: Instant? = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmp_8 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_8
            }
            val _tmpIsDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_2 != 0
            val _tmpLocalURI: String?
            if (_cursor.isNull(_cursorIndexOfLocalURI)) {
              _tmpLocalURI = null
            } else {
              _tmpLocalURI = _cursor.getString(_cursorIndexOfLocalURI)
            }
            val _tmpDownloadPath: String?
            if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
              _tmpDownloadPath = null
            } else {
              _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath)
            }
            val _tmpThumbnailPath: String?
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath)
            }
            val _tmpIsPhotoAssetOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhotoAssetOnServer)
            _tmpIsPhotoAssetOnServer = _tmp_3 != 0
            val _tmpUploadAttempts: Int?
            if (_cursor.isNull(_cursorIndexOfUploadAttempts)) {
              _tmpUploadAttempts = null
            } else {
              _tmpUploadAttempts = _cursor.getInt(_cursorIndexOfUploadAttempts)
            }
            val _tmpUploadStatus: PhotoUploadStatus
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUploadStatus)
            }
            val _tmp_9: PhotoUploadStatus? = __roomTypeConverters.toPhotoUploadStatus(_tmp_4)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.photos.PhotoUploadStatus', but it was NULL.")
            } else {
              _tmpUploadStatus = _tmp_9
            }
            val _tmpDownloadStatus: PhotoDownloadStatus
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDownloadStatus)
            }
            val _tmp_10: PhotoDownloadStatus? = __roomTypeConverters.toPhotoDownloadStatus(_tmp_5)
            if (_tmp_10 == null) {
              error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.photos.PhotoDownloadStatus', but it was NULL.")
            } else {
              _tmpDownloadStatus = _tmp_10
            }
            val _tmpOrigin: PhotoOrigin
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOrigin)
            }
            _tmpOrigin = __roomTypeConverters.toPhotoOrigin(_tmp_6)
            _item = PhotoEntity(_tmpUuid,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsDeleted,_tmpLocalURI,_tmpDownloadPath,_tmpThumbnailPath,_tmpIsPhotoAssetOnServer,_tmpUploadAttempts,_tmpUploadStatus,_tmpDownloadStatus,_tmpOrigin)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up a single photo by its uuid, with no is_deleted filter. It returns null when no row
   * matches.
   */
  public override suspend fun getPhotoForUUID(uuid: String): PhotoEntity? {
    val _sql: String = "\n        SELECT *\n        FROM photo\n        WHERE photo.uuid = ?\n    "
    // One bound argument, the uuid. The query object goes back to the pool in the finally block
    // below.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<PhotoEntity?> {
      public override fun call(): PhotoEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
          val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
          val _cursorIndexOfLocalURI: Int = getColumnIndexOrThrow(_cursor, "local_uri")
          val _cursorIndexOfDownloadPath: Int = getColumnIndexOrThrow(_cursor, "download_path")
          val _cursorIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_cursor, "thumbnail_path")
          val _cursorIndexOfIsPhotoAssetOnServer: Int = getColumnIndexOrThrow(_cursor, "is_photo_asset_on_server")
          val _cursorIndexOfUploadAttempts: Int = getColumnIndexOrThrow(_cursor, "upload_attempts")
          val _cursorIndexOfUploadStatus: Int = getColumnIndexOrThrow(_cursor, "upload_status")
          val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
          val _cursorIndexOfOrigin: Int = getColumnIndexOrThrow(_cursor, "origin")
          val _result: PhotoEntity?
          if (_cursor.moveToFirst()) {
                        // Decoding follows the list readers field by field and throws the same
                        // errors on NULL timestamps or statuses that cannot be converted.
                        val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpCreatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_7: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_7 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_7
            }
            val _tmpUpdatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            val _tmp_8: Instant? = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmp_8 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_8
            }
            val _tmpIsDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_2 != 0
            val _tmpLocalURI: String?
            if (_cursor.isNull(_cursorIndexOfLocalURI)) {
              _tmpLocalURI = null
            } else {
              _tmpLocalURI = _cursor.getString(_cursorIndexOfLocalURI)
            }
            val _tmpDownloadPath: String?
            if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
              _tmpDownloadPath = null
            } else {
              _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath)
            }
            val _tmpThumbnailPath: String?
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath)
            }
            val _tmpIsPhotoAssetOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhotoAssetOnServer)
            _tmpIsPhotoAssetOnServer = _tmp_3 != 0
            val _tmpUploadAttempts: Int?
            if (_cursor.isNull(_cursorIndexOfUploadAttempts)) {
              _tmpUploadAttempts = null
            } else {
              _tmpUploadAttempts = _cursor.getInt(_cursorIndexOfUploadAttempts)
            }
            val _tmpUploadStatus: PhotoUploadStatus
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUploadStatus)
            }
            val _tmp_9: PhotoUploadStatus? = __roomTypeConverters.toPhotoUploadStatus(_tmp_4)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.photos.PhotoUploadStatus', but it was NULL.")
            } else {
              _tmpUploadStatus = _tmp_9
            }
            val _tmpDownloadStatus: PhotoDownloadStatus
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDownloadStatus)
            }
            val _tmp_10: PhotoDownloadStatus? = __roomTypeConverters.toPhotoDownloadStatus(_tmp_5)
            if (_tmp_10 == null) {
              error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.photos.PhotoDownloadStatus', but it was NULL.")
            } else {
              _tmpDownloadStatus = _tmp_10
            }
            val _tmpOrigin: PhotoOrigin
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOrigin)
            }
            _tmpOrigin = __roomTypeConverters.toPhotoOrigin(_tmp_6)
            _result = PhotoEntity(_tmpUuid,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsDeleted,_tmpLocalURI,_tmpDownloadPath,_tmpThumbnailPath,_tmpIsPhotoAssetOnServer,_tmpUploadAttempts,_tmpUploadStatus,_tmpDownloadStatus,_tmpOrigin)
          } else {
            // An empty cursor gives null, which is how callers learn the uuid is absent.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reports the type converters this DAO needs supplied from outside. RoomTypeConverters is
   * created in-class, so the list is empty.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
