package com.galrotra.locationsharing.impl.db

import android.content.Context
import androidx.room.Room

object LocationSharingDatabaseModule {
    fun provideLocationSharingDatabase(
        context: Context,
    ): LocationSharingDatabase =
        Room.databaseBuilder(
            context = context,
            LocationSharingDatabase::class.java,
            "location_sharing_session_cache.db",
        ).fallbackToDestructiveMigration().build()

    fun provideLocationSharingSessionDao(database: LocationSharingDatabase): LocationSharingSessionDao =
        database.sessionDao()
}
