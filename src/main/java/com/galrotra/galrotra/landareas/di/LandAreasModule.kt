package com.galrotra.galrotra.landareas.di

import com.galrotra.galrotra.landareas.data.LandAreasRepositoryImpl
import com.galrotra.landareas.data.repository.LandAreasRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class LandAreasModule {
    @Binds
    abstract fun bindLandAreasRepository(impl: LandAreasRepositoryImpl): LandAreasRepository
}
