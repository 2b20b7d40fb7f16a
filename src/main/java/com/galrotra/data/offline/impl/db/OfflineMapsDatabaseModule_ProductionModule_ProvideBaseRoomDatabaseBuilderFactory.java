/*
 * Supplies a Room database builder for OfflineMapDatabase. It takes a Context and a database name
 * from its two providers and passes them to
 * ProductionModule.INSTANCE.provideBaseRoomDatabaseBuilder.
 */
package com.galrotra.data.offline.impl.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsDatabaseModule_ProductionModule_ProvideBaseRoomDatabaseBuilderFactory implements Provider<RoomDatabase.Builder<OfflineMapDatabase>> {
    private final Provider<Context> contextProvider;

    private final Provider<String> databaseNameProvider;

    public OfflineMapsDatabaseModule_ProductionModule_ProvideBaseRoomDatabaseBuilderFactory(
            Provider<Context> contextProvider, Provider<String> databaseNameProvider) {
        this.contextProvider = contextProvider;
        this.databaseNameProvider = databaseNameProvider;
    }

    /**
     * Each call pulls new values from both providers, so this object keeps no builder; whether
     * builders are shared depends on how those providers are scoped.
     */
    @Override
    public RoomDatabase.Builder<OfflineMapDatabase> get() {
        return provideBaseRoomDatabaseBuilder(contextProvider.get(), databaseNameProvider.get());
    }

    public static RoomDatabase.Builder<OfflineMapDatabase> provideBaseRoomDatabaseBuilder(Context context,
            String databaseName) {
        RoomDatabase.Builder<OfflineMapDatabase> instance = OfflineMapsDatabaseModule.ProductionModule.INSTANCE.provideBaseRoomDatabaseBuilder(context, databaseName);
        // Throws NullPointerException if the module returns null, so a caller never receives a
        // null builder.
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
