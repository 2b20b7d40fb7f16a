/*
 * Hilt module that builds a single app-wide Room database for the session cache and hands out its
 * DAO on request.
 */
package com.galrotra.locationsharing.impl.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocationSharingDatabaseModule {
    /**
     * Scoped as a singleton so every DAO shares one database instance; the destructive fallback
     * means a schema version change without a migration wipes the cached sessions instead of
     * failing.
     */
    @Provides
    @Singleton
    fun provideLocationSharingDatabase(
        @ApplicationContext context: Context,
    ): LocationSharingDatabase =
        Room.databaseBuilder(
            context = context,
            LocationSharingDatabase::class.java,
            "location_sharing_session_cache.db",
        ).fallbackToDestructiveMigration().build()

    @Provides
    fun provideLocationSharingSessionDao(database: LocationSharingDatabase): LocationSharingSessionDao =
        database.sessionDao()
}
