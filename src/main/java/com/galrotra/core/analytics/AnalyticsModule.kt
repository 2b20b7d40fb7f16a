package com.galrotra.core.analytics

import com.mparticle.MParticle
import com.galrotra.core.log.Log
import javax.inject.Provider

object AnalyticsModule {
    /**
     * Returns null and only logs a warning when no instance exists; callers must handle null.
     */
    fun provideMParticle(): MParticle? = MParticle.getInstance().also {
        if (it == null) Log.w("MParticle instance not found")
    }

    fun provideMParticleAnalyticsRecorder(provider: Provider<MParticle?>): AnalyticsRecorder =
        MParticleAnalyticsRecorder(provider)
}
