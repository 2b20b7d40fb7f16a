/*
 * Room database, at schema version 1, that holds only the session-cache table and exposes its DAO.
 */
package com.galrotra.locationsharing.impl.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LocationSharingCacheEntity::class], version = 1, exportSchema = false)
abstract class LocationSharingDatabase : RoomDatabase() {
    abstract fun sessionDao(): LocationSharingSessionDao

    companion object
}
