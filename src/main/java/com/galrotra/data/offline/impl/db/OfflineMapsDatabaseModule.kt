package com.galrotra.data.offline.impl.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDao
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration001to002
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration002to003
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration003to004
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration004to005
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

/**
 * The offline maps Room database. [ProductionModule] holds what tests replace: the database's
 * name and its builder.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object OfflineMapsDatabaseModule {

    @Provides
    @Singleton
    fun provideOfflineMapDatabase(builder: RoomDatabase.Builder<OfflineMapDatabase>): OfflineMapDatabase =
        builder.build()

    @Provides
    fun provideOfflineContentAssociationDao(offlineMapDatabase: OfflineMapDatabase): OfflineContentAssociationDao =
        offlineMapDatabase.offlineContentAssociationDao()

    @Module
    @InstallIn(SingletonComponent::class)
    object ProductionModule {
        const val DATABASE_NAME_QUALIFIER = "offlineMapDatabaseName"

        @Provides
        @Named(DATABASE_NAME_QUALIFIER)
        fun provideOfflineMapDatabaseName(): String = "offline_maps.db"

        /**
         * Migrates databases from version 1 on; the update triggers are made with the tables.
         */
        @Provides
        fun provideBaseRoomDatabaseBuilder(
            @ApplicationContext context: Context,
            @Named(DATABASE_NAME_QUALIFIER) databaseName: String,
        ): RoomDatabase.Builder<OfflineMapDatabase> =
            Room.databaseBuilder(context, OfflineMapDatabase::class.java, databaseName)
                .addMigrations(
                    OfflineMapsMigration001to002,
                    OfflineMapsMigration002to003,
                    OfflineMapsMigration003to004,
                    OfflineMapsMigration004to005,
                )
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        createOfflineMapUpdatableTriggers(db)
                    }
                })
    }
}
