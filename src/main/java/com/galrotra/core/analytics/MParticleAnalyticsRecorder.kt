/*
 * Logs each event to MParticle as an MPEvent with every property value converted to a string, and
 * drops the event when no instance is available.
 */
package com.galrotra.core.analytics

import com.mparticle.MPEvent
import com.mparticle.MParticle
import javax.inject.Provider

class MParticleAnalyticsRecorder(
    private val mParticleProvider: Provider<MParticle?>,
) : AnalyticsRecorder {

    override suspend fun recordEvent(event: AnalyticsEvent) {
        mParticleProvider.get()?.let {
            with(MPEvent.Builder(event.name).customAttributes(event.properties.mapValues { it.value.toString() }).build()) {
                it.logEvent(this)
            }
        }
    }

    companion object
}
