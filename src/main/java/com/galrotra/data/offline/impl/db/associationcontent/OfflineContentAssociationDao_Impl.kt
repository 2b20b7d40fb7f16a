package com.galrotra.data.offline.impl.db.associationcontent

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
import com.galrotra.core.storage.db.RoomTypeConverters
import java.util.UUID
import java.util.concurrent.Callable
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OfflineContentAssociationDao_Impl(
  __db: RoomDatabase,
) : OfflineContentAssociationDao {
  private val __db: RoomDatabase

  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  private val __preparedStmtOfDeleteAssociation: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__preparedStmtOfDeleteAssociation = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM offline_content_associations WHERE content_id = ? AND user_id = ?"
    }
  }

  private val __upsertionAdapterOfOfflineContentAssociationDatabaseModel:
      EntityUpsertionAdapter<OfflineContentAssociationDatabaseModel> = EntityUpsertionAdapter(
      insertionAdapter = object : EntityInsertionAdapter<OfflineContentAssociationDatabaseModel>(__db) {
        public override fun createQuery(): String =
            "INSERT INTO `offline_content_associations` (`content_id`,`offline_map_id`,`user_id`,`content_type`) VALUES (?,?,?,?)"

        public override fun bind(statement: SupportSQLiteStatement,
            entity: OfflineContentAssociationDatabaseModel) {
          statement.bindString(1, entity.contentId)
          statement.bindString(2, __roomTypeConverters.fromUuid(entity.offlineMapId))
          statement.bindString(3, entity.userId)
          val _tmpContentType: String? = entity.contentType
          if (_tmpContentType == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, _tmpContentType)
          }
        }
      }
,
      updateAdapter = object : EntityDeletionOrUpdateAdapter<OfflineContentAssociationDatabaseModel>(__db) {
        public override fun createQuery(): String =
            "UPDATE `offline_content_associations` SET `content_id` = ?,`offline_map_id` = ?,`user_id` = ?,`content_type` = ? WHERE `content_id` = ?"

        public override fun bind(statement: SupportSQLiteStatement,
            entity: OfflineContentAssociationDatabaseModel) {
          statement.bindString(1, entity.contentId)
          statement.bindString(2, __roomTypeConverters.fromUuid(entity.offlineMapId))
          statement.bindString(3, entity.userId)
          val _tmpContentType: String? = entity.contentType
          if (_tmpContentType == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, _tmpContentType)
          }
          statement.bindString(5, entity.contentId)
        }
      }
,
    )

  private val __upsertionAdapterOfOfflineContentQueryAssociationDatabaseModel:
      EntityUpsertionAdapter<OfflineContentQueryAssociationDatabaseModel> = EntityUpsertionAdapter(
      insertionAdapter = object : EntityInsertionAdapter<OfflineContentQueryAssociationDatabaseModel>(__db) {
        public override fun createQuery(): String =
            "INSERT INTO `offline_content_query_associations` (`saved_query_id`,`content_id`) VALUES (?,?)"

        public override fun bind(statement: SupportSQLiteStatement,
            entity: OfflineContentQueryAssociationDatabaseModel) {
          statement.bindString(1, entity.savedQueryId)
          statement.bindString(2, entity.contentId)
        }
      }
,
      updateAdapter = object :
          EntityDeletionOrUpdateAdapter<OfflineContentQueryAssociationDatabaseModel>(__db) {
        public override fun createQuery(): String =
            "UPDATE `offline_content_query_associations` SET `saved_query_id` = ?,`content_id` = ? WHERE `saved_query_id` = ?"

        public override fun bind(statement: SupportSQLiteStatement,
            entity: OfflineContentQueryAssociationDatabaseModel) {
          statement.bindString(1, entity.savedQueryId)
          statement.bindString(2, entity.contentId)
          statement.bindString(3, entity.savedQueryId)
        }
      }
,
    )

  public override suspend fun deleteAssociation(
    userId: String,
    contentId: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAssociation.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, contentId)
      _argIndex = 2
      _stmt.bindString(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAssociation.release(_stmt)
      }
    }
  })

  public override suspend fun upsertAssociation(entity: OfflineContentAssociationDatabaseModel):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfOfflineContentAssociationDatabaseModel.upsert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun upsertQueryAssociations(entities:
      List<OfflineContentQueryAssociationDatabaseModel>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfOfflineContentQueryAssociationDatabaseModel.upsert(entities)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun getAssociationsFlow(userId: String):
      Flow<List<OfflineContentAssociationDatabaseModel>> {
    val _sql: String = "SELECT * FROM offline_content_associations WHERE user_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offline_content_associations"), object :
        Callable<List<OfflineContentAssociationDatabaseModel>> {
      public override fun call(): List<OfflineContentAssociationDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_cursor, "content_id")
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offline_map_id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
          val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
          val _result: MutableList<OfflineContentAssociationDatabaseModel> =
              ArrayList<OfflineContentAssociationDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineContentAssociationDatabaseModel
            val _tmpContentId: String
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
            val _tmpOfflineMapId: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfOfflineMapId)
            _tmpOfflineMapId = __roomTypeConverters.toUuid(_tmp)
            val _tmpUserId: String
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            val _tmpContentType: String?
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType)
            }
            _item = OfflineContentAssociationDatabaseModel(contentId = _tmpContentId,
                offlineMapId = _tmpOfflineMapId, userId = _tmpUserId, contentType = _tmpContentType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun getAssociationFlow(userId: String, contentId: String):
      Flow<OfflineContentAssociationDatabaseModel?> {
    val _sql: String =
        "SELECT * FROM offline_content_associations WHERE content_id = ? AND user_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentId)
    _argIndex = 2
    _statement.bindString(_argIndex, userId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offline_content_associations"), object :
        Callable<OfflineContentAssociationDatabaseModel?> {
      public override fun call(): OfflineContentAssociationDatabaseModel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_cursor, "content_id")
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offline_map_id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
          val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
          val _result: OfflineContentAssociationDatabaseModel?
          if (_cursor.moveToFirst()) {
            val _tmpContentId: String
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
            val _tmpOfflineMapId: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfOfflineMapId)
            _tmpOfflineMapId = __roomTypeConverters.toUuid(_tmp)
            val _tmpUserId: String
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            val _tmpContentType: String?
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType)
            }
            _result = OfflineContentAssociationDatabaseModel(contentId = _tmpContentId,
                offlineMapId = _tmpOfflineMapId, userId = _tmpUserId, contentType = _tmpContentType)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getAssociation(userId: String, contentId: String):
      OfflineContentAssociationDatabaseModel? {
    val _sql: String =
        "SELECT * FROM offline_content_associations WHERE content_id = ? AND user_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentId)
    _argIndex = 2
    _statement.bindString(_argIndex, userId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<OfflineContentAssociationDatabaseModel?> {
      public override fun call(): OfflineContentAssociationDatabaseModel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_cursor, "content_id")
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offline_map_id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
          val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
          val _result: OfflineContentAssociationDatabaseModel?
          if (_cursor.moveToFirst()) {
            val _tmpContentId: String
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
            val _tmpOfflineMapId: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfOfflineMapId)
            _tmpOfflineMapId = __roomTypeConverters.toUuid(_tmp)
            val _tmpUserId: String
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            val _tmpContentType: String?
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType)
            }
            _result = OfflineContentAssociationDatabaseModel(contentId = _tmpContentId,
                offlineMapId = _tmpOfflineMapId, userId = _tmpUserId, contentType = _tmpContentType)
          } else {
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

  public override fun getQueryAssociationsFlow(contentId: String):
      Flow<List<OfflineContentQueryAssociationDatabaseModel>> {
    val _sql: String = "SELECT * FROM offline_content_query_associations WHERE content_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offline_content_query_associations"),
        object : Callable<List<OfflineContentQueryAssociationDatabaseModel>> {
      public override fun call(): List<OfflineContentQueryAssociationDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfSavedQueryId: Int = getColumnIndexOrThrow(_cursor, "saved_query_id")
          val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_cursor, "content_id")
          val _result: MutableList<OfflineContentQueryAssociationDatabaseModel> =
              ArrayList<OfflineContentQueryAssociationDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineContentQueryAssociationDatabaseModel
            val _tmpSavedQueryId: String
            _tmpSavedQueryId = _cursor.getString(_cursorIndexOfSavedQueryId)
            val _tmpContentId: String
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
            _item = OfflineContentQueryAssociationDatabaseModel(savedQueryId = _tmpSavedQueryId,
                contentId = _tmpContentId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getQueryAssociations(userId: String, contentId: String):
      List<OfflineContentQueryAssociationDatabaseModel> {
    val _sql: String = """
        SELECT ocqa.* FROM offline_content_query_associations AS ocqa
        INNER JOIN offline_content_associations AS oca ON ocqa.content_id = oca.content_id
        WHERE ocqa.content_id = ? AND user_id = ?
        """
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentId)
    _argIndex = 2
    _statement.bindString(_argIndex, userId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<OfflineContentQueryAssociationDatabaseModel>> {
      public override fun call(): List<OfflineContentQueryAssociationDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfSavedQueryId: Int = getColumnIndexOrThrow(_cursor, "saved_query_id")
          val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_cursor, "content_id")
          val _result: MutableList<OfflineContentQueryAssociationDatabaseModel> =
              ArrayList<OfflineContentQueryAssociationDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineContentQueryAssociationDatabaseModel
            val _tmpSavedQueryId: String
            _tmpSavedQueryId = _cursor.getString(_cursorIndexOfSavedQueryId)
            val _tmpContentId: String
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
            _item = OfflineContentQueryAssociationDatabaseModel(savedQueryId = _tmpSavedQueryId,
                contentId = _tmpContentId)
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

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
