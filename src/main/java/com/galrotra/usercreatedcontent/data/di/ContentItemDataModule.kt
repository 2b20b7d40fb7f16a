/*
 * Opens one Room database for user-created content and exposes each of its DAOs as a Hilt
 * singleton. The database provider is the only place the store is built. Every DAO provider takes
 * that singleton and asks it for its DAO, so all DAOs read and write the same database instance.
 * Injecting any DAO forces the database to be created first.
 */
package com.galrotra.usercreatedcontent.data.di

import android.content.Context
import androidx.room.Room
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaDao
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionDao
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineDao
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoDao
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteDao
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackDao
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ContentItemDataModule {

    @Singleton
    @Provides
    fun providesUserCreatedContentDatabase(
        @ApplicationContext
        context: Context,
    ): UserCreatedContentDatabase {
        // The file name fixes where the data lives, so renaming it would open a new, empty
        // database. Room runs the listed MIGRATIONS in order to reach the current version. If no
        // migration path exists, or if the device holds a newer schema (a downgrade), every table
        // is dropped and recreated. A missing migration therefore wipes the local user content
        // instead of crashing.
        return Room.databaseBuilder(
            context,
            UserCreatedContentDatabase::class.java,
            "user-created-content-database"
        ).addMigrations(*UserCreatedContentDatabase.MIGRATIONS)
            .fallbackToDestructiveMigrationOnDowngrade()
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Each DAO provider below follows the same pattern: it returns the DAO from the shared
     * database. Adding a DAO to the database means adding a matching provider here so it can be
     * injected.
     */
    @Singleton
    @Provides
    fun providesContentItemDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): ContentItemDao {
        return userCreatedContentDatabase.contentItemDao()
    }

    @Singleton
    @Provides
    fun providesLineDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): LineDao {
        return userCreatedContentDatabase.lineDao()
    }

    @Singleton
    @Provides
    fun providesWaypointDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): WaypointDao {
        return userCreatedContentDatabase.waypointDao()
    }

    @Singleton
    @Provides
    fun providesAreaDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): AreaDao {
        return userCreatedContentDatabase.areaDao()
    }

    @Singleton
    @Provides
    fun providesTrackDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): TrackDao {
        return userCreatedContentDatabase.trackDao()
    }

    @Singleton
    @Provides
    fun providesCollectionDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): CollectionDao {
        return userCreatedContentDatabase.collectionDao()
    }

    @Singleton
    @Provides
    fun providesPhotoDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): PhotoDao {
        return userCreatedContentDatabase.photoDao()
    }

    @Singleton
    @Provides
    fun providesRouteDao(
        userCreatedContentDatabase: UserCreatedContentDatabase,
    ): RouteDao {
        return userCreatedContentDatabase.routeDao()
    }

}
