package com.galrotra.galrotra.dagger.modules

import com.galrotra.galrotra.moshi.adapters.DateAdapter
import com.galrotra.galrotra.moshi.adapters.InstantAdapter
import com.galrotra.galrotra.moshi.adapters.UUIDAdapter
import com.galrotra.galrotra.moshi.adapters.UriAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app's [Moshi], as AppModule's provideMoshi makes it. Stands in while AppModule is out of the
 * build (like IdentityConfigModule); remove it when AppModule is in.
 */
@Module
@InstallIn(SingletonComponent::class)
object MoshiModule {
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(DateAdapter())
        .add(InstantAdapter)
        .add(UUIDAdapter)
        .add(UriAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
