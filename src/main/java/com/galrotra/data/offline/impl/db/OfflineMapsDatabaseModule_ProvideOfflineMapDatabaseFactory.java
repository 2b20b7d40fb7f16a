/*
 * Turns a Room builder into the OfflineMapDatabase. get() takes a builder from its provider and
 * passes it to OfflineMapsDatabaseModule.INSTANCE.provideOfflineMapDatabase, rejecting a null
 * result.
 */
package com.galrotra.data.offline.impl.db;

import androidx.room.RoomDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsDatabaseModule_ProvideOfflineMapDatabaseFactory implements Provider<OfflineMapDatabase> {
    private final Provider<RoomDatabase.Builder<OfflineMapDatabase>> builderProvider;

    public OfflineMapsDatabaseModule_ProvideOfflineMapDatabaseFactory(
            Provider<RoomDatabase.Builder<OfflineMapDatabase>> builderProvider0) {
        builderProvider = builderProvider0;
    }

    /**
     * No database is stored here; whether repeated calls share one instance depends on the builder
     * provider and the module.
     */
    @Override
    public OfflineMapDatabase get() {
        return provideOfflineMapDatabase(builderProvider.get());
    }

    public static OfflineMapDatabase provideOfflineMapDatabase(RoomDatabase.Builder<OfflineMapDatabase> builder) {
        OfflineMapDatabase instance = OfflineMapsDatabaseModule.INSTANCE.provideOfflineMapDatabase(builder);
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
