/*
 * Supplies the tile database as a requery SQLiteDatabase. It draws a Context and a database name
 * from providers and hands both to ProductionModule.INSTANCE.provideTileDatabase.
 */
package com.galrotra.data.offline.impl.db;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.requery.android.database.sqlite.SQLiteDatabase;

public final class OfflineMapsDatabaseModule_ProductionModule_ProvideTileDatabaseFactory implements Provider<SQLiteDatabase> {
    private final Provider<Context> contextProvider;

    /**
     * Read again on every get() rather than once at construction, so each call sees whatever name
     * the provider currently yields.
     */
    private final Provider<String> databaseNameProvider;

    public OfflineMapsDatabaseModule_ProductionModule_ProvideTileDatabaseFactory(
            Provider<Context> contextProvider, Provider<String> databaseNameProvider) {
        this.contextProvider = contextProvider;
        this.databaseNameProvider = databaseNameProvider;
    }

    @Override
    public SQLiteDatabase get() {
        return provideTileDatabase(contextProvider.get(), databaseNameProvider.get());
    }

    public static SQLiteDatabase provideTileDatabase(Context context, String databaseName) {
        SQLiteDatabase instance = OfflineMapsDatabaseModule.ProductionModule.INSTANCE.provideTileDatabase(context, databaseName);
        // A null from the module fails here with NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
