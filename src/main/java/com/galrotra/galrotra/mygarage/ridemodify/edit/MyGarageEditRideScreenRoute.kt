/*
 * Two serializable types nested in a holder class: Root carries an id string, while EditRide
 * carries no data.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import kotlinx.serialization.Serializable

class MyGarageEditRideScreenRoute {
    @Serializable
    internal data class Root(val id: String)

    @Serializable
    internal data object EditRide
}
