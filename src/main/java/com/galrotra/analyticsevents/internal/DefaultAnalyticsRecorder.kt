package com.galrotra.analyticsevents.internal

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsRecorder
import com.mparticle.MPEvent
import com.mparticle.MParticle
import javax.inject.Inject
import javax.inject.Provider

/**
 * Sends each event to mParticle under its name, with its properties as custom attributes. The
 * mParticle instance is looked up per event, so events are dropped while it is not started.
 */
class DefaultAnalyticsRecorder @Inject constructor(
    private val mParticleProvider: Provider<MParticle?>,
) : AnalyticsRecorder {

    override suspend fun recordEvent(event: AnalyticsEvent) {
        mParticleProvider.get()?.logEvent(
            MPEvent.Builder(event.name).customAttributes(event.properties).build(),
        )
    }
}
