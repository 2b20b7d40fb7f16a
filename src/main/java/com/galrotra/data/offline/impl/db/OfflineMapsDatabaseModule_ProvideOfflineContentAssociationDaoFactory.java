/*
 * Supplies the OfflineContentAssociationDao by taking an OfflineMapDatabase from its provider and
 * handing it to OfflineMapsDatabaseModule.INSTANCE, so the DAO comes from whatever database that
 * provider yields.
 */
package com.galrotra.data.offline.impl.db;

import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsDatabaseModule_ProvideOfflineContentAssociationDaoFactory implements Provider<OfflineContentAssociationDao> {
    private final Provider<OfflineMapDatabase> offlineMapDatabaseProvider;

    public OfflineMapsDatabaseModule_ProvideOfflineContentAssociationDaoFactory(
            Provider<OfflineMapDatabase> offlineMapDatabase) {
        offlineMapDatabaseProvider = offlineMapDatabase;
    }

    /**
     * Every call fetches the database again and asks the module for a DAO; nothing is kept between
     * calls.
     */
    @Override
    public OfflineContentAssociationDao get() {
        return provideOfflineContentAssociationDao(offlineMapDatabaseProvider.get());
    }

    public static OfflineContentAssociationDao provideOfflineContentAssociationDao(OfflineMapDatabase offlineMapDatabase) {
        OfflineContentAssociationDao instance = OfflineMapsDatabaseModule.INSTANCE.provideOfflineContentAssociationDao(offlineMapDatabase);
        // A null DAO from the module raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
