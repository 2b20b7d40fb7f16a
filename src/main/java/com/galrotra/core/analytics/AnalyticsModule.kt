/*
 * Hilt bindings in the singleton component that supply a nullable MParticle instance and an
 * AnalyticsRecorder built on it.
 */
package com.galrotra.core.analytics

import com.mparticle.MParticle
import com.galrotra.core.log.Log
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {
    @Provides
    fun provideMParticle(): MParticle? = MParticle.getInstance().also {
        if (it == null) Log.w("MParticle instance not found")
    }

    /**
     * The Provider is unscoped, so each get() calls getInstance() again and may log the warning
     * again.
     */
    @Provides
    fun provideMParticleAnalyticsRecorder(provider: Provider<MParticle?>): AnalyticsRecorder =
        MParticleAnalyticsRecorder(provider)
}
