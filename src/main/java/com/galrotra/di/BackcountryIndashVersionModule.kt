/*
 * Hilt module, installed in the singleton component, that answers every request for the version
 * provider with the one backcountry version object.
 */
package com.galrotra.di

import com.galrotra.galrotra.map.IndashVersionProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object BackcountryIndashVersionModule {
    @Provides
    fun provideIndashVersionProvider(): IndashVersionProvider {
        return BackcountryIndashVersion
    }
}
