/*
 * Supplies the DataStore that holds FilterData: get resolves a Context and a
 * FilterDataDataStoreSerializer from two providers and passes both to the static method, which
 * calls the companion object of FilterDataModule. Nothing is cached here, so each get calls the
 * module again.
 */
package com.galrotra.fish.impl.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.galrotra.fish.filters.FilterData;
import com.galrotra.fish.impl.filters.FilterDataDataStoreSerializer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FilterDataModule_Companion_ProvideFiltersDataStoreFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<FilterDataDataStoreSerializer> filterDataDataStoreSerializerProvider;

    /**
     * Stores the two providers without calling them; they are resolved only when get runs.
     */
    public FilterDataModule_Companion_ProvideFiltersDataStoreFactory(Provider<Context> contextProvider, Provider<FilterDataDataStoreSerializer> filterDataDataStoreSerializerProvider) {
        this.contextProvider = contextProvider;
        this.filterDataDataStoreSerializerProvider = filterDataDataStoreSerializerProvider;
    }

    @Override
    public DataStore<FilterData> get() {
        // Arguments go in a fixed order, Context first and serializer second, matching the static
        // method's parameters.
        return provideFiltersDataStore(contextProvider.get(), filterDataDataStoreSerializerProvider.get());
    }

    public static DataStore<FilterData> provideFiltersDataStore(Context context, FilterDataDataStoreSerializer filterDataDataStoreSerializer) {
        // The call goes through FilterDataModule.Companion, and a null result makes
        // checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(FilterDataModule.Companion.provideFiltersDataStore(context, filterDataDataStoreSerializer));
    }
}
