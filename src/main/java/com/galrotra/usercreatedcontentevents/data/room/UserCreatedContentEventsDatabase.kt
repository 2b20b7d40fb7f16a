/*
 * Room database holding one table of user-created content events; it registers converters that
 * store the event entity-type enum by its name and exposes the events DAO for access.
 */
package com.galrotra.usercreatedcontentevents.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galrotra.usercreatedcontentevents.data.room.converters.UserCreatedContentEventsConverters
import com.galrotra.usercreatedcontentevents.data.room.dao.UserCreatedContentEventsDao
import com.galrotra.usercreatedcontentevents.data.room.entities.UserCreatedContentEventEntity

/**
 * Any change to the entity's columns needs this version raised and a migration supplied.
 */
@Database(entities = [UserCreatedContentEventEntity::class], version = 1)
@TypeConverters(UserCreatedContentEventsConverters::class)
abstract class UserCreatedContentEventsDatabase : RoomDatabase() {
    abstract fun userCreatedContentEventsDao(): UserCreatedContentEventsDao

    companion object
}
