/*
 * Supplies a GetStaleQueriesByPriorityUseCase built by SupergraphModule from a SavedQueryManager.
 * get() resolves the manager from its provider on each call and forwards it to the static method,
 * which a caller holding a manager can also call directly; neither keeps the use case between
 * calls.
 */
package com.galrotra.core.supergraph.di;

import com.galrotra.core.supergraph.data.SavedQueryManager;
import com.galrotra.core.supergraph.data.usecase.GetStaleQueriesByPriorityUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SupergraphModule_ProvideGetStaleQueriesByPriorityUseCase$supergraph_releaseFactory implements Provider {
    private final Provider<SavedQueryManager> savedQueryManagerProvider;

    public SupergraphModule_ProvideGetStaleQueriesByPriorityUseCase$supergraph_releaseFactory(Provider<SavedQueryManager> savedQueryManagerProvider) {
        this.savedQueryManagerProvider = savedQueryManagerProvider;
    }

    @Override
    public GetStaleQueriesByPriorityUseCase get() {
        return provideGetStaleQueriesByPriorityUseCase$supergraph_release(savedQueryManagerProvider.get());
    }

    public static GetStaleQueriesByPriorityUseCase provideGetStaleQueriesByPriorityUseCase$supergraph_release(SavedQueryManager savedQueryManager) {
        // Throws NullPointerException if the module returns null instead of a use case.
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideGetStaleQueriesByPriorityUseCase$supergraph_release(savedQueryManager));
    }
}
