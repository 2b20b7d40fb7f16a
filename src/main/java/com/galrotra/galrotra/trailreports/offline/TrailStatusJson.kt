/*
 * Holds a trail status type together with its access type string.
 */
package com.galrotra.galrotra.trailreports.offline

import com.galrotra.galrotra.trailreports.TrailStatusType

class TrailStatusJson (
    val statusType: TrailStatusType,
    val accessType: String
)
