package com.galrotra.analyticsevents.external

/** An event in the form mParticle takes: a name and string attributes. */
interface MParticleEvent {
    val mParticleEventName: String
    val mParticleProperties: Map<String, String>
}
