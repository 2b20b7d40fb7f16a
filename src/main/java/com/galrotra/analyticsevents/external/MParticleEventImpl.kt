/*
 * Holds a plain event name and string property map as MParticleEvent.
 */
package com.galrotra.analyticsevents.external

class MParticleEventImpl(override val mParticleEventName: String, override val mParticleProperties: Map<String, String>) : MParticleEvent
