/*
 * Declares the Room schema at version 5 over four tables: maps, tilesets and two content
 * association tables. It hands out one DAO per area, and the database module's builder supplies
 * the migrations that bring older files up to this version.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galrotra.core.storage.db.RoomTypeConverters
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDao
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentQueryAssociationDatabaseModel

/**
 * The offline maps database: maps, their tilesets, and the content downloaded with them.
 */
@Database(
    entities = [
        OfflineMapDatabaseModel::class,
        OfflineMapTilesetDatabaseModel::class,
        OfflineContentAssociationDatabaseModel::class,
        OfflineContentQueryAssociationDatabaseModel::class,
    ],
    version = 5,
)
/**
 * Any column type Room cannot store on its own, in every entity and DAO here, is converted by
 * RoomTypeConverters.
 */
@TypeConverters(RoomTypeConverters::class)
abstract class OfflineMapDatabase : RoomDatabase() {
    abstract fun offlineMapDao(): OfflineMapDao

    abstract fun offlineMapTilesetDao(): OfflineMapTilesetDao

    abstract fun offlineContentAssociationDao(): OfflineContentAssociationDao
}
