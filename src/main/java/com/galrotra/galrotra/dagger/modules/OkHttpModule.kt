/*
 * Including InterceptorsModule brings in the interceptor bindings wherever this module is
 * installed. The module also exposes the app identifier as a named string.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.galrotra.galrotra.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import javax.inject.Named

/**
 * OkHttp module.
 */
@Module(includes = [InterceptorsModule::class])
@InstallIn(SingletonComponent::class)
internal object OkHttpModule {

    /**
     * The resource value is lowercased with the default locale, so "ExampleApp" would be provided
     * as "exampleapp".
     */
    @Provides
    @Named("apiAppIdentifier")
    fun provideApiAppIdentifier(
        @ApplicationContext context: Context
    ): String = context.getString(R.string.api_app_identifier).lowercase(Locale.getDefault())
}
