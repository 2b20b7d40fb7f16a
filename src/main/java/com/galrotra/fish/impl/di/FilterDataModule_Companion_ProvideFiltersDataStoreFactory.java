package com.galrotra.fish.impl.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.galrotra.fish.filters.FilterData;
import com.galrotra.fish.impl.filters.FilterDataDataStoreSerializer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FilterDataModule_Companion_ProvideFiltersDataStoreFactory implements Provider {
    /**
     * Builds the DataStore through the companion, using the given serializer. DataStore allows
     * only one active instance per backing file in a process, so calling this more than once is
     * only safe if the companion returns a shared instance. A null result throws
     * NullPointerException.
     */
    public static DataStore<FilterData> provideFiltersDataStore(Context context, FilterDataDataStoreSerializer filterDataDataStoreSerializer) {
        return Preconditions.checkNotNullFromProvides(FilterDataModule.Companion.provideFiltersDataStore(context, filterDataDataStoreSerializer));
    }
}
