/*
 * Supplies the offline map database name by asking ProductionModule.INSTANCE for it on every
 * get(), turning a null result into a NullPointerException through checkNotNullFromProvides.
 */
package com.galrotra.data.offline.impl.db;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsDatabaseModule_ProductionModule_ProvideOfflineMapDatabaseNameFactory implements Provider<String> {
    @Override
    public String get() {
        return provideOfflineMapDatabaseName();
    }

    public static String provideOfflineMapDatabaseName() {
        return Preconditions.checkNotNullFromProvides(OfflineMapsDatabaseModule.ProductionModule.INSTANCE.provideOfflineMapDatabaseName());
    }
}
