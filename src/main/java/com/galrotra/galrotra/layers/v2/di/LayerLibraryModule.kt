/*
 * Hilt module, installed in the singleton component, that builds each legacy layer library
 * repository over a new DBFlow DAO given the IO dispatcher. None of the @Provides methods carries
 * a scope annotation, so each injection creates a fresh repository and DAO. The only thing they
 * share is the injected dispatcher.
 */
package com.galrotra.galrotra.layers.v2.di

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.data.dao.dbflow.CollectionDownloadingLayersDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDaoImpl
import com.galrotra.galrotra.layers.v2.data.CollectionDownloadingLayersRepository
import com.galrotra.galrotra.layers.v2.data.CollectionDownloadingLayersRepositoryImpl
import com.galrotra.galrotra.layers.v2.data.CollectionRepository
import com.galrotra.galrotra.layers.v2.data.CollectionRepositoryImpl
import com.galrotra.galrotra.layers.v2.data.LayerGroupRepository
import com.galrotra.galrotra.layers.v2.data.LayerGroupRepositoryImpl
import com.galrotra.galrotra.layers.v2.data.LayerRepository
import com.galrotra.galrotra.layers.v2.data.LayerRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The legacy layer library's repositories over its DBFlow tables. */
@Module
@InstallIn(SingletonComponent::class)
object LayerLibraryModule {
    @Provides
    fun provideLayerRepository(@IODispatcher ioDispatcher: CoroutineDispatcher): LayerRepository =
        LayerRepositoryImpl(LayerModelDaoImpl(ioDispatcher))

    @Provides
    fun provideLayerGroupRepository(@IODispatcher ioDispatcher: CoroutineDispatcher): LayerGroupRepository =
        LayerGroupRepositoryImpl(LayerGroupModelDaoImpl(ioDispatcher))

    /**
     * LayerSearchRepository takes this binding together with the layer and layer group bindings
     * above.
     */
    @Provides
    fun provideCollectionRepository(@IODispatcher ioDispatcher: CoroutineDispatcher): CollectionRepository =
        CollectionRepositoryImpl(CollectionModelDaoImpl(ioDispatcher))

    /**
     * Callers see only the interface, never the Impl or its DAO.
     */
    @Provides
    fun provideCollectionDownloadingLayersRepository(
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): CollectionDownloadingLayersRepository = CollectionDownloadingLayersRepositoryImpl(CollectionDownloadingLayersDaoImpl(ioDispatcher))
}
